/*
 * Binds the unregister activity layout's views to typed fields. One of the two inflate methods
 * builds the view tree, and bind looks up each required child by ID and passes them all to the
 * private constructor. Because instances come only from bind, every field is non-null once one
 * exists; a missing child makes bind throw instead. Callers use getRoot as the content view and
 * reach children through the public final fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.utils.ProgressWheel;

/**
 * The root RelativeLayout is kept private and exposed only through getRoot, as the ViewBinding
 * contract requires.
 */
public final class ActivityUnregisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button confirm;

    @NonNull
    public final LinearLayout confirmLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final WebView webView;

    private ActivityUnregisterBinding(@NonNull RelativeLayout rootLayout, @NonNull Button confirm,
            @NonNull LinearLayout confirmLayout, @NonNull RelativeLayout loadingLayout,
            @NonNull ProgressWheel progressWheel, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.confirm = confirm;
        this.confirmLayout = confirmLayout;
        this.loadingLayout = loadingLayout;
        this.progressWheel = progressWheel;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the root's layout attributes have no parent to supply
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own top view even
        // when a parent is given. The parent still supplies layout params, and the addView below
        // does the attaching. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_unregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnregisterBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before testing for null. The code after this block
        // therefore reports the first missing view, checked in the order confirm, confirm_layout,
        // loading_layout, progress_wheel, webView1.
        missingId: {
            id = R.id.confirm;
            Button confirm = (Button) rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            LinearLayout confirmLayout = (LinearLayout) rootView.findViewById(id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = (RelativeLayout) rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.progress_wheel;
            ProgressWheel progressWheel = (ProgressWheel) rootView.findViewById(id);
            if (progressWheel == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView = (WebView) rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a RelativeLayout; any other type
            // throws ClassCastException here, not the missing-view error.
            return new ActivityUnregisterBinding((RelativeLayout) rootView, confirm, confirmLayout,
                    loadingLayout, progressWheel, webView);
        }
        // Reached only through a break. getResourceName turns the numeric ID held in id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
