/*
 * Binds the dialog_save_size layout, whose root is a ConstraintLayout holding an ImageView, a
 * RecyclerView and two TextViews. Callers either inflate the layout or hand an existing tree to
 * bind. Either way, bind finds each child once and then returns an instance whose final fields are
 * all non-null, or throws when a child is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogSaveSizeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView saveTv;

    @NonNull
    public final TextView titleTv;

    private DialogSaveSizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
            @NonNull RecyclerView recyclerView, @NonNull TextView saveTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.recyclerView = recyclerView;
        this.saveTv = saveTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root for bind instead of the parent. Attaching is
        // done by hand afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_save_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveSizeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If close_iv is missing, id still equals R.id.close_iv when control leaves this block.
        // The message then names close_iv, and the remaining three lookups are skipped.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = rootView.findViewById(id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root of the tree is not a
            // ConstraintLayout.
            return new DialogSaveSizeBinding((ConstraintLayout) rootView, closeIv, recyclerView,
                    saveTv, titleTv);
        }
        // The name is resolved only on failure, so a successful bind does no resource-name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
