/*
 * Gives typed access to the work-list item layout: a ConstraintLayout root and six children, which
 * are a RoundImageView, an ImageView and four TextViews. The inflate overloads create the view
 * tree detached and may add it to a parent, and both delegate to bind. bind checks each id in turn
 * and either returns a fully populated binding or throws naming the first missing view. The fields
 * are final, so the references stay fixed to the tree given to bind.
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
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

/**
 * Binding for the item_work_list layout.
 */
public final class ItemWorkListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    private ItemWorkListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView errorText,
            @NonNull RoundImageView image,
            @NonNull ImageView moreIcon,
            @NonNull TextView descText,
            @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.image = image;
        this.moreIcon = moreIcon;
        this.descText = descText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, and a non-null parent only supplies layout
        // params. A true attachToParent then adds the view explicitly, so it requires a parent.
        View root = inflater.inflate(R.layout.item_work_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The six lookups run in alphabetical id order: err_tv, iv, iv_more, tv_desc, tv_name,
        // tv_status. If only tv_status is missing, the first five succeed and the break leaves id
        // equal to R.id.tv_status for the message.
        missingId: {
            id = R.id.err_tv;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.iv;
            // The found view must be a RoundImageView or a subclass, or the implicit cast on
            // assignment throws ClassCastException.
            RoundImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // After all six lookups succeed, the root must still be a ConstraintLayout for this
            // cast to pass.
            return new ItemWorkListBinding((ConstraintLayout) rootView, errorText, image, moreIcon, descText, nameText,
                    statusText);
        }
        // id holds the lookup that broke out, so the exception names exactly one view, as a full
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
