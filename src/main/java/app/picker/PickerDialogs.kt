/*
 * Shows a list of rows supplied by a PickerListener and lets the user pick one or several
 * positions, either as a titled dialog on tablets or as a bottom sheet elsewhere. The companion's
 * create picks the variant from the isTablet resource and packs the mode, request code, initial
 * selection and description into the fragment arguments. Each fragment restores its selection in
 * onCreate, finds a listener in onCreateView and hands everything to a shared PickerAdapter. The
 * adapter keeps the live selection as row positions, asks the listener for the row count and row
 * content, and reports every tap through onSelectionChanged. The fragments save that list so it
 * survives recreation.
 */
package app.picker

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.android.R
import databinding.ListItemPickerBinding
import dialog.FixedWidthBottomSheetDialog

class PickerDialogs {
  /**
   * Data for one row; when both color and icon are set, bind shows only the color swatch.
   */
  data class PickerItem(
    val name: String,
    val color: Int?,
    val icon: Int?,
  )

  /**
   * Every call carries the request code, so one host can serve several pickers and tell them apart
   * by that number.
   */
  interface PickerListener {
    fun getItemCount(request: Int): Int

    fun getItem(request: Int, position: Int): PickerItem

    fun onSelectionChanged(
      picker: DialogFragment,
      request: Int,
      selected: List<Int>,
    )
  }

  class PickerDialogFragment : DialogFragment() {
    /**
     * Read from targetFragment on each access, so it yields null when no target is set or the
     * target does not implement PickerListener.
     */
    private val listener get() = targetFragment as? PickerListener
    private lateinit var recyclerAdapter: PickerAdapter
    /**
     * onCreate fills this before onCreateView runs, so the adapter starts with the restored or
     * initial positions.
     */
    private var selected: List<Int> = listOf()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
      // A blank description removes the title bar entirely rather than showing an empty title.
      val title = arguments?.getString("description", "") ?: ""
      if (title.isBlank()) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
      } else {
        dialog?.setTitle(title)
      }

      val view = inflater.inflate(R.layout.fragment_picker_dialog, container, false)

      val multiSelect = arguments?.getBoolean("multi_select", false) ?: false
      val request = arguments?.getInt("request", 0) ?: 0

      // Lookup order is target fragment, then activity, then parent fragment; when none implements
      // PickerListener, no view is built.
      val listener = listener ?: activity as? PickerListener ?: parentFragment as? PickerListener
          ?: return null

      val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
      recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerAdapter = PickerAdapter(this, listener, multiSelect, request, selected)
      recyclerView.adapter = recyclerAdapter

      return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
      // The cast holds because the adapter's list comes from toMutableList, which produces an
      // ArrayList on the JVM.
      outState.putIntegerArrayList("selected", recyclerAdapter.selected as ArrayList<Int>)
      super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      // Saved state takes priority over the arguments, so taps made before a rotation are not
      // replaced by the caller's initial selection.
      if (savedInstanceState != null && savedInstanceState.containsKey("selected")) {
        selected = savedInstanceState.getIntegerArrayList("selected") ?: listOf()
      } else if (arguments?.containsKey("selected") == true) {
        selected = requireArguments().getIntegerArrayList("selected") ?: listOf()
      }

      super.onCreate(savedInstanceState)
    }
  }

  /**
   * Same flow as PickerDialogFragment, but the description appears in a TextView inside the sheet
   * instead of in a window title.
   */
  class PickerSheetFragment : FixedWidthBottomSheetDialog() {
    private val listener get() = targetFragment as? PickerListener
    private lateinit var recyclerAdapter: PickerAdapter
    private var selected: List<Int> = listOf()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
      val view = inflater.inflate(R.layout.fragment_picker, container, false)

      val multiSelect = arguments?.getBoolean("multi_select", false) ?: false
      val request = arguments?.getInt("request", 0) ?: 0

      val listener = listener ?: activity as? PickerListener ?: parentFragment as? PickerListener
          ?: return null

      val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
      recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerAdapter = PickerAdapter(this, listener, multiSelect, request, selected)
      recyclerView.adapter = recyclerAdapter

      val descriptionView = view.findViewById<TextView>(R.id.description)
      val description = arguments?.getString("description", "") ?: ""
      // A blank description hides its view so it takes no space above the list.
      if (description.isBlank()) {
        descriptionView.visibility = View.GONE
      } else {
        descriptionView.text = description
      }

      return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
      outState.putIntegerArrayList("selected", recyclerAdapter.selected as ArrayList<Int>)
      super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      if (savedInstanceState != null && savedInstanceState.containsKey("selected")) {
        selected = savedInstanceState.getIntegerArrayList("selected") ?: listOf()
      } else if (arguments?.containsKey("selected") == true) {
        selected = requireArguments().getIntegerArrayList("selected") ?: listOf()
      }

      super.onCreate(savedInstanceState)
    }
  }

  /**
   * Positions in selected are adapter row indexes, matching the positions passed to
   * PickerListener.getItem.
   */
  private class PickerAdapter(
    val picker: DialogFragment,
    val listener: PickerListener,
    val multiSelect: Boolean,
    val request: Int,
    selected: List<Int>
  ) : RecyclerView.Adapter<PickerAdapter.ItemViewHolder>() {
    /**
     * A private copy, so taps never change the caller's list. This same mutable list is passed to
     * onSelectionChanged.
     */
    val selected: MutableList<Int> = selected.toMutableList()

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): ItemViewHolder {
      val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.list_item_picker, parent, false)
      return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
          holder: ItemViewHolder,
          position: Int
    ) {
      // The click handler captures position at bind time, so it stays correct only while rows keep
      // their positions.
      holder.bind(listener.getItem(request, position), selected.contains(position))
      holder.itemView.setOnClickListener {
        // Toggle mode: with [1, 3] selected, tapping row 3 leaves [1], and tapping row 4 then
        // gives [1, 4].
        if (multiSelect) {
          if (selected.contains(position)) {
            selected.remove(position)
          } else {
            selected.add(position)
          }
        } else {
          // Single selection: replace the previous item and refresh its row
          if (!selected.contains(position)) {
            // For example, with [2] selected, tapping row 5 leaves [5] and redraws rows 2 and 5.
            // Tapping an already selected row changes nothing but still notifies the listener.
            val previous = selected.firstOrNull()
            selected.clear()
            selected.add(position)
            if (previous != null) notifyItemChanged(previous)
          }
        }
        // Redraws the tapped row so its bold text and check mark match the new state.
        notifyItemChanged(position)
        listener.onSelectionChanged(picker, request, selected)
      }
    }

    /**
     * Asked of the listener each time, so the listener's count must agree with the positions
     * getItem accepts.
     */
    override fun getItemCount(): Int = listener.getItemCount(request)

    private class ItemViewHolder(
          itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
      private val binding = ListItemPickerBinding.bind(itemView)

      fun bind(
          item: PickerItem,
          checked: Boolean
    ) {
        val context = binding.root.context
        binding.name.text = item.name

        // The color_box drawable must be a GradientDrawable for this cast to succeed.
        if (item.color != null) {
          binding.icon.visibility = View.VISIBLE
          // mutate() gives this row its own state; the resources' shared one would take every row's colour.
          val shape = ContextCompat.getDrawable(context, R.drawable.color_box)?.mutate() as GradientDrawable
          shape.setColor(item.color)
          binding.icon.setImageDrawable(shape)
        } else if (item.icon != null) {
          binding.icon.visibility = View.VISIBLE
          binding.icon.setImageDrawable(ContextCompat.getDrawable(context, item.icon))
        } else {
          binding.icon.visibility = View.GONE
        }

        // A selected row shows bold text and a visible check mark, and an unselected row shows
        // neither, so recycled views lose any stale state.
        if (checked) {
          binding.name.setTypeface(null, Typeface.BOLD)
          binding.check.visibility = View.VISIBLE
        } else {
          binding.name.setTypeface(null, Typeface.NORMAL)
          binding.check.visibility = View.GONE
        }
      }
    }
  }

  companion object {
    fun create(
      multiSelect: Boolean,
      request: Int,
      selected: List<Int>,
      resources: Resources,
      description: String = ""
    ): DialogFragment {
      // The isTablet resource decides whether a dialog or a sheet is used, so the result can
      // differ by device configuration.
      return if (resources.getBoolean(R.bool.isTablet)) {
        createDialog(multiSelect, request, selected, description)
      } else {
        createSheet(multiSelect, request, selected, description)
      }
    }

    fun createDialog(
      multiSelect: Boolean,
      request: Int,
      selected: List<Int>,
      description: String
    ): DialogFragment {
      return PickerDialogFragment().apply {
        arguments = buildArguments(multiSelect, request, selected, description)
        // The normal dialog style; only the theme changes.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Widget_Chalk_DialogWithTitle_Light)
      }
    }

    fun createSheet(
      multiSelect: Boolean,
      request: Int,
      selected: List<Int>,
      description: String
    ): DialogFragment {
      // The sheet keeps its default style; only the arguments are set.
      return PickerSheetFragment().apply {
        arguments = buildArguments(multiSelect, request, selected, description)
      }
    }

    /**
     * Bundle stores an integer list only as an ArrayList, so the selection is copied into one. An
     * empty description means no title or a hidden description view.
     */
    private fun buildArguments(
          multiSelect: Boolean,
          request: Int,
          selected: List<Int>,
          description: String
    ): Bundle = bundleOf(
        "multi_select" to multiSelect,
        "request" to request,
        "selected" to selected.toMutableList() as ArrayList<Int>,
        "description" to description)
  }
}
