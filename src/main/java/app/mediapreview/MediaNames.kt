/*
 * Gives the preview's media item and adapter types second, shorter names.
 */
package app.mediapreview

typealias Media = MediaItem

internal typealias MediaListAdapter = MediaAdapter
