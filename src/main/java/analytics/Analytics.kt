package analytics

interface Analytics {
    /*
    When tracking events: Ask yourself how this event will be queried.
    So when you want to make a tablular bar chart of a certain metric,
    what examples of categories would be good to have, and what would
    be the values in the y-axis? Add these as dw-data key-values.
     */
    fun trackEvent(eventName: String, vararg data: Pair<String, Any>)
    /**
     * Defaults are declared here because overriding functions in Kotlin cannot declare their own
     * default values.
     */
    fun trackEvent(eventName: String, data: Map<String, Any> = emptyMap())
    fun trackEvent(eventName: String, success: Boolean, vararg data: Pair<String, Any>) // Queues event
    fun trackEvent(eventName: String, success: Boolean, data: Map<String, Any> = emptyMap())
    fun trackScreenView(className: String, data: Map<String, Any> = emptyMap())
    fun trackLogin(method: String)
}
