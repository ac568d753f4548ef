/*
 * Reports when the app gains or loses the foreground to the online assessment API as text events.
 * Nothing is sent until setLastFocusTime stores a positive time, and resetLastFocusTime stops
 * reporting again. onStart and onStop build a timestamped message, using TrueTime when it is
 * available and device time otherwise. logFocusEvent sends that message with the selected
 * student's id and disposes the subscription on success or error; errors are also reported to
 * Crashlytics.
 */
package com.welretra.mychalk.util

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.core.DataResult
import app.extensions.toDataResults
import app.session.MyChalkSession

import com.welretra.mychalk.data.network.OnlineAssessmentInstanceApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.instacart.library.truetime.TrueTime

import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class ApplicationFocusObserver(private val session: MyChalkSession, private val onlineAssessmentInstanceApi: OnlineAssessmentInstanceApi) : DefaultLifecycleObserver {
    /**
     * -1 means no focus time is set; any value of 0 or less suppresses logging.
     */
    private var lastFocusTime = -1L

    private fun logFocusEvent(message: String) {
        if (lastFocusTime <= 0) {
            return
        }

        // Declared before the call so that both callbacks can capture it and dispose the
        // subscription when they run.
        var disposable: Disposable? = null

        // Falls back to student id 0 when no student is selected.
        disposable = onlineAssessmentInstanceApi.logEvent(lastFocusTime, session.selectedStudent?.id ?: 0L, message)
                .toDataResults()
                .subscribe({ onLogSuccess(disposable, it) }, { onLogError(disposable, it) })
    }

    override fun onStart(owner: LifecycleOwner) {
        // Even when TrueTime is initialised, a null from now() falls back to the device clock via
        // Date().
        if (TrueTime.isInitialized()) {
            logFocusEvent("returned focus of page on ${DateTime(TrueTime.now() ?: Date()).toString(dateFormatter)} (android)")
        } else {
            Log.w(this::class.java.simpleName, "Returned from process death and TrueTime not yet initialized, time may be inaccurate")
            logFocusEvent("returned focus of page on ${DateTime.now().toString(dateFormatter)} (device time) (android)")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        logFocusEvent("lost focus of page on ${DateTime(TrueTime.now() ?: Date()).toString(dateFormatter)} (android)")
    }

    fun setLastFocusTime(time: Long) {
        lastFocusTime = time
    }

    fun resetLastFocusTime() { lastFocusTime = -1 }

    companion object {

        /**
         * Produces text like a three-letter month, an unpadded day and 24-hour time; Locale.US
         * fixes the month abbreviations regardless of the device language.
         */
        private val dateFormatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern("MMM d HH:mm:ss").withLocale(Locale.US) }

        /**
         * The result's contents are ignored; only the completion matters.
         */
        private fun onLogSuccess(disposable: Disposable?, result: DataResult<*>) {
            // The event has been logged, so the subscription is no longer needed.
            disposable?.dispose()
        }

        /**
         * Logs locally and records the exception in Crashlytics before releasing the subscription.
         */
        private fun onLogError(disposable: Disposable?, error: Throwable) {
            Log.e(ApplicationFocusObserver::class.java.simpleName, "Error logging focus event", error)
            FirebaseCrashlytics.getInstance().recordException(error)

            // The event has failed, so the subscription is no longer needed.
            disposable?.dispose()
        }

    }
}
