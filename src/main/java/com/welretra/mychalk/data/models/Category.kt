/*
 * A named category with a color string, parcelable between components.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val name: String = "",
    val color: String = ""
) : Parcelable
