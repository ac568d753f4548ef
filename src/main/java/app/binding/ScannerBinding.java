/*
 * Exposes the views of the barcode scanning screen: a coordinator root, the ZXing scanner view and
 * a toolbar. inflate builds the layout and forwards its root to bind, which can also take a root
 * inflated elsewhere. contentLayout is the root itself, so only the scanner view and the toolbar
 * are looked up as children. The binding is built only if both of them exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the same object as rootView; no child lookup fills it.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final ZXingScannerView scannerView;

    @NonNull
    public final Toolbar toolbar;

    private ScannerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout contentLayout, @NonNull ZXingScannerView scannerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scannerView = scannerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root bind expects.
        // Attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(2131558441, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a CoordinatorLayout fails with
            // ClassCastException before any child is searched.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = 2131362330;
            ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            id = 2131362458;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ScannerBinding((CoordinatorLayout) rootView, contentLayout, scannerView,
                    toolbar);
        }
        // id names whichever of the two lookups failed first. For example, when the scanner view
        // is absent its id is reported, and the toolbar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
