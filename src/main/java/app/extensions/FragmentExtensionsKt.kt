package app.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.welretra.android.shared.util.extensions.FragmentViewBindingDelegate
import androidx.viewbinding.ViewBinding as a_2

/**
 * The delegate gets this fragment and the factory that builds T from a View.
 */
public fun <T : a_2> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
  FragmentViewBindingDelegate(this, viewBindingFactory)
