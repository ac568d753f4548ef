package com.welretra.android.shared.data.authentication

/**
 * The authenticator, under the name the shared login screens ask for it by.
 */
typealias UserAuthenticator = app.login.Authenticator
