/*
 * Converts Joda Period to and from JSON text for Gson with DateTimeFormats.periodServer, keeping
 * the period's fields as written instead of collapsing them to a Duration.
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
import org.joda.time.Period

class PeriodGsonAdapter : JsonDeserializer<Period>, JsonSerializer<Period> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Period? {
        return json?.asString
            ?.let {
                DateTimeFormats.periodServer.parsePeriod(it)
            }
    }

    override fun serialize(
        src: Period?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null Period yields a null JsonElement rather than a JsonPrimitive, matching
        // deserialize, which returns null for a null element.
        return src
            ?.let { DateTimeFormats.periodServer.print(it).let(::JsonPrimitive) }
    }
}
