/*
 * Collects device, app and network facts into a map for event payloads. The map and its locale and
 * network entries are getters, so each read queries the system again. Only the ConnectivityManager
 * is cached, and only after its first use.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import java.util.Locale

@SuppressLint("HardwareIds")
class DeviceInfo (
    private val context: Context,
    private val appVersion: Int,
    appName: String,
) {
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    val deviceInfoMap: Map<String, Any>
        get() = mapOf(
            "app_version" to appVersion,
            "device_codename" to Build.BOARD,
            "device_product" to Build.PRODUCT,
            "device_name" to Build.DEVICE,
            "device_network" to networkType,
            "device_locale" to locale,
        )

    val platform = "chalk_android"

    /**
     * Example: "Notes DEV" becomes "notes". Every occurrence of " DEV" is removed before
     * lowercasing.
     */
    val appName = appName.replace(" DEV", "").lowercase()

    private val locale: String
        @SuppressLint("ObsoleteSdkInt")
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later, all configured locales are joined, so en-US plus fr-FR yields
            // en_US,fr_FR. Older devices report a single locale, falling back to the JVM default.
            context.resources.configuration.locales.toLanguageTags().replace('-', '_')
        } else {
            (context.resources.configuration.locale ?: Locale.getDefault()).toString()
        }

    private val networkType: String
        get() {
            var result: String? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the active network is checked, and Wi-Fi takes precedence over cellular.
                // Any other transport, or no active network, ends as "none".
                connectivityManager.activeNetwork?.let { network ->
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(
                        network
                    )
                    result = when {
                        networkCapabilities?.hasTransport(TRANSPORT_WIFI) == true -> {
                            "wifi"
                        }
                        networkCapabilities?.hasTransport(TRANSPORT_CELLULAR) == true -> {
                            "mobile"
                        }
                        else -> null
                    }
                }
            } else {
                // Each network overwrites the result if it is Wi-Fi or cellular, so the last such
                // network wins: [wifi, cellular] gives "mobile". Networks with neither transport
                // keep the previous value.
                connectivityManager.allNetworks.forEach { network ->
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    result = when {
                        networkCapabilities?.hasTransport(TRANSPORT_WIFI) == true -> {
                            "wifi"
                        }
                        networkCapabilities?.hasTransport(TRANSPORT_CELLULAR) == true -> {
                            "mobile"
                        }
                        else -> result
                    }
                }
            }

            return result ?: "none"
        }
}
