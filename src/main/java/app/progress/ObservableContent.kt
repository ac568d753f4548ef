package app.progress

import app.http.content.Content
import channels.ChannelObserver
import coroutines.GlobalScope
import http.ContentType
import http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext

class ObservableContent(
    private val delegate: Content,
    private val callContext: CoroutineContext,
    private val listener: suspend (Long, Long) -> Unit,
) : Content.ChannelContent() {
  /**
   * Built once per instance. For WriteChannelContent, a writer coroutine in callContext
   * (auto-flushing) fills the channel that is read here.
   */
  private val content: ByteReadChannel = when (delegate) {
    is Content.ByteArrayContent -> ByteReadChannel(delegate.bytes)
    is Content.EmptyContent -> ByteReadChannel.Empty
    is Content.ChannelContent -> delegate.channel
    is Content.WriteChannelContent -> GlobalScope.writer(callContext, true) {
      delegate.writeTo(channel)
    }
        .channel
  }

  override val contentLength: Long?
    get() = delegate.contentLength

  override val contentType: ContentType
    get() = delegate.contentType

  override val defaultHeaders: Headers
    get() = delegate.defaultHeaders

  /**
   * Every access calls observe again on the same content channel, so a second read does not
   * restart the body.
   */
  override val channel: ByteReadChannel
    get() = ChannelObserver.observe(content, callContext, contentLength, listener)
}
