/*
 * Checks that ConnectivityObserver reports the network state when it starts and then follows
 * connectivity broadcasts. The test sets the active network on Robolectric's ConnectivityManager
 * shadow and starts the observer with a throwaway lifecycle owner. It then changes the network,
 * sends the broadcast and drains the main looper before reading connectionState.
 */
package com.welretra.android.shared.data.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectivityObserverTest {
    // MyChalkApplication starts Koin for each test
    @After
    fun stopGraph() {
        stopKoin()
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each getLifecycle call builds a new registry; the owner only has to be passed to onStart.
     */
    private val owner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
    }

    /**
     * Reports a Wi-Fi network that is available, in the given state.
     */
    private fun network(state: NetworkInfo.State) = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))

    @Test
    fun connectionStateFollowsConnectivityBroadcastsWhileStarted() {
        network(NetworkInfo.State.CONNECTED)
        val observer = ConnectivityObserver(context)
        observer.onStart(owner)
        assertEquals(true, observer.connectionState.value)

        network(NetworkInfo.State.DISCONNECTED)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The receiver runs on the main looper, so the new state shows only after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, observer.connectionState.value)
        assertEquals(false, observer.isConnected)
    }
}
