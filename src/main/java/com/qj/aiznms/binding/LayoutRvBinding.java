/*
 * Binds the list and the refresh container of the layout_rv layout under a LinearLayout root.
 * inflate creates the view tree and delegates to bind. bind looks up recycler_view and then
 * refresh_layout and builds the holder only when both exist. When a view is absent, bind throws an
 * exception naming the first missing ID, so callers never receive a partly filled binding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private; only bind calls it, after both lookups have returned non-null views.
     */
    private LayoutRvBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params; the three-argument form
        // accepts one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added only on request. With attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.layout_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is checked first. If it is missing, refresh_layout is never looked up and
        // the error names recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise
            // ClassCastException.
            return new LayoutRvBinding((LinearLayout) rootView, recyclerView, refreshLayout);
        }
        // id still holds the ID from the failed lookup; its resource name goes into the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
