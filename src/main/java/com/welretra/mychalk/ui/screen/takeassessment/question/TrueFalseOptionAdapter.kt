/*
 * Lists option strings as radio rows and tracks at most one selected position, highlighting that
 * row's background. A user check is only reported to the listener. The row becomes selected when
 * the listener assigns selectedPosition, whose setter redraws just the old and new rows.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import com.welretra.mychalk.databinding.RadioOptionBinding

class TrueFalseOptionAdapter(
  private val listener: OptionSelectionListener,
  private val options: List<String>
) : RecyclerView.Adapter<TrueFalseOptionAdapter.OptionViewHolder>() {

  var selectedPosition: Int? = null
    set(position) {
      // Changing 0 to 1 notifies rows 0 and 1. Setting the same value does nothing, and setting
      // null only redraws the row that was selected before.
      if (field == position) return

      val previousSelectedPosition = field
      field = position

      if (previousSelectedPosition != null) notifyItemChanged(previousSelectedPosition)
      if (position != null) notifyItemChanged(position)
    }

  interface OptionSelectionListener {
    fun onOptionSelected(position: Int)
  }

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    holder.bind(options[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.radio_option, parent, false)
    return OptionViewHolder(view)
  }

  override fun getItemCount(): Int = options.size

  /**
   * Inner so that bind can read the adapter's selectedPosition.
   */
  inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = RadioOptionBinding.bind(itemView)
    // Set while binding so programmatic check changes are not reported as selections
    private var ignoreChange = false

    init {
      binding.radio.setOnCheckedChangeListener { _, isChecked ->
        if (ignoreChange) return@setOnCheckedChangeListener
        // Unchecks are ignored. adapterPosition is read at event time, so the listener gets the
        // row's current position.
        if (!isChecked) return@setOnCheckedChangeListener
        listener.onOptionSelected(adapterPosition)
      }
    }

    fun bind(option: String) {
      // Setting isChecked below fires the change listener, so the flag must be raised first and
      // lowered afterwards.
      ignoreChange = true
      binding.radio.text = option
      binding.radio.isChecked = selectedPosition == adapterPosition
      if (binding.radio.isChecked) {
        binding.root.setBackgroundColor(
          ContextCompat.getColor(binding.root.context, R.color.question_selected_bg)
        )
      } else {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
      }
      ignoreChange = false
    }
  }
}
