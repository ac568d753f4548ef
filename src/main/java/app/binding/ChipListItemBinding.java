/*
 * Holds typed references to the fifteen children of a list row whose root is a ConstraintLayout,
 * including two barriers, a chip, icons, a group and several text views. Only bind is offered, so
 * the caller must already have inflated the row view. bind then resolves every child under that
 * root before the object exists. Every field is final and set once by the private constructor. A
 * row lacking any of the fifteen views fails in bind with a NullPointerException that names the
 * first missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ChipListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers, but they are still views with ids, so bind
   * looks them up and requires them like any other child.
   */
  @NonNull
  public final Barrier firstBarrier;

  /**
   * This view shares its id with the RecyclerView of ChipToolbarBinding. The lookup is confined to
   * this row's root, so the two never clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The divider is typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView classNameText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View footer;

  private ChipListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier firstBarrier,
      @NonNull RecyclerView recyclerView, @NonNull View divider, @NonNull ImageView icon,
      @NonNull Chip chip, @NonNull TextView classNameText, @NonNull TextView commentText,
      @NonNull TextView dueDateText, @NonNull TextView gradeText, @NonNull Barrier secondBarrier,
      @NonNull ImageView badgeIcon, @NonNull TextView badgeText, @NonNull Group group,
      @NonNull TextView caption, @NonNull View footer) {
    this.rootView = rootView;
    this.firstBarrier = firstBarrier;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.icon = icon;
    this.chip = chip;
    this.classNameText = classNameText;
    this.commentText = commentText;
    this.dueDateText = dueDateText;
    this.gradeText = gradeText;
    this.secondBarrier = secondBarrier;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.group = group;
    this.caption = caption;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must pass the row layout's own root, not a parent holding it. Children are searched
   * beneath rootView, and rootView is finally cast to ConstraintLayout.
   */
  @NonNull
  public static ChipListItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      // Children are checked in rising id order. For a row missing both the chip and the footer,
      // the message names only the chip's resource.
      id = 2131361878;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = 2131361880;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131361881;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131361898;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361912;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131361930;
      TextView classNameText = ViewBindings.findChildViewById(rootView, id);
      if (classNameText == null) {
        break missingId;
      }

      id = 2131361942;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = 2131361993;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = 2131362101;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = 2131362332;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = 2131362394;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362396;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131362406;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362456;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131362465;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all fifteen lookups succeed. A root of another
      // class therefore passes every check and only then throws ClassCastException.
      return new ChipListItemBinding((ConstraintLayout) rootView, firstBarrier, recyclerView,
          divider, icon, chip, classNameText, commentText, dueDateText, gradeText, secondBarrier, badgeIcon, badgeText,
          group, caption, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
