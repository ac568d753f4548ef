/*
 * Pairs a view model store with an optional saved-state owner. The companion reads the store from
 * a store owner at the moment create is called.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreHolder(
    val store: ViewModelStore,
    val savedState: SavedStateRegistryOwner?
) {
    companion object StoreHolderFactory {
        fun create(storeOwner: ViewModelStoreOwner, savedState: SavedStateRegistryOwner?): ViewModelStoreHolder {
            return ViewModelStoreHolder(storeOwner.viewModelStore, savedState)
        }
    }
}
