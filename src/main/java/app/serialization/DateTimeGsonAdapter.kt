/*
 * Converts Joda DateTime to and from JSON text for Gson. Reading parses with
 * DateTimeFormats.dateAllServer, but writing prints with dateServerYyyymmdd, so the read and write
 * patterns may differ.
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
import org.joda.time.DateTime

class DateTimeGsonAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime? {
        // A null element yields null. Text that does not fit the pattern makes DateTime.parse
        // throw.
        return json?.asString
            ?.let {
                DateTime.parse(
                    it,
                    DateTimeFormats.dateAllServer
                )
            }
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toString(DateTimeFormats.dateServerYyyymmdd))
    }
}
