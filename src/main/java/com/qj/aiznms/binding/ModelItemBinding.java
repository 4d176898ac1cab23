/*
 * Gives typed access to the item_model_simple layout: its LinearLayout root, an ImageView with id
 * iv and a TextView with id tv. inflate builds the view tree and hands it to bind, which finds
 * both children and fails fast if either is absent. bind can also wrap a view inflated elsewhere.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ModelItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textView;

    private ModelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so the value bound is the item's own root
        // rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.item_model_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        // A null from either lookup breaks out to the throw with id still set to that lookup's
        // resource, so a missing iv is reported before tv is ever checked.
        missingId: {
            id = R.id.iv;
            ImageView iconImage = rootView.findViewById(R.id.iv);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = rootView.findViewById(R.id.tv);
            if (textView == null) {
                break missingId;
            }

            return new ModelItemBinding((LinearLayout) rootView, iconImage, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
