/*
 * Binds one item layout that holds a title TextView and a nested RecyclerView for child entries.
 * bind checks child_rv and then title_tv, throwing a NullPointerException with the resource name
 * of the first missing one. Otherwise it wraps the root LinearLayout together with both views.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemAiCursesRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView childRv;

    @NonNull
    public final TextView titleTv;

    private ItemAiCursesRightBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView childRv,
            @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.childRv = childRv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAiCursesRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have nothing to resolve against. The
        // three-argument form with the list's parent and false keeps them without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiCursesRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_curses_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiCursesRightBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup so that, after a break, the message names the view
        // that was not found.
        missingId: {
            id = R.id.child_rv;
            RecyclerView childRv = (RecyclerView) rootView.findViewById(id);
            if (childRv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different top view type fails
            // here with ClassCastException.
            return new ItemAiCursesRightBinding((LinearLayout) rootView, childRv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
