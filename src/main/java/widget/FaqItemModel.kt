package widget

import android.view.View
import androidx.annotation.StringRes
import app.binding.CardItemBinding
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R

/**
 * One question of an FAQ list; its answer shows only while expanded, and the chevron turns over.
 */
class FaqItemModel(
    @StringRes private val title: Int,
    @StringRes private val text: Int,
    private val expanded: Boolean
) : ViewBindingModelWithFactory<CardItemBinding>(R.layout.card_item, CardItemBinding::bind) {

    override fun bind(holder: ViewBindingHolder<CardItemBinding>) {
        super.bind(holder)
        // CardItemBinding's textSubtitle is question_text_view and textTitle is answer_text_view.
        holder.binding.textSubtitle.setText(title)
        holder.binding.textTitle.setText(text)
        holder.binding.textTitle.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.binding.imageThumbnail.rotation = if (expanded) 180f else 0f
    }

    // Epoxy rebinds a row only when its model differs, so the expanded flag takes part.
    override fun equals(other: Any?): Boolean =
        other is FaqItemModel && super.equals(other) && title == other.title && text == other.text && expanded == other.expanded

    override fun hashCode(): Int = ((super.hashCode() * 31 + title) * 31 + text) * 31 + expanded.hashCode()
}
