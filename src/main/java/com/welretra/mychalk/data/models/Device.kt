/*
 * Describes this installation to a backend: app and platform names, a notification token and
 * free-form metadata.
 */
package com.welretra.mychalk.data.models

import android.os.Build

data class Device(
    val app: String = "mychalk",
    val platform: String = "android",
    val notificationToken: String = "",
    val metadata: Map<String, Any> = mapOf()
) {
    companion object {
        /**
         * Combines the given app version with android.os.Build fields; the OS version is the
         * integer SDK level, not a release name.
         */
        fun generateMetadata(appVersion: Int): Map<String, Any> {
            return mapOf(
                "app_version" to appVersion,
                "device_codename" to Build.BOARD,
                "device_manufacturer" to Build.MANUFACTURER,
                "device_brand" to Build.BRAND,
                "device_model" to Build.MODEL,
                "device_product" to Build.PRODUCT,
                "device_name" to Build.DEVICE,
                "device_os_version" to Build.VERSION.SDK_INT
            )
        }
    }
}
