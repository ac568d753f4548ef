package common

/**
 * Body of the device registration calls; the app never reads it, so any JSON object fits.
 */
class ApiResponse
