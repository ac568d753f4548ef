/*
 * Wraps a layout whose root view is itself the RecyclerView, so bind needs no child lookup and
 * only casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both fields.
   */
  @NonNull
  public final RecyclerView list;

  private RecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, because casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final RecyclerView list = (RecyclerView) rootView;
    return new RecyclerListBinding((RecyclerView) rootView, list);
  }
}
