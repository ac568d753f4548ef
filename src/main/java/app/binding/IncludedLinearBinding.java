/*
 * Binds a LinearLayout whose children include two nested layouts, each wrapped in its own binding,
 * plus two text views. bind finds each nested root by id and binds it at once through
 * ItemHeaderBinding.bind or ItemFooterBinding.bind, then finds the two texts. The finished binding
 * exposes the nested bindings rather than their root views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeaderBinding topPanel;

  @NonNull
  public final ItemFooterBinding bottomPanel;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private IncludedLinearBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeaderBinding topPanel, @NonNull ItemFooterBinding bottomPanel,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The question panel, under the name its model reads. */
  @NonNull
  public ItemFooterBinding getQuestionHeader() { return bottomPanel; }

  @NonNull
  public static IncludedLinearBinding bind(@NonNull View rootView) {
    // Tracks the outer id under search. The nested bind calls do not change it, so the failure
    // message here names only an outer view that was absent.
    int id;
    missingId: {
      id = 2131362286;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      // Any exception from ItemHeaderBinding.bind propagates from this point, before the footer
      // and text lookups run, and the outer failure message is never built.
      ItemHeaderBinding binding_topPanel = ItemHeaderBinding.bind(topPanel);

      id = 2131362287;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      ItemFooterBinding binding_bottomPanel = ItemFooterBinding.bind(bottomPanel);

      id = 2131362361;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362362;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw panel views; each panel's root view comes from
      // that nested binding's getRoot.
      return new IncludedLinearBinding((LinearLayout) rootView, binding_topPanel, binding_bottomPanel, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
