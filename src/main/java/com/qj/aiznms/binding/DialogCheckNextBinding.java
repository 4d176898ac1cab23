/*
 * Binds the dialog_check_next layout: a LinearLayout root holding a CheckBox, a LinearLayout and a
 * TextView, each exposed as a final field. inflate builds the tree and passes its root to bind.
 * bind resolves all three children and returns an instance only when each one is present;
 * otherwise it throws with the missing id's name. Instances come only from bind, so every field is
 * non-null.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogCheckNextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout checkNextBtn;

    @NonNull
    public final TextView compileContent;

    private DialogCheckNextBinding( @NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull LinearLayout checkNextBtn, @NonNull TextView compileContent) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkNextBtn = checkNextBtn;
        this.compileContent = compileContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root rather than the parent, while the parent still
        // supplies layout params. Because the root is then added by hand, parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_check_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckNextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run checkBoxId, then checknextbtn, then compileContent. The first null breaks
        // out with id left at that entry, so later views are not checked.
        missingId: {
            id = R.id.checkBoxId;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.checknextbtn;
            LinearLayout checkNextBtn = rootView.findViewById(id);
            if (checkNextBtn == null) {
                break missingId;
            }

            id = R.id.compileContent;
            TextView compileContent = rootView.findViewById(id);
            if (compileContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the tree is not a LinearLayout.
            return new DialogCheckNextBinding((LinearLayout) rootView, checkBox, checkNextBtn,
                    compileContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
