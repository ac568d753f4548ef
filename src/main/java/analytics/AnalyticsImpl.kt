/*
 * Reports analytics events to two places at once: a Chogger event queue tagged with the signed-in
 * user, and Firebase Analytics. Every trackEvent overload and trackScreenView funnels into the
 * map-based trackEvent, which sends to both. trackLogin bypasses it to use Firebase's predefined
 * login event. Construction registers the instance with the session and subscribes to
 * connectivity, so queued Chogger events are flushed whenever the device comes back online.
 */
package analytics

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.core.SessionManager
import chogger.ChoggerEventService
import com.welretra.android.shared.data.network.ConnectivityObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnalyticsImpl(
    private val session:  SessionManager,
    private val choggerEventService: ChoggerEventService,
    private val firebase: FirebaseAnalytics,
    connectivityObserver: ConnectivityObserver,
): Analytics {

    companion object {
        private val TAG = AnalyticsImpl::class.java.simpleName
    }

    /**
     * Registers itself on the session and subscribes to connectivity for the object's whole
     * lifetime, since observeForever is given no owner to end the subscription.
     */
    init {
        session.analyticsManager = this
        connectivityObserver.connectionState.observeForever(::onConnectivityChanged)
    }

    /**
     * Only a connected state triggers work. Each true emission launches a detached coroutine that
     * flushes the queued events, and any failure is logged rather than thrown.
     */
    private fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch {
                try {
                    choggerEventService.flushQueuedEvents()
                } catch (err: Throwable) {
                    Log.w(TAG, "Could not queue event", err)
                }
            }
        }
    }

    private fun Map<String, String>.toBundle() = Bundle().apply {
        forEach { (key, value) ->
            putString(key, value)
        }
    }

    /**
     * The user and institution ids are read inside the coroutine, so they belong to whoever is
     * signed in when it runs, or are both null with no user. Failures are logged and swallowed, so
     * tracking never throws to callers.
     */
    private fun queueChoggerEvent(eventName: String, data: Map<String, Any>) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            try {
                choggerEventService.queueEvent(
                    session.currentUser?.id,
                    session.currentUser?.institutionId,
                    eventName,
                    data
                )
            } catch (err: Throwable) {
                Log.w(TAG, "Could not queue event", err)
            }
        }
    }

    override fun trackEvent(eventName: String, vararg data: Pair<String, Any>) {
        trackEvent(eventName, mapOf(*data))
    }

    /**
     * Every other trackEvent overload ends here. Firebase receives all values as strings, so
     * {count=3, success=true} becomes a bundle holding "3" and "true".
     */
    override fun trackEvent(eventName: String, data: Map<String, Any>) {
        queueChoggerEvent(eventName, data)
        firebase.logEvent(
            eventName,
            data.mapValues { (_, v) -> v.toString() }.toBundle()
        )
    }

    override fun trackEvent(eventName: String, success: Boolean, vararg data: Pair<String, Any>) {
        trackEvent(eventName, success, mapOf(*data))
    }

    override fun trackScreenView(className: String, data: Map<String, Any>) {
        val description = if (data.isNotEmpty()) "$className $data" else className
        FirebaseCrashlytics.getInstance().log( "View Screen $description")
        // Adding a pair to a map replaces an existing key, so a caller's own screen_class_name
        // entry is overwritten by className.
        trackEvent("screen_viewed", data + ("screen_class_name" to className))
    }

    override fun trackEvent(eventName: String, success: Boolean, data: Map<String, Any>) {
        // Example: trackEvent("sync", false, "items" to 4) becomes {items=4, success=false}, and a
        // caller-supplied success key is replaced.
        trackEvent(eventName, data + ("success" to success))
    }

    /**
     * Chogger gets the plain name "login" with the same method key that Firebase's predefined
     * login event uses.
     */
    override fun trackLogin(method: String) {
        queueChoggerEvent(
            "login",
            mapOf(
                FirebaseAnalytics.Param.METHOD to method
            )
        )
        firebase.logEvent(
            FirebaseAnalytics.Event.LOGIN,
            bundleOf(FirebaseAnalytics.Param.METHOD to method)
        )
    }
}
