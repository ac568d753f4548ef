/*
 * Holds one logged event as eight read-only values with value semantics: equality and hashing
 * compare every field, and toString prints each field on its own line. Only institutionId may be
 * null.
 */
package event

class ChoggerEvent2(
    val eventId: String,
    val interface_: String,
    val product: String,
    val userId: Long,
    val eventName: String,
    val institutionId: Long?,
    val clientTime: String,
    val extra: String
) {
    override fun toString(): String {
        // trimMargin strips everything up to each leading bar and drops the blank first and last
        // lines, so the text starts at the bracketed header.
        return """
        |ChoggerEvent [
        |  eventId: $eventId
        |  interface_: $interface_
        |  product: $product
        |  userId: $userId
        |  eventName: $eventName
        |  institutionId: $institutionId
        |  clientTime: $clientTime
        |  extra: $extra
        |]
        """.trimMargin()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoggerEvent2) return false
        if (eventId != other.eventId) return false
        if (interface_ != other.interface_) return false
        if (product != other.product) return false
        if (userId != other.userId) return false
        if (eventName != other.eventName) return false
        if (institutionId != other.institutionId) return false
        if (clientTime != other.clientTime) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + interface_.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + eventName.hashCode()
        // A null institutionId contributes 0, the same as 0L, so the two share a hash yet still
        // differ under equals; Int overflow in this sum wraps silently.
        result = 31 * result + (institutionId?.hashCode() ?: 0)
        result = 31 * result + clientTime.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }
}
