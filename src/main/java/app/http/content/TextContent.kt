package app.http.content

import io.ktor.http.ContentType as b_2
import io.ktor.http.HttpStatusCode as u_2
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent constructor(
	private val text: String,
	private val contentType: b_2,
	private val contentExtra: u_2? = null
) : Content.ByteArrayContent() {
	/**
	 * Encoded once at construction, so getBytes and getContentLength always describe the same
	 * bytes.
	 */
	private val bytes: ByteArray = run {
		// Falls back to UTF-8 when the content type names no charset
		val encoder = (getContentType().charset() ?: Charsets.UTF_8).newEncoder()
		encoder.encodeToByteArray(text, 0, text.length)
	}

	/**
	 * Byte count, not character count: "é" encodes to 2 bytes in UTF-8.
	 */
	override fun getContentLength(): kotlin.Long {
		return bytes.size.toLong()
	}

	override fun getContentType(): b_2 {
		return contentType
	}

	override fun getBytes(): ByteArray = bytes

	override fun toString(): String = "TextContent[${getContentType()}] \"${text.take(30)}\""
}
