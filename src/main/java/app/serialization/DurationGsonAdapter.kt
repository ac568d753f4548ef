/*
 * Maps Joda Duration to and from the server's period text through DateTimeFormats.periodServer,
 * passing through Period in both directions.
 */
package app.serialization

import app.datetime.DateTimeFormats
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.Duration

/**
 * We send durations to the server with the server expected period string format.
 */
class DurationGsonAdapter : JsonDeserializer<Duration>, JsonSerializer<Duration> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Duration? {
        return json?.asString
            ?.let {
                // toStandardDuration throws if the parsed period has years or months, since those
                // have no fixed length.
                DateTimeFormats.periodServer.parsePeriod(it).toStandardDuration()
            }
    }

    override fun serialize(
        src: Duration?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // toPeriod fills only the time fields, so 90 minutes prints as one hour and thirty
        // minutes; a null src gives null.
        return src?.toPeriod()
            ?.let { DateTimeFormats.periodServer.print(it).let(::JsonPrimitive) }
    }
}
