package layout

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy row that is just a layout; [bindView] fills it in and [boundView] is the view while bound.
 */
abstract class LayoutModel(@LayoutRes private val layoutRes: Int) : EpoxyModel<View>() {

    var boundView: View? = null
        private set

    override fun getDefaultLayout(): Int = layoutRes

    override fun bind(view: View) {
        super.bind(view)
        boundView = view
        bindView(view)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        boundView = null
    }

    open fun bindView(view: View) {}
}
