/*
 * Sends Koin log messages to Logcat under the tag "[Koin]", mapping each level to the matching Log
 * call.
 */
package app.logging

import android.util.Log
import logging.LogLevel
import logging.Logger

class KoinAndroidLogger(level: LogLevel) : Logger(level) {

    private fun printToLogcat(message: String, logLevel: LogLevel) {
        val tag = "[Koin]"

        when (logLevel) {
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
            else -> Log.e(tag, message)
        }
    }


    override fun write(level: LogLevel, msg: String) {
        // Writes only messages at or above the configured level and drops the rest.
        if (this.level <= level) {
            printToLogcat(msg, level)
        }
    }
}
