/*
 * Exposes an image and two text views from an already inflated row whose root is a
 * ConstraintLayout. bind finds the image, then the question number text, then the score text, and
 * constructs the binding only when all three exist. Otherwise a NullPointerException reports the
 * first missing one by resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView questionNumberText;

  @NonNull
  public final TextView scoreText;

  private ThreeTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView questionNumberText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.icon = icon;
    this.questionNumberText = questionNumberText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      // If both the image and the score text are missing, only the image's resource name appears
      // in the message, because the block is left at the first failure.
      id = 2131362285;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362289;
      TextView questionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberText == null) {
        break missingId;
      }

      id = 2131362335;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another class gets past all three checks
      // and then throws ClassCastException.
      return new ThreeTextItemBinding((ConstraintLayout) rootView, icon, questionNumberText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
