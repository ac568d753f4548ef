/*
 * Makes the layout package's LayoutModel reachable under this package.
 */
package epoxy

typealias LayoutModel = layout.LayoutModel
