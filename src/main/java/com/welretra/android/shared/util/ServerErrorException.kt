/*
 * Exception that carries only a message, told apart by its class.
 */
package com.welretra.android.shared.util

class ServerErrorException(message: String) : Exception(message)
