/*
 * Filters messages against a level fixed at construction and passes accepted ones to the
 * subclass's write. Filtering compares enum declaration order. For example, level INFO passes info
 * and error but drops debug, and NONE drops all three.
 */
package logging

abstract class Logger(level: LogLevel) {

    /**
     * Only Logger can assign this, and nothing shown does, so it keeps its constructor value.
     */
    var level: LogLevel = level
        private set

    // Messages at or above the configured level are written
    private fun shouldLog(level: LogLevel): Boolean {
        return this.level <= level
    }

    abstract fun write(level: LogLevel, message: String)

    private fun logIfEnabled(level: LogLevel, message: String) {
        if (shouldLog(level))
            write(level,message)
    }

    fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        logIfEnabled(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        logIfEnabled(LogLevel.INFO, msg)
    }

    /**
     * Performs the same comparison as shouldLog, but publicly, so callers can test a level before
     * composing a message.
     */
    fun isLoggable(lvl: LogLevel): Boolean {
        return this.level <= lvl
    }

}
