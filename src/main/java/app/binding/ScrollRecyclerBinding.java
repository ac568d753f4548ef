/*
 * Binds a ScrollView root together with a title text and a RecyclerView inside it. bind takes the
 * scroll view from the root by cast and finds the other two views by id. The two extra getters
 * return those same fields under other names.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollRecyclerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, so getContent returns the root as well.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recycler;

  private ScrollRecyclerBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.title = title;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The root, under the name its fragment reads. */
  @NonNull
  public ScrollView getContent() { return scrollView; }

  /** The file list, under the name its fragment reads. */
  @NonNull
  public RecyclerView getFileUploadRecyclerView() { return recycler; }

  @NonNull
  public static ScrollRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root of the wrong type fails with ClassCastException before any lookup,
      // and only the two searches below can break out of the block.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131362074;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362075;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ScrollRecyclerBinding((ScrollView) rootView, scrollView, title, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
