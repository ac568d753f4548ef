package com.welretra.mychalk.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Device
import com.welretra.mychalk.data.network.DeviceApi
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.DataResult
import app.extensions.errorStream
import app.extensions.toDataResults
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Handles push messages and token refreshes; only "assessment-published" data messages produce a
 * notification, other types are logged.
 */
class MyChalkFirebaseMessagingService : FirebaseMessagingService() {

    private val notificationManagerCompat by lazy { NotificationManagerCompat.from(applicationContext) }
    private val notificationManager by lazy { ContextCompat.getSystemService(this, NotificationManager::class.java) }
    private val preferences by inject<SharedPreferences>(qualifier = named("local"))
    private val deviceApi by inject<DeviceApi>()
    private val appIdentifier by inject<String>(qualifier = named("app_identifier"))
    private val versionCode by inject<Int>(qualifier = named("version_code"))

    override fun onCreate() {
        // The channel is created here so it exists before any notification is posted to
        // "new_assessment".
        super.onCreate()
        createNotificationChannel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages with no data payload are ignored.
        if (!message.data.isNullOrEmpty()) {
            when (val notificationType = message.data["notification_type"]) {
                "assessment-published" -> showAssessmentNotification(message.data)
                else -> Log.d(TAG, "Unknown notification type $notificationType")
            }
        }
    }

    private fun showAssessmentNotification(map: Map<String, String>) {
        // Retrieves the title and body of the notification
        val title = map["notification_title"] ?: return
        val body = map["notification_body"]
        // Open the application when the notification pending intent is clicked.
        val intent = Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The notification's id is the request code, so each notification has its own
        // PendingIntent; FLAG_ONE_SHOT lets it fire only once.
        val id = nextNotificationId()
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        // This channel id must match the one created in createNotificationChannel.
        val notification = NotificationCompat.Builder(this, "new_assessment")
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
        notificationManagerCompat.notify(id, notification)
    }

    /**
     * Returns the stored id and saves the next one; the counter wraps, so 2147483646 is followed
     * by 0, never a negative id.
     */
    private fun nextNotificationId(): Int {
        // Retrieve the last notification ID and then save the newly created id
        val id = preferences.getInt("notification_id", 0)
        preferences.edit {
            putInt("notification_id", (id + 1) % Int.MAX_VALUE)
        }
        return id
    }

    private fun createNotificationChannel() {
        // If the version of Android is Oreo or later, set the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel: NotificationChannel? = null
            // Any failure while looking up the channel is treated as a missing channel, so it gets
            // created.
            try {
                channel = notificationManager?.getNotificationChannel("new_assessment")
            } catch(ignored: Exception) {
            }
            // Importance, lights and vibration apply only when the channel is first created; an
            // existing channel keeps its settings.
            if (channel == null) {
                channel = NotificationChannel("new_assessment",
                        getString(R.string.notification_channel_new_assessment),
                        NotificationManager.IMPORTANCE_HIGH)
                        .apply {
                            enableLights(true)
                            enableVibration(true)
                        }
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The subscription result is deliberately not kept.
     */
    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        // Only process new tokens that have not been already registered.
        if (preferences.getString("firebase_token", null) != token) {
            val metadata = Device.generateMetadata(versionCode)
            val device = Device(appIdentifier, notificationToken = token, metadata = metadata)
            // The token is saved only once the server accepts it, so a failed registration is
            // tried again the next time this token arrives; errors are logged.
            deviceApi.registerDevice(device).toDataResults().doOnNext {
                if (it !is DataResult.Error) preferences.edit { putString("firebase_token", token) }
            }.errorStream().subscribe {
                logRegistrationError(it)
            }
        }
    }

    companion object {
        private val TAG = MyChalkFirebaseMessagingService::class.java.simpleName

        private fun logRegistrationError(e: Throwable) {
            Log.e(TAG, "Error registering device", e)
        }
    }
}
