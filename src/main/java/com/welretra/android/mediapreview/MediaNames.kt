package com.welretra.android.mediapreview

typealias Media = app.mediapreview.MediaItem

internal typealias MediaListAdapter = app.mediapreview.MediaAdapter
