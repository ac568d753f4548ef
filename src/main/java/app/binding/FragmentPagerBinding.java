/*
 * Gives typed access to the views of the pager screen: a coordinator root holding a toolbar, a
 * view pager, a list, a floating action button, a progress bar and a number of text, image and
 * layout containers. inflate creates the layout and hands its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves twenty children one after another and
 * constructs the binding only when all of them exist, so every field stays non-null for the
 * binding's lifetime. The extra accessor exposes one child layout under a second name without a
 * separate lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textTertiary;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView textCaption;

    /**
     * Unlike contentLayout in the coordinator-root bindings here, this one is a real child found
     * by id, not the root itself; getQuestionOverviewSheet returns it.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final TextView textFooter;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textTimer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order differs from the field order (viewPager comes before textTitle and
     * textTimer), but the assignments go by name. The order therefore only has to match the single
     * call in bind.
     */
    private FragmentPagerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull FloatingActionButton fab,
            @NonNull TextView textPrimary, @NonNull ImageView imageIcon,
            @NonNull TextView textSecondary, @NonNull TextView textTertiary,
            @NonNull RecyclerView recyclerView, @NonNull ImageView imageThumbnail,
            @NonNull TextView textCaption, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout containerFrame, @NonNull ConstraintLayout bodyLayout,
            @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar,
            @NonNull TextView textHeader, @NonNull ImageView imageBadge,
            @NonNull TextView textFooter, @NonNull ViewPager viewPager,
            @NonNull TextView textTitle, @NonNull TextView textTimer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.fab = fab;
        this.textPrimary = textPrimary;
        this.imageIcon = imageIcon;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.recyclerView = recyclerView;
        this.imageThumbnail = imageThumbnail;
        this.textCaption = textCaption;
        this.contentLayout = contentLayout;
        this.containerFrame = containerFrame;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.textHeader = textHeader;
        this.imageBadge = imageBadge;
        this.textFooter = textFooter;
        this.viewPager = viewPager;
        this.textTitle = textTitle;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** The question sheet, under the name its activity reads. */
    @NonNull
    public LinearLayout getQuestionOverviewSheet() { return contentLayout; }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no parent layout params are applied to the root and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attachToParent is true, because bind must
        // receive the layout's own root. Attaching during inflation would make inflate return the
        // parent instead.
        View root = inflater.inflate(2131558438, parent, false);
        // Precondition: attachToParent true requires a non-null parent, otherwise this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookups run mostly in ascending id order, but it is the order of these
            // statements, not the ids, that decides which missing view is named when several are
            // absent.
            id = 2131362150;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362228;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = 2131362290;
            TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = 2131362291;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131362292;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            id = 2131362293;
            TextView textTertiary = ViewBindings.findChildViewById(rootView, id);
            if (textTertiary == null) {
                break missingId;
            }

            id = 2131362294;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362295;
            ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = 2131362296;
            TextView textCaption = ViewBindings.findChildViewById(rootView, id);
            if (textCaption == null) {
                break missingId;
            }

            id = 2131362297;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362299;
            FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerFrame == null) {
                break missingId;
            }

            id = 2131362300;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131362301;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The same toolbar id as the other screen bindings in this package.
            id = 2131362458;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362459;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            id = 2131362460;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = 2131362461;
            TextView textFooter = ViewBindings.findChildViewById(rootView, id);
            if (textFooter == null) {
                break missingId;
            }

            // The pager is checked before textTitle and textTimer, so if all three are missing the
            // error names the pager.
            id = 2131362490;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131362303;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = 2131362452;
            TextView textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // The root is cast only here. If every child is found but the root is not a
            // CoordinatorLayout, this throws ClassCastException instead of the missing-view error.
            return new FragmentPagerBinding((CoordinatorLayout) rootView, progressBar, fab,
                    textPrimary, imageIcon, textSecondary, textTertiary, recyclerView, imageThumbnail,
                    textCaption, contentLayout, containerFrame, bodyLayout, footerLayout, toolbar,
                    textHeader, imageBadge, textFooter, viewPager, textTitle, textTimer);
        }
        // Reached only via a break. For example, if the progress bar is absent, id keeps its first
        // value and no later lookup has run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
