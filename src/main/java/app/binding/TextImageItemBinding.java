/*
 * Holds typed references to two texts, an image and a view typed only as View, within a row whose
 * root is a ConstraintLayout. The caller inflates the row elsewhere and passes it to bind. bind
 * resolves the four children in a fixed order and throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attemptNameText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView scoreText;

  /**
   * This field is typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  private TextImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attemptNameText,
      @NonNull ImageView icon, @NonNull TextView scoreText, @NonNull View divider) {
    this.rootView = rootView;
    this.attemptNameText = attemptNameText;
    this.icon = icon;
    this.scoreText = scoreText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      id = 2131361882;
      TextView attemptNameText = ViewBindings.findChildViewById(rootView, id);
      if (attemptNameText == null) {
        break missingId;
      }

      id = 2131361922;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This id is shared with the score texts of ChipToolbarBinding and ThreeTextItemBinding.
      // Only views under this rootView are searched.
      id = 2131362335;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = 2131362357;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException only here, after all
      // four lookups.
      return new TextImageItemBinding((ConstraintLayout) rootView, attemptNameText, icon, scoreText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
