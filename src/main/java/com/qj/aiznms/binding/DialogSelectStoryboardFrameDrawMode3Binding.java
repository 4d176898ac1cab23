/*
 * Gives typed access to the views of the dialog_select_storyboard_frame_draw_mode3 layout: two
 * text views, two recycler views and a linear layout under a ConstraintLayout root. Inflating goes
 * through inflate, which then calls bind. bind looks up the five views by ID in a fixed order and
 * either builds an instance holding them or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogSelectStoryboardFrameDrawMode3Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView generateMethod;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView tvApply;

    @androidx.annotation.NonNull
    public final LinearLayout videoRatioLayout;

    @androidx.annotation.NonNull
    public final RecyclerView videoRatioList;

    /**
     * Only bind calls this, so each argument has already been checked to be non-null.
     */
    private DialogSelectStoryboardFrameDrawMode3Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView generateMethod, @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull TextView tvApply, @androidx.annotation.NonNull LinearLayout videoRatioLayout,
            @androidx.annotation.NonNull RecyclerView videoRatioList) {
        this.rootView = rootView;
        this.generateMethod = generateMethod;
        this.recyclerView = recyclerView;
        this.tvApply = tvApply;
        this.videoRatioLayout = videoRatioLayout;
        this.videoRatioList = videoRatioList;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogSelectStoryboardFrameDrawMode3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no layout params from a parent and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogSelectStoryboardFrameDrawMode3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so root is the layout's own top view; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_select_storyboard_frame_draw_mode3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogSelectStoryboardFrameDrawMode3Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the error code, with id still
        // holding the ID of the view that was not found.
        missingId: {
            id = R.id.generate_method;
            TextView generateMethod = rootView.findViewById(id);
            if (generateMethod == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = rootView.findViewById(id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.video_ratio_layout;
            LinearLayout videoRatioLayout = rootView.findViewById(id);
            if (videoRatioLayout == null) {
                break missingId;
            }

            id = R.id.video_ratio_list;
            RecyclerView videoRatioList = rootView.findViewById(id);
            if (videoRatioList == null) {
                break missingId;
            }

            // The cast needs the layout's top-level view to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown instead of the missing-ID error.
            return new DialogSelectStoryboardFrameDrawMode3Binding((ConstraintLayout) rootView,
                    generateMethod, recyclerView, tvApply, videoRatioLayout, videoRatioList);
        }
        // getResourceName turns the numeric id into its package:type/entry name, for example the
        // full name of video_ratio_list if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
