package app.http.content

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.http.ContentType as b_2
import io.ktor.http.Headers as j_2

/**
 * Sealed, so every body is one of the four nested kinds. A null length or type means unknown
 * unless a subclass overrides it.
 */
sealed class Content {
	open fun getContentLength(): kotlin.Long? {
		return null
	}

	open fun getContentType(): b_2? {
		return null
	}

	open fun getDefaultHeaders(): j_2 {
		return j_2.Empty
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
