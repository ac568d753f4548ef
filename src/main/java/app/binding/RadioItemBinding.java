/*
 * Wraps an already inflated item whose root is a FrameLayout and exposes the image and the radio
 * button inside it. bind looks up the image before the radio button and builds the object only
 * when both exist. Otherwise a NullPointerException carries the resource name of the first one
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioButton radioButton;

  private RadioItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      id = 2131361952;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362309;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails with ClassCastException here,
      // after both lookups have already succeeded.
      return new RadioItemBinding((FrameLayout) rootView, icon, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
