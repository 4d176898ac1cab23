/*
 * Holds typed references to the views of the activity_my_video_work layout: the title include, a
 * draggable image, the refresh container, a tip text and a list. Either inflate method builds the
 * view tree from that layout and passes the root to bind. bind finds each required child by ID and
 * packs them into one immutable holder. A holder exists only when every child is found; otherwise
 * bind throws, naming the first ID that was absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.DraggableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyVideoWorkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final DraggableImageView refreshIv;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final RecyclerView workRv;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityMyVideoWorkBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonTitle2Binding includeTitle, @NonNull DraggableImageView refreshIv,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvTip,
            @NonNull RecyclerView workRv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.refreshIv = refreshIv;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvTip = tvTip;
        this.workRv = workRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyVideoWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container; use the three-argument
        // form when those matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyVideoWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a given parent supply layout params for the root while the attach
        // step below stays here. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_my_video_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyVideoWorkBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break it still holds the ID of the view that was
        // not found.
        int id;
        // Any null lookup breaks out of this labeled block and skips the constructor. Checks run
        // in this order, so if refresh_iv and tv_tip are both absent, the error names refresh_iv.
        missingId: {
            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // The included title layout gets its own binding, built over the view found for
            // include_title.
            CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

            id = R.id.refresh_iv;
            DraggableImageView refreshIv = rootView.findViewById(id);
            if (refreshIv == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.work_rv;
            RecyclerView workRv = rootView.findViewById(id);
            if (workRv == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMyVideoWorkBinding((RelativeLayout) rootView, binding_includeTitle,
                    refreshIv, smartRefreshLayout, tvTip, workRv);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
