/*
 * Binds the item_ai_copy_writing layout to typed references. inflate builds the view tree and
 * hands its root to bind, which looks up the head image and the name text by ID and wraps them,
 * with the root, in an immutable holder. A missing view, or a root that is not a LinearLayout,
 * makes bind throw instead of returning a partial binding.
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

/**
 * ViewBinding wrapper for item_ai_copy_writing.xml.
 */
public final class AiCopyWritingItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView headImage;
    @NonNull public final TextView nameText;

    private AiCopyWritingItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView headImage,
                                     @NonNull TextView nameText) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiCopyWritingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiCopyWritingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root its layout parameters from
        // parent, and addView below does the attaching. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_ai_copy_writing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiCopyWritingItemBinding bind(@NonNull View v) {
        // id always holds the last ID looked up, so the exception names the first view found
        // missing, head_iv before name_tv.
        int id;
        id = R.id.head_iv;
        ImageView headImage = v.findViewById(id);
        if (headImage != null) {
            id = R.id.name_tv;
            TextView nameText = v.findViewById(id);
            if (nameText != null) {
                return new AiCopyWritingItemBinding((LinearLayout) v, headImage, nameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
