/*
 * Shows an answer's options as radio rows and marks each one against a correct index and a
 * selected index. The chosen row turns green with a check if it is correct, or red with a cross if
 * it is not. An unchosen correct row turns grey with a check.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioItemBinding
import com.welretra.mychalk.R

/**
 * Both indices are positions in options, and null means none; they are read at bind time, so a
 * change shows only when the rows are bound again.
 */
class OptionsAdapter(
  var options: List<String>,
  var correctIndex: Int?,
  var selectedIndex: Int?
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {
  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    holder.bindOption(options[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.radio_item, parent, false)
    return OptionViewHolder(view)
  }

  override fun getItemCount(): Int {
    return options.size
  }

  inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = RadioItemBinding.bind(itemView)

    fun bindOption(option: String) {
      val context: Context = binding.root.context
      binding.radioButton.text = option
      // Rows are recycled, so the icon and background are reset first; otherwise a row could keep
      // the marks of the option it showed before.
      binding.icon.visibility = View.GONE
      binding.root.setBackgroundColor(Color.TRANSPARENT)

      // A null selectedIndex never equals a position, so every row then takes the else branch.
      // With four options, correctIndex 2 and selectedIndex 0, row 0 is red with a cross, row 2 is
      // grey with a check, and rows 1 and 3 are plain.
      when (adapterPosition) {
        selectedIndex -> {
          binding.radioButton.isChecked = true
          if (adapterPosition == correctIndex) {
            // Selected and correct
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.greenFaded))
            binding.icon.setImageResource(R.drawable.ic_check_green_24dp)
            binding.icon.visibility = View.VISIBLE
          } else {
            // Selected but wrong
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            binding.icon.setImageResource(R.drawable.ic_close_24dp)
            binding.icon.visibility = View.VISIBLE
          }
        }
        else -> {
          // Not selected
          binding.radioButton.isChecked = false
          if (adapterPosition == correctIndex) {
            // Not selected but correct
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.greyFaded))
            binding.icon.setImageResource(R.drawable.ic_check_24dp)
            binding.icon.visibility = View.VISIBLE
          }
        }
      }
    }
  }
}
