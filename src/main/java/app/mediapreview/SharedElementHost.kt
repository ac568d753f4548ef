/*
 * Lets preview pages supply shared-element views and react to the stages of the enter and exit
 * transitions.
 */
package app.mediapreview

import android.view.View

interface SharedElementHost {
  fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>)
  fun onEnterTransitionStart() {}
  fun onEnterTransitionEnd() {}
  fun onPrepareExit() {}
}
