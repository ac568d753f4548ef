/*
 * Gives app.datetime.BaseApplication a second name in this package.
 */
package screen

typealias ScreenComponent = app.datetime.BaseApplication
