/*
 * Ordered by declaration, so comparisons rank DEBUG lowest and NONE highest.
 */
package logging

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE;
}
