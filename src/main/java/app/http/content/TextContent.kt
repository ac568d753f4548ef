/*
 * Text body encoded once at construction with the content type's charset, or with UTF-8 when it
 * names none, so the reported length counts bytes, not characters: "é" in UTF-8 gives 2.
 */
package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent constructor(
	private val text: String,
	private val contentType: ContentType,
	private val status: HttpStatusCode? = null
) : Content.ByteArrayContent() {
	private val bytes: ByteArray = run {
		// Falls back to UTF-8 when the content type names no charset
		val encoder = (getContentType().charset() ?: Charsets.UTF_8).newEncoder()
		encoder.encodeToByteArray(text, 0, text.length)
	}

	override fun getContentLength(): kotlin.Long {
		return bytes.size.toLong()
	}

	override fun getContentType(): ContentType {
		return contentType
	}

	override fun getBytes(): ByteArray = bytes

	/**
	 * Shows at most the first 30 characters of the text.
	 */
	override fun toString(): String = "TextContent[${getContentType()}] \"${text.take(30)}\""
}
