/*
 * Base for Epoxy rows backed by a view binding: the holder builds the binding from the item view,
 * and each bind attaches the optional click listener before calling the bindView hook. The factory
 * subclass supplies the layout and the binding factory, so a row only has to implement bind or
 * bindView.
 */
package app.ui.epoxy

import android.view.View
import android.view.ViewParent
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingModel<T : ViewBinding, H : ViewBindingModel.ViewBindingHolder<T>>(@LayoutRes private val layoutResId: Int) : EpoxyModelWithHolder<H>() {

	private var clickListener: ((View) -> Unit)? = null

	override fun bind(holder: H) {
		super.bind(holder)

		val view: View = holder.binding.root


		// A null listener also clears any listener left on a recycled view; the listener is read
		// at bind time, so withClickListener must be called before binding.
		view.setOnClickListener(clickListener?.let { listener ->
			View.OnClickListener { invokeClickListener(listener, it) }
		})
		bindView(holder)
	}

	// Some models override bindView in place of bind.
	open fun bindView(holder: H) {}

	open fun withClickListener(listener: ((View) -> Unit)?): ViewBindingModel<T, H> {
		clickListener = listener
		return this
	}

	override fun unbind(holder: H) {
		super.unbind(holder)

		holder.binding.root.setOnClickListener(null)
	}

	override fun getDefaultLayout(): Int = layoutResId

	private fun invokeClickListener(listener: (View) -> Unit, view: View) {
		listener(view)
	}

	@Suppress("LeakingThis")
	open class ViewBindingHolder<T : ViewBinding>(private val factory: (View) -> T) : EpoxyHolder() {
		/**
		 * Set when Epoxy calls bindView on the holder; reading it before then throws.
		 */
		lateinit var binding: T

		override fun bindView(itemView: View) {
			binding = factory(itemView)
		}
	}

	abstract class ViewBindingModelWithFactory<T : ViewBinding>(
		@LayoutRes layoutResId: Int,
		private val factory: (View) -> T
	) :
		ViewBindingModel<T, ViewBindingHolder<T>>(layoutResId) {
		override fun createNewHolder(parent: ViewParent): ViewBindingHolder<T> = ViewBindingHolder(factory)
	}
}
