/*
 * Lets Retrofit wrap a body parameter, or unwrap a response, in a one-field JSON object named by
 * SerializedKey. Each converter method returns null when that annotation is absent, so Retrofit
 * moves on to the next factory. Gson does the value mapping.
 */
package app.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JsonConverterFactory(private val gson: Gson) : Converter.Factory() {
	
	override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
		val key = findKey(parameterAnnotations) ?: return null
		return Converter<Any?, RequestBody> { value -> toRequestBody(type, key, value) }
	}
	
	override fun responseBodyConverter(type: Type, annotations: Array<Annotation>?, retrofit: Retrofit): Converter<ResponseBody, *>? {
		val key = findKey(annotations) ?: return null
		// The adapter is looked up once per converter, not once per response.
		val adapter = gson.getAdapter(TypeToken.get(type))
		return Converter { responseBody -> parseResponseBody(key, adapter, responseBody) }
	}
	
	private fun findKey(annotations: Array<out Annotation>?): String? {
		return annotations?.filterIsInstance<SerializedKey>()?.firstOrNull()?.key
	}
	
	private fun toRequestBody(type: Type?, key: String, value: Any?): RequestBody? {
		return try {
			// For key "user" and a value that serializes to {"id":1}, the body sent is
			// {"user":{"id":1}}.
			gson.toJsonTree(value, type)
					.let { JsonObject().apply { add(key, it) } }
					.let(gson::toJson)
					.toRequestBody("application/json".toMediaTypeOrNull())
		}
		catch(e: Exception) {
			// Retrofit reports an IOException here as a failure to convert the body parameter.
			throw IOException("Unable to write the body under \"$key\"", e)
		}
	}
	
	/**
	 * Reads only the top-level object and decodes the first field whose name equals key, skipping
	 * all others. It returns null if no field matches. `use` closes the body on every exit,
	 * including the early return.
	 */
	private fun parseResponseBody(key: String, adapter: TypeAdapter<*>, responseBody: ResponseBody): Any? {
		responseBody.use {
			gson.newJsonReader(responseBody.charStream()).run {
				beginObject()
				while(hasNext()) {
					if(key == nextName()) {
						return adapter.read(this)
					}
					else {
						skipValue()
					}
				}
			}
			
			return null
		}
	}
}
