/*
 * Gives typed access to the name, title and date texts, an image and three divider views of a
 * detail layout rooted in a ConstraintLayout. bind resolves the seven children by id in
 * declaration order, stops at the first one that is absent, and otherwise hands all of them to the
 * private constructor. Callers then read the public final fields, or the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  /**
   * Typed only as View, so a widget of any type under this id satisfies the lookup, and callers
   * that need a subtype must cast it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private ConstraintDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull TextView dateText, @NonNull View divider,
      @NonNull ImageView avatar, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.titleText = titleText;
    this.dateText = dateText;
    this.divider = divider;
    this.avatar = avatar;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each search, so a break leaves the id of the first missing view. For
    // example, if name and title are present but the date text is missing, the block exits with
    // the third id, and the divider and later views are never searched.
    int id;
    missingId: {
      id = 2131362250;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362251;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362402;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362403;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362404;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362405;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131362464;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ConstraintDetailBinding((ConstraintLayout) rootView, nameText, titleText, dateText,
          divider, avatar, topDivider, bottomDivider);
    }
    // Only one absence is reported per call, because the views after the first missing one are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
