/*
 * Converts Joda LocalTime to and from JSON text for Gson, parsing and printing both with
 * DateTimeFormats.timeServer.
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
import org.joda.time.LocalTime

class LocalTimeGsonAdapter : JsonDeserializer<LocalTime>, JsonSerializer<LocalTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalTime? {
        // Empty text yields null rather than reaching LocalTime.parse. Non-empty text that does
        // not match timeServer still throws.
        return json?.asString
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                LocalTime.parse(it, DateTimeFormats.timeServer)
            }
    }

    override fun serialize(
        src: LocalTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toString(DateTimeFormats.timeServer))
    }
}
