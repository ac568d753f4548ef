package com.welretra.android.shared.data.exception

/**
 * The [UserErrorException] represents errors caused by the user, described by its message.
 */
class UserErrorException(message: String) : Exception(message)
