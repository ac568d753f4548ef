package layout

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy row that is just a layout. Subclasses fill the view in bindView; boundView is the view
 * while the row is bound.
 */
abstract class LayoutModel(@LayoutRes private val layout: Int) : EpoxyModel<View>() {

    var boundView: View? = null
        private set

    override fun getDefaultLayout(): Int = layout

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
