package app.fileutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.app.DownloadManager as SystemDownloadManager

/**
 * Downloads files into the device's Downloads folder through the system download manager and
 * reports each finished download to its callback as (download id, success, local file uri).
 * [release] stops listening; downloads still running go on without a callback.
 */
class DownloadManager(private val context: Context) {

    private val system = context.getSystemService(Context.DOWNLOAD_SERVICE) as SystemDownloadManager
    private val callbacks = mutableMapOf<Long, (Long, Boolean, Uri?) -> Unit>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(SystemDownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val callback = callbacks.remove(id) ?: return
            var success = false
            system.query(SystemDownloadManager.Query().setFilterById(id))?.use { cursor ->
                success = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(SystemDownloadManager.COLUMN_STATUS)) ==
                    SystemDownloadManager.STATUS_SUCCESSFUL
            }
            callback(id, success, if (success) system.getUriForDownloadedFile(id) else null)
        }
    }

    init {
        val filter = IntentFilter(SystemDownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The download provider is another app, so from Android 13 the receiver must be exported.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }

    /**
     * With [notifyWhenDone] the system keeps a notification of the finished download.
     */
    fun download(source: Uri, fileName: String, notifyWhenDone: Boolean, callback: (Long, Boolean, Uri?) -> Unit): Long {
        val request = SystemDownloadManager.Request(source)
            .setTitle(fileName)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(
                if (notifyWhenDone) SystemDownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                else SystemDownloadManager.Request.VISIBILITY_VISIBLE
            )
        val id = system.enqueue(request)
        callbacks[id] = callback
        return id
    }

    fun release() {
        callbacks.clear()
        context.unregisterReceiver(receiver)
    }
}
