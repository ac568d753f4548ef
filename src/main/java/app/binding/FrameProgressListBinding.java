/*
 * Binds a list screen whose FrameLayout root holds a message text, a progress bar and a
 * RecyclerView. bind looks up those three children by id and either returns the binding or throws
 * for the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameProgressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  private FrameProgressListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView message, @NonNull ProgressBar progress, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.progress = progress;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameProgressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it can never be the missing view. A root
      // that is not a FrameLayout throws ClassCastException here, before any search runs.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131362005;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131362150;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362313;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FrameProgressListBinding((FrameLayout) rootView, container, message, progress,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
