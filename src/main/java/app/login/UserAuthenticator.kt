package app.login

/**
 * The authenticator, under the name the login and setup screens ask for it by.
 */
typealias UserAuthenticator = Authenticator
