/*
 * Exception that holds just a message string, distinguished by type alone.
 */
package com.welretra.android.shared.util

class UnknownNetworkErrorException(
    message: String
) : Exception(message)
