package app.fileutils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/**
 * Files for attachment questions: capture and pick intents, temp files, and copies of picked
 * files in the app cache (attachments/) that the upload reads and clearAttachments removes.
 */
object AttachmentUtils {

    private fun attachmentDir(context: Context) = File(context.cacheDir, "attachments")

    fun clearAttachments(context: Context) {
        attachmentDir(context).listFiles()?.forEach { it.delete() }
    }

    fun createPickFileIntent(context: Context): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)

    @Throws(IOException::class)
    fun createTempFile(directory: File, extension: String, prefix: String): File =
        File.createTempFile(prefix, ".$extension", directory)

    fun createImageCaptureIntent(context: Context, file: File) = captureIntent(context, MediaStore.ACTION_IMAGE_CAPTURE, file)

    fun createVideoCaptureIntent(context: Context, file: File) = captureIntent(context, MediaStore.ACTION_VIDEO_CAPTURE, file)

    /**
     * The camera app writes to the file through a content Uri of the app's FileProvider
     * (authority "<package>.fileprovider").
     */
    private fun captureIntent(context: Context, action: String, file: File): Intent =
        Intent(action)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * Copies a file or content Uri into the attachment cache, keeping its name, and returns the
     * copy with its MIME type (from the resolver, else the extension, else octet-stream).
     */
    @Throws(IOException::class)
    fun copyUriToCache(context: Context, uri: Uri): Pair<File, String> {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        val file = File(attachmentDir(context).apply { mkdirs() }, File(name).name)
        val input = resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        val mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        return file to mimeType
    }
}
