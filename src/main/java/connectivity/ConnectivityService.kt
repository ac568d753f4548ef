package connectivity

/**
 * The analytics event queue, [chogger.ChoggerEventService], under a second name.
 */
typealias ConnectivityService = chogger.ChoggerEventService
