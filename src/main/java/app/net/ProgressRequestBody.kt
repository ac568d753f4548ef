/*
 * Streams a file into the request in 8 KB chunks, reporting progress to the optional listener.
 */
package app.net

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A Retrofit Progress Request Body
 */
class ProgressRequestBody(private val mediaType: MediaType?, private val file: File, private var listener: ((Double) -> Unit)?) : RequestBody() {
	
	override fun contentType(): MediaType? {
		return mediaType
	}
	
	override fun writeTo(sink: BufferedSink) {
		val fileLength = file.length()
		val buffer = ByteArray(8192)
		val inputStream = FileInputStream(file)
		
		try {
			var read: Int
			var totalRead = 0L
			
			do {
				read = inputStream.read(buffer)
				if(read > 0) {
					totalRead += read
					// The fraction is bytes read over file length, reported before the chunk is
					// written; 8192 of 16384 gives 0.5. An empty file reports nothing.
					listener?.invoke(totalRead.toDouble() / fileLength)
					sink.write(buffer, 0, read)
				}
			}
			while(read > 0)
		}
		finally {
			inputStream.close()
		}
	}
}
