package com.welretra.android.shared.util

/** Thrown when an error occurs that is an expected possibility with user interaction. */
class UserErrorException(message: String) : Exception(message)
