package session

/**
 * The app session, under the names the screens ask for it by.
 */
typealias AppSession = app.session.MyChalkSession
typealias UserSession = app.session.MyChalkSession
