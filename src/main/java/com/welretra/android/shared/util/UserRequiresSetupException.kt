package com.welretra.android.shared.util

//User needs some setup to access the data - hence distinct from an error exception
class UserRequiresSetupException(message: String) : Exception(message)
