/*
 * Inflates or wraps the dialog_camera_limit layout and keeps references to its root LinearLayout,
 * a divider view, a close view and a confirm TextView. Both inflate overloads delegate to bind,
 * which resolves all three children by ID before constructing the binding.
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

public final class CameraLimitDialogBinding
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final View closeIv;
    @NonNull
    public final TextView sureTv;

    private CameraLimitDialogBinding(@NonNull LinearLayout rootView,
                                          @NonNull View divider,
                                          @NonNull View closeIv,
                                          @NonNull TextView sureTv) {
        this.rootView = rootView;
        this.divider = divider;
        this.closeIv = closeIv;
        this.sureTv = sureTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout parameters while keeping the
        // returned view the root itself; attaching happens afterwards, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_camera_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraLimitDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves it naming the first child not
        // found; for example, line1 if the divider is absent, even when the other two are missing
        // as well.
        int id;
        missingId: {
            id = R.id.line1;
            View divider = rootView.findViewById(R.id.line1);
            if (divider == null) {
                break missingId;
            }

            id = R.id.m_close_iv;
            View closeIv = rootView.findViewById(R.id.m_close_iv);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.m_sure_tv;
            // Unlike divider and closeIv, which accept any View, this child must be a TextView, or
            // the implicit cast on findViewById's result throws ClassCastException.
            TextView sureTv = rootView.findViewById(R.id.m_sure_tv);
            if (sureTv == null) {
                break missingId;
            }

            return new CameraLimitDialogBinding((LinearLayout) rootView, divider, closeIv, sureTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
