package analytics

/**
 * The analytics, under the name the magic link login asks for it by.
 */
typealias AnalyticsManager = Analytics
