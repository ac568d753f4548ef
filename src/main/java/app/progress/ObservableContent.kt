/*
 * Wraps an outgoing body so that reading it reports progress to a listener. When the object is
 * built, the delegate's body becomes one ByteReadChannel: byte arrays and empty bodies become
 * fixed channels, channel bodies are used directly, and write-based bodies run in a writer
 * coroutine on callContext. getChannel wraps that channel with observable, using the delegate's
 * length.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress

import app.http.content.Content
import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import kotlinx.coroutines.GlobalScope
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext

class ObservableContent(
    private val delegate: Content,
    private val callContext: CoroutineContext,
    private val listener: suspend (Long, Long) -> Unit,
) : Content.ChannelContent() {
  private val content: ByteReadChannel = when (delegate) {
    is Content.ByteArrayContent -> ByteReadChannel(delegate.getBytes())
    is Content.EmptyContent -> ByteReadChannel.Empty
    is Content.ChannelContent -> delegate.getChannel()
    is Content.WriteChannelContent -> GlobalScope.writer(callContext, true) {
      delegate.writeTo(channel)
    }
        .channel
  }

  override fun getContentLength(): Long? =
    delegate.getContentLength()

  override fun getContentType(): ContentType? =
    delegate.getContentType()

  override fun getDefaultHeaders(): Headers =
    delegate.getDefaultHeaders()

  override fun getChannel(): ByteReadChannel =
    content.observable(callContext, getContentLength(), listener)
}
