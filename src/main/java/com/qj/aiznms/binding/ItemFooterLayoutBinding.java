/*
 * Binds item_footer_layout, a ConstraintLayout root holding a ChineseNumberEditText and a
 * TextView, for callers that inflate the layout or already hold its tree. bind checks that both
 * children exist before building the instance, so the two public fields are never null. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class ItemFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChineseNumberEditText footerInputEt;

    @NonNull
    public final TextView footerSizeTv;

    private  ItemFooterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ChineseNumberEditText footerInputEt,
            @NonNull TextView footerSizeTv) {
        this.rootView = rootView;
        this.footerInputEt = footerInputEt;
        this.footerSizeTv = footerSizeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root for bind rather than the parent. Because
        // attaching is done by hand, parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFooterLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The search stops at the first null, so when both views are missing only footer_input_et
        // is reported.
        missingId: {
            id = R.id.footer_input_et;
            ChineseNumberEditText footerInputEt = rootView.findViewById(id);
            if (footerInputEt == null) {
                break missingId;
            }

            id = R.id.footer_size_tv;
            TextView footerSizeTv = rootView.findViewById(id);
            if (footerSizeTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemFooterLayoutBinding((ConstraintLayout) rootView, footerInputEt,
                    footerSizeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
