/*
 * Binds a LinearLayout holding a header, a footer and a RecyclerView, with the header and footer
 * each wrapped in ItemHeaderBinding and ItemFooterBinding. bind finds each view by id, binds the
 * nested ones at once, and returns the binding when all three are present.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearIncludeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final ItemFooterBinding footer;

  @NonNull
  public final RecyclerView list;

  private LinearIncludeListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeaderBinding header, @NonNull ItemFooterBinding footer,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearIncludeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362286;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the footer and list are searched, so an exception from ItemHeaderBinding.bind
      // stops the whole bind here.
      ItemHeaderBinding binding_header = ItemHeaderBinding.bind(header);

      id = 2131362287;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ItemFooterBinding binding_footer = ItemFooterBinding.bind(footer);

      id = 2131362475;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw header and footer views; their roots come from
      // each nested binding's getRoot.
      return new LinearIncludeListBinding((LinearLayout) rootView, binding_header, binding_footer,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
