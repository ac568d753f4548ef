package com.welretra.mychalk.services

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.welretra.mychalk.ui.screen.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyChalkFirebaseMessagingServiceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun eachPublishedAssessmentMessageNotifiesAndOpensTheMainScreen() {
        val service = Robolectric.buildService(MyChalkFirebaseMessagingService::class.java).create().get()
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
            notification.contentIntent.send()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }
}
