package event

/**
 * Implementations take events through log and expose them through events.
 */
interface EventLogger {
    val events: xb.a_2<ChoggerEvent2>
    fun log(event: ChoggerEvent2)
}
