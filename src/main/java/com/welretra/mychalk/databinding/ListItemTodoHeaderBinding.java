/*
 * Binds a to-do group header row: a LinearLayout root holding a Material Chip for the count, an
 * ImageView icon and a title TextView. bind looks them up in the order count_chip, header_icon,
 * header_title. It stops at the first one missing and throws with its resource name, so a
 * successful binding always has all three.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.welretra.mychalk.R;

/**
 * Binding for list_item_todo_header.xml: the icon, title and item count of a to-do group.
 */
public final class ListItemTodoHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Chip countChip;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerTitle;

    private ListItemTodoHeaderBinding(@NonNull LinearLayout rootView, @NonNull Chip countChip,
            @NonNull ImageView headerIcon, @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.countChip = countChip;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTodoHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup and nowhere else, which is why the code after the
        // block can rely on it being the id that failed. For example, with only header_title
        // absent, the first two checks pass and id ends as R.id.header_title.
        missingId: {
            id = R.id.count_chip;
            Chip countChip = ViewBindings.findChildViewById(rootView, id);
            if (countChip == null) {
                break missingId;
            }

            id = R.id.header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            return new ListItemTodoHeaderBinding((LinearLayout) rootView, countChip, headerIcon,
                    headerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
