/*
 * Inflates or wraps the activity_chat layout, keeping its ConstraintLayout root, a content
 * FrameLayout, a background image and a nested CommonTitle2Binding built from the view with ID
 * root. bind looks up the children in order, passes the nested view to CommonTitle2Binding.bind,
 * and throws naming the first missing ID if any lookup fails.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ChatActivityBinding
        implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout contentFl;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CommonTitle2Binding rootBinding;

    private ChatActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout contentFl,
                                @NonNull ImageView bgIv,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull CommonTitle2Binding rootBinding) {
        this.rootView = rootView;
        this.contentFl = contentFl;
        this.bgIv = bgIv;
        this.rootLayout = rootLayout;
        this.rootBinding = rootBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the inflated root as the returned view; when attachToParent is
        // true, parent must be non-null because the root is then added to it directly.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_fl;
            FrameLayout contentFl = rootView.findViewById(R.id.content_fl);
            if (contentFl == null) {
                break missingId;
            }

            id = R.id.m_bg_iv;
            ImageView bgIv = rootView.findViewById(R.id.m_bg_iv);
            if (bgIv == null) {
                break missingId;
            }

            // rootLayout is the root view itself, not a separate child, so getRoot and rootLayout
            // return the same object; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.root;
            View rootBinding = rootView.findViewById(R.id.root);
            if (rootBinding == null) {
                break missingId;
            }
            // An exception thrown while binding the nested view propagates straight out of this
            // method instead of becoming the missing-ID exception below.
            CommonTitle2Binding binding = CommonTitle2Binding.bind(rootBinding);

            return new ChatActivityBinding((ConstraintLayout) rootView, contentFl, bgIv,
                    rootLayout, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
