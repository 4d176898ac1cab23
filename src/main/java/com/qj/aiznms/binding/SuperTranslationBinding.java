/*
 * Binds the activity_super_translation layout to eight typed child views: a Chinese-number input
 * field, a language grid, several text views and a delete container. inflate creates the tree, and
 * bind looks up each child by ID in a fixed order, then passes them with the root LinearLayout to
 * the private constructor. The first ID that resolves to null ends binding with a
 * NullPointerException naming that resource, so any returned binding has all eight fields set.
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
import com.qj.baseutils.widget.GridViewForScrollView;

public final class SuperTranslationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView createTv;

    @NonNull
    public final LinearLayout deleteLl;

    @NonNull
    public final ChineseNumberEditText inputEt;

    @NonNull
    public final GridViewForScrollView languageGv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView upload;

    /**
     * Private so that instances come only from bind, after all eight lookups have succeeded.
     */
    private SuperTranslationBinding(@NonNull LinearLayout rootLayout, @NonNull TextView createTv,
            @NonNull LinearLayout deleteLl, @NonNull ChineseNumberEditText inputEt,
            @NonNull GridViewForScrollView languageGv, @NonNull TextView nameTv,
            @NonNull TextView sizeTv, @NonNull TextView tipsTv, @NonNull TextView upload) {
        this.rootLayout = rootLayout;
        this.createTv = createTv;
        this.deleteLl = deleteLl;
        this.inputEt = inputEt;
        this.languageGv = languageGv;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.tipsTv = tipsTv;
        this.upload = upload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SuperTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuperTranslationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards returns the layout's own root. With
        // attachToParent true, a null parent would fail at addView.
        View root = inflater.inflate(R.layout.activity_super_translation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuperTranslationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order m_create_tv, m_delete_ll, m_input_et, m_language_gv, m_name_tv,
        // m_size_tv, m_tips_tv, m_upload. If both m_name_tv and m_upload were absent, id would
        // still hold m_name_tv at the break, so only that one is reported.
        missingId: {
            id = R.id.m_create_tv;
            TextView createTv = (TextView) rootView.findViewById(id);
            if (createTv == null) {
                break missingId;
            }

            id = R.id.m_delete_ll;
            LinearLayout deleteLl = (LinearLayout) rootView.findViewById(id);
            if (deleteLl == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            // The cast succeeds only if the layout declares this widget class or a subclass for
            // m_input_et; otherwise ClassCastException is thrown instead of the missing-view
            // error.
            ChineseNumberEditText inputEt = (ChineseNumberEditText) rootView.findViewById(id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.m_language_gv;
            // The same cast rule applies to the grid: the view under m_language_gv must be a
            // GridViewForScrollView.
            GridViewForScrollView languageGv = (GridViewForScrollView) rootView.findViewById(id);
            if (languageGv == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView nameTv = (TextView) rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView sizeTv = (TextView) rootView.findViewById(id);
            if (sizeTv == null) {
                break missingId;
            }

            id = R.id.m_tips_tv;
            TextView tipsTv = (TextView) rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.m_upload;
            TextView upload = (TextView) rootView.findViewById(id);
            if (upload == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list. Five arguments are
            // TextViews, so swapping two would still compile but wire the wrong views.
            return new SuperTranslationBinding((LinearLayout) rootView, createTv, deleteLl, inputEt,
                    languageGv, nameTv, sizeTv, tipsTv, upload);
        }
        // getResourceName resolves id against the root view's Resources, giving the
        // package-qualified name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
