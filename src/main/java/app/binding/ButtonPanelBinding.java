/*
 * Holds typed references to the views of one inflated screen layout: a coordinator root, two
 * buttons, an info section, a card, three text views and a toolbar. Callers either inflate the
 * layout through inflate, which delegates to bind, or pass an already inflated root straight to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when all of
 * them are found. Otherwise it throws, naming the first missing id. The fields are final, so a
 * built binding never re-resolves its views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, because the private constructor is
 * called only from bind, and only after every lookup has succeeded.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Same object as the root: bind fills it with the cast root view rather than a child lookup,
     * so getRoot, getContent and this field all return one view.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final Toolbar toolbar;

    private ButtonPanelBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout contentLayout, @NonNull Button buttonPrimary,
            @NonNull Button buttonSecondary, @NonNull ConstraintLayout infoLayout,
            @NonNull TextView textTitle, @NonNull CardView cardView,
            @NonNull TextView textSubtitle, @NonNull TextView textDetail, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.infoLayout = infoLayout;
        this.textTitle = textTitle;
        this.cardView = cardView;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** The root, under the name its activity reads. */
    @NonNull
    public CoordinatorLayout getContent() { return contentLayout; }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent passed, the inflated root gets no parent layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by addView below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131558439, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type throws
            // ClassCastException before a missing child can be reported.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = 2131362011;
            // Each failed lookup breaks out of the labelled block, skipping the later lookups and
            // the return; id still holds the failing id for the message below.
            Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrimary == null) {
                break missingId;
            }

            id = 2131362230;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            id = 2131362244;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131362245;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = 2131362329;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362408;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = 2131362456;
            TextView textDetail = ViewBindings.findChildViewById(rootView, id);
            if (textDetail == null) {
                break missingId;
            }

            // This toolbar id is the same value that ScannerBinding, FragmentPagerBinding and
            // TextInputFormBinding look up.
            id = 2131362458;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ButtonPanelBinding((CoordinatorLayout) rootView, contentLayout,
                    buttonPrimary, buttonSecondary, infoLayout, textTitle, cardView, textSubtitle,
                    textDetail, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the exception text, so the message shows a name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
