/*
 * Holds typed, non-null references to the eight required child views of the
 * activity_super_imitate_write layout, whose root must be a LinearLayout. Callers either inflate
 * the layout through one of the two inflate overloads or hand an already inflated root to bind.
 * Both routes end in bind, which resolves every child by id and stops at the first one that is
 * absent. All fields are final and set once in the private constructor, so a built instance never
 * exposes a null view.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class ActivitySuperImitateWriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView createTv;
    @NonNull
    public final LinearLayout deleteLl;
    @NonNull
    public final ChineseNumberEditText inputEt;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView sizeTv;
    @NonNull
    public final ChineseNumberEditText themeInputEt;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final TextView uploadTv;
    /**
     * Private so bind is the only way to create an instance, which means every argument has
     * already passed its null check.
     */
    private ActivitySuperImitateWriteBinding(@NonNull LinearLayout rootView, @NonNull TextView createTv,
                                             @NonNull LinearLayout deleteLl, @NonNull ChineseNumberEditText inputEt,
                                             @NonNull TextView nameTv, @NonNull TextView sizeTv,
                                             @NonNull ChineseNumberEditText themeInputEt,
                                             @NonNull TextView tipsTv, @NonNull TextView uploadTv) {
        this.rootView = rootView;
        this.createTv = createTv;
        this.deleteLl = deleteLl;
        this.inputEt = inputEt;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.themeInputEt = themeInputEt;
        this.tipsTv = tipsTv;
        this.uploadTv = uploadTv;
    }
    @NonNull
    public static ActivitySuperImitateWriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root has no parent and no
        // parent-derived layout parameters; the caller must place it, for example with
        // setContentView(getRoot()).
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActivitySuperImitateWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false: a given parent only supplies layout parameters,
        // and attaching happens separately below so bind receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_super_imitate_write, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this call throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ActivitySuperImitateWriteBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the last id tried names the missing one.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still holding the id whose lookup came back null.
        missingId:
        {
            id = R.id.m_create_tv;
            TextView createTv = rootView.findViewById(R.id.m_create_tv);
            if (createTv == null) {
                break missingId;
            }

            id = R.id.m_delete_ll;
            LinearLayout deleteLl = rootView.findViewById(R.id.m_delete_ll);
            if (deleteLl == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            ChineseNumberEditText inputEt = rootView.findViewById(R.id.m_input_et);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView nameTv = rootView.findViewById(R.id.m_name_tv);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView sizeTv = rootView.findViewById(R.id.m_size_tv);
            if (sizeTv == null) {
                break missingId;
            }

            id = R.id.m_theme_input_et;
            ChineseNumberEditText themeInputEt = rootView.findViewById(R.id.m_theme_input_et);
            if (themeInputEt == null) {
                break missingId;
            }

            id = R.id.m_tips_tv;
            TextView tipsTv = rootView.findViewById(R.id.m_tips_tv);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.m_upload;
            TextView uploadTv = rootView.findViewById(R.id.m_upload);
            if (uploadTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException instead of the missing-view error.
            return new ActivitySuperImitateWriteBinding((LinearLayout) rootView, createTv, deleteLl,
                    inputEt, nameTv, sizeTv, themeInputEt, tipsTv, uploadTv);
        }
        // Turns the numeric id into its full resource name of the form package:id/m_upload, so the
        // exception message names the view in readable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
