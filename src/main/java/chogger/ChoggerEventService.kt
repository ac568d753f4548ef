/*
 * Builds events stamped with device details, a random id and the client time, and adds them to a
 * shared in-memory queue. Queued events are sent through choggerApi.log. queueEvent sends at once
 * only when connectivityObserver reports a connection; otherwise events wait for a later
 * flushQueuedEvents call. The list is guarded by its own monitor, while flushLock lets only one
 * flush send at a time.
 */
package chogger

import analytics.DeviceInfo
import app.core.SessionManager
import com.welretra.android.shared.data.network.ConnectivityObserver
import com.welretra.android.shared.data.network.api.ChoggerApi
import com.welretra.android.shared.data.network.models.ChoggerEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.joda.time.DateTime
import java.util.UUID

/**
 * Queues analytics events and sends them to the event log through [ChoggerApi.log]: at once when
 * connected, else on the next flush. Events stay queued until a send succeeds.
 */
class ChoggerEventService(
    private val connectivityObserver: ConnectivityObserver,
    private val chalkSession: SessionManager?,
    private val choggerApi: ChoggerApi,
    private val deviceInfo: DeviceInfo,
) {
    private val queue = mutableListOf<ChoggerEvent>()
    private val flushLock = Mutex()

    suspend fun queueEvent(userId: Long?, institutionId: Long?, eventName: String, data: Map<String, Any>) {
        // Null user and institution ids become 0; in extra, a deviceInfoMap entry replaces a data
        // entry with the same key.
        val event = ChoggerEvent(
            eventId = UUID.randomUUID().toString(),
            `interface` = deviceInfo.platform,
            product = deviceInfo.appName,
            userId = userId ?: 0,
            eventName = eventName,
            institutionId = institutionId ?: 0,
            clientTime = DateTime.now().toString(),
            extra = JsonObject((data + deviceInfo.deviceInfoMap).mapValues { (_, value) -> value.toJson() }),
        )
        synchronized(queue) { queue.add(event) }
        if (connectivityObserver.isConnected) {
            flushQueuedEvents()
        }
    }

    /**
     * If log throws, removeAll is skipped, so the events stay queued and the exception reaches the
     * caller. Events queued during the send aren't in the snapshot and stay for the next flush.
     */
    suspend fun flushQueuedEvents() = flushLock.withLock {
        val events = synchronized(queue) { queue.toList() }
        if (events.isNotEmpty()) {
            choggerApi.log(events)
            synchronized(queue) { queue.removeAll(events) }
        }
    }

    /**
     * Numbers and booleans stay JSON primitives; anything else becomes its toString text, so
     * listOf(1, 2) becomes the string "[1, 2]".
     */
    private fun Any.toJson(): JsonElement = when (this) {
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }
}
