/*
 * Gives typed access to the single image of the item_empty_fav layout under its ConstraintLayout
 * root. inflate builds the tree from the layout and passes it to bind. bind checks that the image
 * exists before building the holder.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemEmptyFavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icEmptyCollectRecord;

    /**
     * Private; instances come only from bind once the image lookup has succeeded.
     */
    private ItemEmptyFavBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icEmptyCollectRecord) {
        this.rootView = rootView;
        this.icEmptyCollectRecord = icEmptyCollectRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; it is added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_empty_fav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyFavBinding bind(@NonNull View rootView) {
        int id;
        // The block holds one lookup: a null image breaks out, and the code below reports
        // ic_empty_collect_record as missing.
        missingId: {
            id = R.id.ic_empty_collect_record;
            ImageView icEmptyCollectRecord = rootView.findViewById(id);
            if (icEmptyCollectRecord == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with another root type throws
            // ClassCastException here.
            return new ItemEmptyFavBinding((ConstraintLayout) rootView, icEmptyCollectRecord);
        }
        // getResourceName converts the failing numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
