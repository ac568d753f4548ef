/*
 * Parcels a JsonElement as JSON text, written by toJson and parsed back by fromJson with the
 * application's shared Gson.
 */
package app.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler
import app.datetime.BaseApplication
import com.google.gson.Gson
import com.google.gson.JsonElement

object JsonElementParcelizer : Parceler<JsonElement> {
    /**
     * Lazy, so BaseApplication.instance is first read at the first parcel operation, not when this
     * object loads.
     */
    private val gson: Gson by lazy { BaseApplication.instance.gson }

    override fun create(parcel: Parcel): JsonElement {
        return gson.fromJson(parcel.readString(), JsonElement::class.java)
    }

    override fun JsonElement.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeString(gson.toJson(this))
    }
}
