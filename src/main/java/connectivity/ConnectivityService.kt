package connectivity

/**
 * The analytics event queue, under the name the dependency module registers it by.
 */
typealias ConnectivityService = chogger.ChoggerEventService
