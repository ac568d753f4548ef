/*
 * Reads a boolean resource, so its value follows Android resource qualifiers for the current
 * configuration.
 */
package app.util.device

import android.content.Context
import com.welretra.android.design.R

val Context.isLargeDevice get() = this.resources.getBoolean(R.bool.cd_is_large_device)
