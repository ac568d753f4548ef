/*
 * Holds typed references to the avatar image, progress bar, name and status texts and badge of one
 * layout whose root is a ConstraintLayout. The static bind finds each child by resource id and
 * calls the private constructor only after all of them are found, so a binding never exists with a
 * view missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView badge;

  private ConstraintAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ProgressBar progress, @NonNull TextView nameText,
      @NonNull TextView statusText, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.progress = progress;
    this.nameText = nameText;
    this.statusText = statusText;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The avatar, under the name its item reads. */
  @NonNull
  public CircleImageView getAvatarImageView() { return avatar; }

  @NonNull
  public static ConstraintAvatarBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = 2131361892;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362150;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362219;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362331;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362358;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast assumes the root is a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ConstraintAvatarBinding((ConstraintLayout) rootView, avatar, progress, nameText,
          statusText, badge);
    }
    // Reached only through a break. getResourceName turns the failing id into its readable name
    // for the message, and throws Resources.NotFoundException instead if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
