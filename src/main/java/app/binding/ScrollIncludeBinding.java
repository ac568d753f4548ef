/*
 * Binds a ScrollView that holds one nested layout, wrapped through ViewListBinding. bind finds
 * that layout by id, binds it and returns the pair.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollIncludeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewListBinding content;

  private ScrollIncludeBinding(@NonNull ScrollView rootView, @NonNull ViewListBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362287;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // ViewListBinding.bind throws for its own first missing child, so this call can fail even
      // after the nested root was found.
      ViewListBinding binding_content = ViewListBinding.bind(content);

      return new ScrollIncludeBinding((ScrollView) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
