/*
 * Creates a FragmentViewBindingDelegate from this fragment and the given factory that builds a
 * binding from a View.
 */
package app.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welretra.android.shared.util.extensions.FragmentViewBindingDelegate

public fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
  FragmentViewBindingDelegate(this, viewBindingFactory)
