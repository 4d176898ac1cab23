/*
 * Maps the views of the item_model layout onto typed fields for one list item, with the root
 * LinearLayout reachable through getRoot. Both inflate methods inflate that layout and end in
 * bind, which can also be called on a root inflated elsewhere. bind checks each required id in
 * turn and throws for the first one it cannot find; each id carries an m_ prefix that the matching
 * field name drops.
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

public final class ItemModelBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A list nested inside each item, bound from R.id.m_introduce_rv.
     */
    @NonNull
    public final RecyclerView introduceRv;

    @NonNull
    public final ImageView modelIv;

    @NonNull
    public final LinearLayout modelLl;

    @NonNull
    public final LinearLayout modelMaskLl;

    @NonNull
    public final ImageView modelSelectIv;

    @NonNull
    public final TextView modelTv;

    /**
     * Called only from bind after every view has been checked, so no null reaches these fields.
     */
    private ItemModelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView introduceRv,
            @NonNull ImageView modelIv, @NonNull LinearLayout modelLl,
            @NonNull LinearLayout modelMaskLl, @NonNull ImageView modelSelectIv,
            @NonNull TextView modelTv) {
        this.rootView = rootView;
        this.introduceRv = introduceRv;
        this.modelIv = modelIv;
        this.modelLl = modelLl;
        this.modelMaskLl = modelMaskLl;
        this.modelSelectIv = modelSelectIv;
        this.modelTv = modelTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater give the root layout params that suit
        // the parent.
        View root = inflater.inflate(R.layout.item_model, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out leaves id holding the id that was not found, which the code below the block
        // turns into a resource name.
        missingId: {
            id = R.id.m_introduce_rv;
            RecyclerView introduceRv = rootView.findViewById(id);
            if (introduceRv == null) {
                break missingId;
            }

            id = R.id.m_model_iv;
            ImageView modelIv = rootView.findViewById(id);
            if (modelIv == null) {
                break missingId;
            }

            id = R.id.m_model_ll;
            LinearLayout modelLl = rootView.findViewById(id);
            if (modelLl == null) {
                break missingId;
            }

            id = R.id.m_model_mask_ll;
            LinearLayout modelMaskLl = rootView.findViewById(id);
            if (modelMaskLl == null) {
                break missingId;
            }

            id = R.id.m_model_select_iv;
            ImageView modelSelectIv = rootView.findViewById(id);
            if (modelSelectIv == null) {
                break missingId;
            }

            id = R.id.m_model_tv;
            TextView modelTv = rootView.findViewById(id);
            if (modelTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
            return new ItemModelBinding((LinearLayout) rootView, introduceRv, modelIv, modelLl,
                    modelMaskLl, modelSelectIv, modelTv);
        }
        // If m_model_tv alone is missing, every earlier lookup passes and the message names a
        // resource ending in id/m_model_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
