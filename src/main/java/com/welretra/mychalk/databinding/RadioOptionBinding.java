/*
 * Binds one radio option layout: a FrameLayout root wrapping a single RadioButton. bind returns
 * the binding when the radio child is found under the root, and otherwise throws a
 * NullPointerException naming R.id.radio.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for radio_option.xml: one option of a true/false question.
 */
public final class RadioOptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RadioButton radio;

    private RadioOptionBinding(@NonNull FrameLayout rootView, @NonNull RadioButton radio) {
        this.rootView = rootView;
        this.radio = radio;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Callers pass the already inflated option root. It is cast to FrameLayout, so a root of
     * another type throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static RadioOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            return new RadioOptionBinding((FrameLayout) rootView, radio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
