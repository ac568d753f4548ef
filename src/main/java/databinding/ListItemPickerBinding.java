/*
 * Turns an already inflated picker row into typed references to its check, icon and name views, so
 * callers reach them without repeated lookups. bind looks the three children up by resource ID, in
 * a fixed order, and either returns the binding or throws a NullPointerException naming the first
 * view it could not find.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.android.R;

/**
 * Binding for list_item_picker.xml: one choice of a picker dialog, with its icon and check mark.
 */
public final class ListItemPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ListItemPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
            @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.check = check;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPickerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump straight to the error path while id still
        // holds the number that failed; for example, a row without the icon leaves id at
        // R.id.icon.
        missingId: {
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a LinearLayout: any other root fails here with ClassCastException
            // rather than the missing-view error.
            return new ListItemPickerBinding((LinearLayout) rootView, check, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
