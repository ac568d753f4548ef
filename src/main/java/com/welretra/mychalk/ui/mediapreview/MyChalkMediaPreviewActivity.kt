/*
 * Holds the extra keys for the preview screen and forwards listener access to
 * MediaPreviewActivity's shared listener.
 */
package com.welretra.mychalk.ui.mediapreview

import app.mediapreview.MediaPreviewActivity

class MyChalkMediaPreviewActivity : MediaPreviewActivity() {
    companion object {
        // The extras MediaPreviewActivity reads.
        const val EXTRA_MEDIA = "media"
        const val EXTRA_MEDIA_INDEX = "media_index"
        const val EXTRA_LISTENER_EXTRAS = "listener_extras"

        /**
         * Reads and writes the base class's property directly, so both classes share one listener.
         */
        var mediaListener: MediaPreviewActivity.MediaPreviewListener?
            get() = MediaPreviewActivity.mediaListener
            set(listener) {
                MediaPreviewActivity.mediaListener = listener
            }

        /**
         * Replaces any earlier listener, because only one is held at a time.
         */
        fun register(listener: MediaPreviewActivity.MediaPreviewListener) {
            mediaListener = listener
        }
    }
}
