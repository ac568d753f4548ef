package event

/**
 * An app-wide event bus an AuthSession may be given; the app gives none.
 */
interface EventBus
