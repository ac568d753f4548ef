/*
 * Tracks whether the device has a connected active network and publishes it both as LiveData and
 * as a readable flag. The constructor publishes false and then queries ConnectivityManager. While
 * the lifecycle is started, connectivity broadcasts trigger a fresh query. Every path goes through
 * setConnected, which writes only on a change, so observers see transitions and not repeats.
 * onStart and onStop register and unregister the receiver and must stay paired.
 */
package com.welretra.android.shared.data.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ConnectivityObserver(private val context: Context) : DefaultLifecycleObserver {

    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val mutableConnectionState = MutableLiveData<Boolean>()
    val connectionState: LiveData<Boolean> = mutableConnectionState
    var isConnected = false
        private set

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            refreshConnectivity()
        }
    }

    init {
        // Publishing false before the first query gives observers a value even when the device
        // stays offline, since setConnected skips writes that match the current flag.
        mutableConnectionState.value = isConnected
        refreshConnectivity()
    }

    private fun setConnected(connected: Boolean) {
        // LiveData's value setter must run on the main thread, so refreshConnectivity has to be
        // called from it.
        if (isConnected != connected) {
            isConnected = connected
            mutableConnectionState.value = isConnected
        }
    }

    fun refreshConnectivity() {
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network, and it is reported as
        // disconnected.
        setConnected(networkInfo?.isConnected ?: false)
    }

    override fun onStart(owner: LifecycleOwner) {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcasts are not received while stopped, so the state is queried again on start to
        // catch changes missed in between.
        refreshConnectivity()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Unregistering a receiver that was never registered throws, so this relies on a matching
        // earlier onStart.
        context.unregisterReceiver(receiver)
    }
}
