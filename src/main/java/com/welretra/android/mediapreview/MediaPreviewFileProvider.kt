/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.welretra.android.mediapreview

import androidx.core.content.FileProvider

class MediaPreviewFileProvider : FileProvider()
