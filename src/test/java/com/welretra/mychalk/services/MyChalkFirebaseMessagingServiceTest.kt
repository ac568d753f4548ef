/*
 * Drives MyChalkFirebaseMessagingService directly through Robolectric. Each incoming data message
 * must post a notification whose tap opens MainActivity, and a new token whose registration fails
 * must not be stored. The results are read from the NotificationManager shadow, from the activity
 * recorded as started and from the app's local preferences.
 */
package com.welretra.mychalk.services

import android.app.Notification
import android.app.NotificationManager
import android.content.SharedPreferences
import com.google.firebase.messaging.RemoteMessage
import com.welretra.mychalk.ui.screen.main.MainActivity
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MyChalkFirebaseMessagingServiceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun eachPublishedAssessmentMessageNotifiesAndOpensTheMainScreen() {
        val service = Robolectric.buildService(MyChalkFirebaseMessagingService::class.java).create().get()
        // Two messages with the same type and title must yield two notifications, not one replaced
        // by the other.
        for (name in listOf("Quadratics quiz", "Poetry terms")) {
            service.onMessageReceived(RemoteMessage(mapOf("notification_type" to "assessment-published",
                "notification_title" to "New assessment", "notification_body" to name)))
        }

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("New assessment: Quadratics quiz", "New assessment: Poetry terms"), notifications.map {
            "${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}"
        })
        for (notification in notifications) {
            // Sending the content PendingIntent records the started activity on the application
            // shadow, which is read once per notification.
            notification.contentIntent.send()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun aTokenWhoseRegistrationFailsIsNotKeptAsRegistered() {
        val service = Robolectric.buildService(MyChalkFirebaseMessagingService::class.java).create().get()
        // no school server is up, so the registration fails
        service.onNewToken("token-1")

        // The logged error shows that the registration failed; waitFor keeps running until the
        // lambda returns something other than null.
        waitFor("the registration error") { ShadowLog.getLogsForTag("MyChalkFirebaseMessagingService").firstOrNull() }
        // The token is read from the preferences named local in the graph.
        assertNull(GlobalContext.get().get<SharedPreferences>(named("local")).getString("firebase_token", null))
    }
}
