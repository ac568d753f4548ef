/*
 * Models a subject with its sections and standard group instances, each kept both as a plain list
 * and as an attributes list, and parcels all of it by hand. writeToParcel and the Parcel
 * constructor must stay in step: id, semesterId, name, color, an optional templateId, isTeaching,
 * then four lists, each written as a count followed by its elements. Any field added or moved must
 * change in the same position in both.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import collections.Lists

data class Subject(
    var id: Long = 0,
    var semesterId: Long = 0,
    var name: String = "",
    var color: String = "",
    var templateId: Long? = null,
    var isTeaching: Boolean = true,
    var sections: MutableList<Section> = arrayListOf(),
    var sectionsAttributes: MutableList<Section> = Lists.defaultList(),
    var standardGroupInstances: MutableList<StandardGroupInstance> = arrayListOf(),
    var standardGroupInstancesAttributes: MutableList<StandardGroupInstance> = Lists.defaultList()
): Parcelable {
    constructor(input: Parcel): this(
        id = input.readLong(),
        semesterId = input.readLong(),
        name = input.readString()!!, //Non-null
        color = input.readString()!!, //Non-null
        templateId = when (input.readInt()) {
            // A leading int of 0 means templateId was null and nothing more was written for it.
            // Any other value means a long follows, so flag 1 then 42 gives templateId 42.
            0 -> null
            else -> input.readLong()
        },
        isTeaching = input.readInt() != 0,
        sections = ArrayList<Section>().apply {
            repeat(input.readInt()) {
                // parcelableCreator looks up Section's creator, and it must read the same layout
                // that each element's writeToParcel call produced.
                add(parcelableCreator<Section>().createFromParcel(input))
            }
        },
        sectionsAttributes = ArrayList<Section>().apply {
            repeat(input.readInt()) {
                add(parcelableCreator<Section>().createFromParcel(input))
            }
        },
        standardGroupInstances = ArrayList<StandardGroupInstance>().apply {
            repeat(input.readInt()) {
                // Each nested group instance uses StandardGroupInstance's own parcel layout, so
                // any change there shifts every read after this list.
                add(StandardGroupInstance.CREATOR.createFromParcel(input))
            }
        },
        standardGroupInstancesAttributes = ArrayList<StandardGroupInstance>().apply {
            repeat(input.readInt()) {
                add(StandardGroupInstance.CREATOR.createFromParcel(input))
            }
        }
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeLong(id)
        output.writeLong(semesterId)
        output.writeString(name)
        output.writeString(color)
        // Matches the constructor's flag: 0 alone for null, or 1 followed by the long value.
        templateId.let { templateIdValue ->
            when(templateIdValue) {
                null -> output.writeInt(0)
                else -> {
                    output.writeInt(1)
                    output.writeLong(templateIdValue)
                }
            }
        }
        output.writeInt(if (isTeaching) 1 else 0)
        // The size goes first so the reader knows how many elements to read back.
        output.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(output, flags)
        }
        output.writeInt(sectionsAttributes.size)
        sectionsAttributes.forEach {
            it.writeToParcel(output, flags)
        }
        output.writeInt(standardGroupInstances.size)
        standardGroupInstances.forEach {
            it.writeToParcel(output, flags)
        }
        output.writeInt(standardGroupInstancesAttributes.size)
        standardGroupInstancesAttributes.forEach {
            it.writeToParcel(output, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Subject> {
        override fun createFromParcel(input: Parcel) = Subject(input)
        override fun newArray(size: Int): Array<Subject?> = arrayOfNulls(size)
    }
}
