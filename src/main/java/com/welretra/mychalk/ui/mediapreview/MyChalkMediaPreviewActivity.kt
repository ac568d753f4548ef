package com.welretra.mychalk.ui.mediapreview

import app.mediapreview.MediaPreviewActivity

class MyChalkMediaPreviewActivity : MediaPreviewActivity() {
    /**
     * Forwards to MediaPreviewActivity's static listener, so both classes read and write the same
     * state.
     */
    companion object {
        fun getState(): MediaPreviewActivity.MediaPreviewListener? {
            return MediaPreviewActivity.getState()
        }

        fun setState(state: MediaPreviewActivity.MediaPreviewListener?) {
            return MediaPreviewActivity.setState(state)
        }
    }
}
