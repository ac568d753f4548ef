/*
 * Makes the layout package's LayoutModel reachable under this package too.
 */
package epoxymodels

typealias LayoutModel = layout.LayoutModel
