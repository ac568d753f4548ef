package network

import app.network.NetworkAware

/**
 * The fragments' name for [NetworkAware]; connectivity changes arrive in [handleNetworkChange].
 */
interface NetworkObserver : NetworkAware {
    fun handleNetworkChange(isAvailable: Boolean) = applyNetworkChange(isAvailable)
}
