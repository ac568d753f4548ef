package app.network

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.welretra.android.R

/**
 * A screen that follows connectivity. By default it tells the user when the network is lost.
 */
interface NetworkAware {
    fun applyNetworkChange(isAvailable: Boolean) {
        val root = when (this) {
            is Activity -> findViewById<View>(android.R.id.content)
            is Fragment -> view
            else -> null
        } ?: return
        if (!isAvailable) Snackbar.make(root, R.string.network_unavailable, Snackbar.LENGTH_LONG).show()
    }
}
