/*
 * Binds a screen layout rooted in a CoordinatorLayout that has a toolbar, a chip, a list, an icon,
 * score and comment texts, a LinearLayout and three views typed only as View. The inflate
 * overloads inflate one layout resource and delegate to bind. bind resolves ten children and also
 * keeps the root under a second, public name. The object holds only final fields set in the
 * private constructor. A missing child aborts bind with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ChipToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView commentText;

  /**
   * This field holds the same object as rootView, so the root can be reached as a public field as
   * well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout secondRoot;

  @NonNull
  public final Chip chip;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View footer;

  /**
   * This id is also used for the score texts of TextImageItemBinding and ThreeTextItemBinding.
   * Each lookup is limited to its own root.
   */
  @NonNull
  public final TextView scoreText;

  @NonNull
  public final Toolbar toolbar;

  private ChipToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull ImageView icon, @NonNull View footerDivider,
      @NonNull TextView commentText, @NonNull CoordinatorLayout secondRoot, @NonNull Chip chip,
      @NonNull LinearLayout linearLayout, @NonNull View footer, @NonNull TextView scoreText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.icon = icon;
    this.footerDivider = footerDivider;
    this.commentText = commentText;
    this.secondRoot = secondRoot;
    this.chip = chip;
    this.linearLayout = linearLayout;
    this.footer = footer;
    this.scoreText = scoreText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** The attachment list, under the name its activity reads. */
  @NonNull
  public RecyclerView getAttachmentRecyclerView() { return recyclerView; }

  @NonNull
  public static ChipToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout parameters
    // from the parent. The inflater still returns the layout's own root, which bind casts.
    View root = inflater.inflate(2131558435, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipToolbarBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      // Children are searched in rising id order. If both the divider and the toolbar are absent,
      // only the divider's resource is named.
      id = 2131361879;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131361880;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131361898;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361941;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131361942;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first five children were found and before the remaining
      // five are checked.
      CoordinatorLayout secondRoot = (CoordinatorLayout) rootView;

      id = 2131362252;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131362333;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362334;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362335;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = 2131362458;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as secondRoot, so both fields end up
      // holding the same CoordinatorLayout.
      return new ChipToolbarBinding((CoordinatorLayout) rootView, divider, recyclerView, icon,
          footerDivider, commentText, secondRoot, chip, linearLayout, footer, scoreText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
