/*
 * Binds a ScrollView layout to the RecyclerView inside it, found by a single id lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found below the root, so it is a different view from rootView.
   */
  @NonNull
  public final RecyclerView list;

  private ScrollListBinding(@NonNull ScrollView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a failure here always names the list's id. A root that is not a
    // ScrollView throws ClassCastException at the return instead.
    int id;
    missingId: {
      id = 2131362215;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ScrollListBinding((ScrollView) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
