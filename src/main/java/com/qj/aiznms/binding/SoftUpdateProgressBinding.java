/*
 * Wraps the softupdate_progress layout, whose LinearLayout root holds a ProgressBar with id
 * update_progress. inflate creates the tree and passes it to bind, which returns a binding only
 * when that bar is found.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class SoftUpdateProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private SoftUpdateProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.softupdate_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftUpdateProgressBinding bind(@NonNull View rootView) {
        // With only one view to find, the check is written inline instead of in a labeled block; a
        // missing bar raises NullPointerException naming update_progress.
        ProgressBar progressBar = rootView.findViewById(R.id.update_progress);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.update_progress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException when rootView is not a LinearLayout, so bind must
        // receive the layout's root view.
        return new SoftUpdateProgressBinding((LinearLayout) rootView, progressBar);
    }
}
