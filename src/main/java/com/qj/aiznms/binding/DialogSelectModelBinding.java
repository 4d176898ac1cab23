/*
 * Binds the four required views of the dialog_select_model layout, a close icon, a confirm text, a
 * list and a tip text, to final fields under a LinearLayout root. The inflate methods create the
 * tree and delegate to bind. bind looks each view up in a fixed order and throws for the first one
 * that is missing. It returns a holder only when all four are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogSelectModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView mConfirmTv;

    @NonNull
    public final RecyclerView mModelRv;

    @NonNull
    public final TextView mTipTv;

    /**
     * Private so that only bind, after its null checks, can build an instance.
     */
    private DialogSelectModelBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView mConfirmTv,
            @NonNull RecyclerView mModelRv, @NonNull TextView mTipTv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.mConfirmTv = mConfirmTv;
        this.mModelRv = mModelRv;
        this.mTipTv = mTipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the attach below happens only on request. A true
        // attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.dialog_select_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectModelBinding bind(@NonNull View rootView) {
        // After a failed lookup this still holds that view's ID, which the error message reports.
        int id;
        // Lookups run iv_close, m_confirm_tv, m_model_rv, m_tip_tv. The first null exits the
        // block, so with several views absent, only the earliest is named.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.m_confirm_tv;
            TextView mConfirmTv = rootView.findViewById(id);
            if (mConfirmTv == null) {
                break missingId;
            }

            id = R.id.m_model_rv;
            RecyclerView mModelRv = rootView.findViewById(id);
            if (mModelRv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView mTipTv = rootView.findViewById(id);
            if (mTipTv == null) {
                break missingId;
            }

            // Casting assumes the layout root is a LinearLayout; a different root type throws
            // ClassCastException.
            return new DialogSelectModelBinding((LinearLayout) rootView, ivClose, mConfirmTv,
                    mModelRv, mTipTv);
        }
        // Only reached via a break; the resource name makes the missing ID readable in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
