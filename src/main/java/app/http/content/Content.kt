/*
 * Closed set of outgoing body kinds: empty, a readable channel, a writer into a channel, or a byte
 * array. By default the length and type are unknown (null) and no extra headers are added, so
 * subclasses override whatever they know.
 */
package app.http.content

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.http.ContentType
import io.ktor.http.Headers

sealed class Content {
	open fun getContentLength(): kotlin.Long? {
		return null
	}

	open fun getContentType(): ContentType? {
		return null
	}

	open fun getDefaultHeaders(): Headers {
		return Headers.Empty
	}

	abstract class EmptyContent : Content()

	abstract class ChannelContent : Content() {
		abstract fun getChannel(): ByteReadChannel
	}

	abstract class WriteChannelContent : Content() {
		abstract suspend fun writeTo(channel: ByteWriteChannel)
	}

	abstract class ByteArrayContent : Content() {
		abstract fun getBytes(): ByteArray
	}
}
