/*
 * Converts Joda LocalDate to and from JSON for Gson. Reading tries each formatter in
 * DateTimeFormats.dateAllServerList in order and keeps the first that parses, while writing uses
 * dateServerYyyymmdd.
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
import org.joda.time.LocalDate

class LocalDateGsonAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDate? {
        return json?.asString
            ?.let {
                // This is the error thrown if the list is empty. Each failed parse replaces it, so
                // when every formatter fails, the last one's error is thrown.
                var exceptionCaught: Throwable = IllegalStateException("No date formatters available")
                DateTimeFormats.dateAllServerList.forEach { formatter ->
                    try {
                        // return@let leaves the let block with the first successful parse and
                        // skips the remaining formatters.
                        return@let LocalDate.parse(it, formatter)
                    } catch (t: Throwable) {
                        exceptionCaught = t
                    }
                }
                throw exceptionCaught
            }
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toString(DateTimeFormats.dateServerYyyymmdd))
    }
}
