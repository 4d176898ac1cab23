/*
 * Gives typed access to the select-template screen's views: the LinearLayout root plus five
 * children found by id. Both inflate overloads end in bind, which looks the children up in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The fields
 * are final and set once, so a binding always refers to the tree it was bound to and never looks
 * the views up again.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Binding for the activity_select_template layout.
 */
public final class ActivitySelectTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView submitText;

    private ActivitySelectTemplateBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull LinearLayout loadingLayout,
            @NonNull TextView loadingText,
            @NonNull LinearLayout resultLayout,
            @NonNull TextView submitText) {
        this.rootView = rootView;
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.resultLayout = resultLayout;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, and the parent only supplies layout params.
        // The view is added below only on request, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectTemplateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break here skips the return and falls through to the throw, with id still holding the
        // failed lookup. If loading_ll is absent, id is R.id.loading_ll and the message ends in
        // id/loading_ll.
        missingId: {
            id = R.id.fl_container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitText = rootView.findViewById(id);
            if (submitText == null) {
                break missingId;
            }

            // Each view has been found by this point, but the root itself must be a LinearLayout
            // or this cast throws ClassCastException.
            return new ActivitySelectTemplateBinding((LinearLayout) rootView, container, loadingLayout, loadingText,
                    resultLayout, submitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full package:type/entry name, not the bare integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
