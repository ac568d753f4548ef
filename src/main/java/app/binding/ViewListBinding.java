package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import s0.ViewBinding;
import s0.ViewBindings;

/**
 * The root is kept as a plain View, so bind accepts a root of any class and never casts it.
 */
public final class ViewListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  private ViewListBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull View divider, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.list = list;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list, divider and emptyText are all required. ScrollIncludeBinding binds through this
      // class, so a missing one fails that bind too.
      id = 2131361880;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362288;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362307;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ViewListBinding(rootView, list, divider, emptyText);
    }
    // Names the first missing view in the order list, divider, emptyText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
