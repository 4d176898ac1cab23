/*
 * Inflates or wraps the adapter_vip layout and keeps its root LinearLayout plus seven children: an
 * inner LinearLayout and six TextViews (old price, price, time, tip, unit and the one stored as
 * tagIv). Both inflate overloads end in bind, which resolves every child by ID in declaration
 * order and builds the binding only when all seven exist.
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

public final class VipAdapterBinding
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView oldPriceTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView unitTv;
    @NonNull
    public final TextView tagIv;

    private VipAdapterBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout itemLayout,
                                   @NonNull TextView oldPriceTv,
                                   @NonNull TextView priceTv,
                                   @NonNull TextView timeTv,
                                   @NonNull TextView tipTv,
                                   @NonNull TextView unitTv,
                                   @NonNull TextView tagIv) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.oldPriceTv = oldPriceTv;
        this.priceTv = priceTv;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
        this.unitTv = unitTv;
        this.tagIv = tagIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent only to get layout parameters; it is added by hand
        // afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipAdapterBinding bind(@NonNull View rootView) {
        // Updated before each of the seven lookups so a break reports the first ID not found; for
        // instance, if m_price_tv is missing, the message names it even when later views are also
        // absent.
        int id;
        missingId: {
            id = R.id.layout;
            // The inner layout under R.id.layout is a separate field from the root; findViewById
            // also checks the view it is called on, so the root itself would match if it carried
            // this ID.
            LinearLayout itemLayout = rootView.findViewById(R.id.layout);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.m_old_price_tv;
            TextView oldPriceTv = rootView.findViewById(R.id.m_old_price_tv);
            if (oldPriceTv == null) {
                break missingId;
            }

            id = R.id.m_price_tv;
            TextView priceTv = rootView.findViewById(R.id.m_price_tv);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView timeTv = rootView.findViewById(R.id.m_time_tv);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipTv = rootView.findViewById(R.id.m_tip_tv);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.m_unit_tv;
            TextView unitTv = rootView.findViewById(R.id.m_unit_tv);
            if (unitTv == null) {
                break missingId;
            }

            id = R.id.tag_iv;
            // tag_iv is bound as a TextView, so the layout must declare a TextView or subclass
            // under this ID, otherwise the implicit cast throws ClassCastException.
            TextView tagIv = rootView.findViewById(R.id.tag_iv);
            if (tagIv == null) {
                break missingId;
            }

            return new VipAdapterBinding((LinearLayout) rootView, itemLayout, oldPriceTv, priceTv,
                    timeTv, tipTv, unitTv, tagIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
