/*
 * Contract for recording events and exposing stored ones as an SQLDelight query.
 */
package event

interface EventLogger {
    val events: com.squareup.sqldelight.Query<ChoggerEvent2>
    fun log(event: ChoggerEvent2)
}
