/*
 * Gives typed access to the image and the text label inside a row whose root is a
 * ConstraintLayout. There is no inflate method, so the caller supplies an already inflated view to
 * bind. bind finds the image first and the label second, and throws a NullPointerException naming
 * the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      id = 2131361864;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361865;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children exist, so a root of another
      // class throws ClassCastException here.
      return new ImageTextItemBinding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
