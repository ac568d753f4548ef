/*
 * Binds a screen layout rooted in a CoordinatorLayout that has a toolbar, two tab strips, a page
 * pager, a list, an icon, a container, a LinearLayout panel and two texts. The inflate overloads
 * inflate one layout resource and delegate to bind. bind resolves the ten children in rising id
 * order before building the object. A child not found stops bind with a NullPointerException
 * naming its resource, so a constructed binding never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout panel;

  /**
   * This field is distinct from tabLayout below. The two TabLayouts come from different ids, so
   * code that wires tabs must pick the right field.
   */
  @NonNull
  public final TabLayout questionOverviewTabLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView overviewSubtitleText;

  @NonNull
  public final TextView overviewTitleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private TabPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout panel,
      @NonNull TabLayout questionOverviewTabLayout, @NonNull ConstraintLayout container, @NonNull TextView overviewSubtitleText,
      @NonNull TextView overviewTitleText, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.panel = panel;
    this.questionOverviewTabLayout = questionOverviewTabLayout;
    this.container = container;
    this.overviewSubtitleText = overviewSubtitleText;
    this.overviewTitleText = overviewTitleText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** The question sheet, under the name its activity reads. */
  @NonNull
  public LinearLayout getQuestionOverviewSheet() { return panel; }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the layout's own root, which bind needs to
    // cast. The parent only lends layout parameters until addView attaches the root.
    View root = inflater.inflate(2131558434, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block; its id is then reported.
    int id;
    missingId: {
      // Lookups go in rising id order. With both the panel and the pager absent, the message names
      // only the panel's resource.
      id = 2131362291;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362294;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362297;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131362298;
      TabLayout questionOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionOverviewTabLayout == null) {
        break missingId;
      }

      id = 2131362299;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362302;
      TextView overviewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (overviewSubtitleText == null) {
        break missingId;
      }

      id = 2131362303;
      TextView overviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitleText == null) {
        break missingId;
      }

      id = 2131362412;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar uses the same id as in the other screen bindings, and the pager shares its id
      // with the pager of BottomNavPagerBinding. Lookups under this root cannot pick up those
      // other layouts' views.
      id = 2131362458;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362490;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new TabPagerBinding((CoordinatorLayout) rootView, icon, recyclerView, panel, questionOverviewTabLayout, container, overviewSubtitleText, overviewTitleText, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
