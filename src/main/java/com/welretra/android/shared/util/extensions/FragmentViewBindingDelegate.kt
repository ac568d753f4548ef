/*
 * Caches a fragment's binding after the first read and clears it when the view lifecycle is
 * destroyed, so a recreated view gets a new binding. Reads must fall between view creation and
 * destruction, since viewLifecycleOwner and requireView both need the view.
 */
package com.welretra.android.shared.util.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: made from its view on first use, kept until that view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding returns here, so the observer below is added only once per binding
        // made.
        binding?.let { return it }
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        viewLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        // thisRef is not used; the view comes from the fragment given to the constructor.
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }
}
