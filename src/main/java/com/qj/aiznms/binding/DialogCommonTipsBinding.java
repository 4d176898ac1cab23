/*
 * Wraps the views of the dialog_common_tips layout so callers reach them as typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing view tree to bind, and both paths end in bind. bind finds all twelve child
 * views by ID and throws a NullPointerException naming the first one that is absent. Otherwise it
 * builds an instance holding the root and the found views, and after that no further lookups
 * happen.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * The public view fields are final and set once in the constructor; they are non-null because bind
 * refuses to build an instance when any lookup returns null.
 */
public final class DialogCommonTipsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the incoming view to LinearLayout, so a root of
     * another type fails with a ClassCastException before any instance exists.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout cancelBtn;

    @androidx.annotation.NonNull
    public final TextView dialogCommonContent;

    @androidx.annotation.NonNull
    public final ImageView dialogCommonIvLeftLine;

    @androidx.annotation.NonNull
    public final ImageView dialogCommonIvLeftLineClick;

    @androidx.annotation.NonNull
    public final ProgressBar dialogCommonProgressLine;

    @androidx.annotation.NonNull
    public final ProgressBar dialogCommonProgressRound;

    @androidx.annotation.NonNull
    public final TextView dialogCommonProgressTxt;

    @androidx.annotation.NonNull
    public final TextView dialogCommonTvLeft;

    @androidx.annotation.NonNull
    public final TextView dialogCommonTvRight;

    @androidx.annotation.NonNull
    public final TextView dialogCommonTvTitle;

    @androidx.annotation.NonNull
    public final View dialogCommonViewTitleSpace;

    @androidx.annotation.NonNull
    public final ProgressBar indeterminateProgress;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private DialogCommonTipsBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout cancelBtn,
            @androidx.annotation.NonNull TextView dialogCommonContent,
            @androidx.annotation.NonNull ImageView dialogCommonIvLeftLine,
            @androidx.annotation.NonNull ImageView dialogCommonIvLeftLineClick,
            @androidx.annotation.NonNull ProgressBar dialogCommonProgressLine,
            @androidx.annotation.NonNull ProgressBar dialogCommonProgressRound,
            @androidx.annotation.NonNull TextView dialogCommonProgressTxt,
            @androidx.annotation.NonNull TextView dialogCommonTvLeft,
            @androidx.annotation.NonNull TextView dialogCommonTvRight,
            @androidx.annotation.NonNull TextView dialogCommonTvTitle,
            @androidx.annotation.NonNull View dialogCommonViewTitleSpace,
            @androidx.annotation.NonNull ProgressBar indeterminateProgress) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.dialogCommonContent = dialogCommonContent;
        this.dialogCommonIvLeftLine = dialogCommonIvLeftLine;
        this.dialogCommonIvLeftLineClick = dialogCommonIvLeftLineClick;
        this.dialogCommonProgressLine = dialogCommonProgressLine;
        this.dialogCommonProgressRound = dialogCommonProgressRound;
        this.dialogCommonProgressTxt = dialogCommonProgressTxt;
        this.dialogCommonTvLeft = dialogCommonTvLeft;
        this.dialogCommonTvRight = dialogCommonTvRight;
        this.dialogCommonTvTitle = dialogCommonTvTitle;
        this.dialogCommonViewTitleSpace = dialogCommonViewTitleSpace;
        this.indeterminateProgress = indeterminateProgress;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the exact view that was given to bind; the LinearLayout return type narrows the
        // View type that ViewBinding declares.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogCommonTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no parent-derived LayoutParams and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogCommonTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the layout's own top view
        // rather than the parent; a non-null parent still supplies the LayoutParams for the root,
        // and attaching is left to addView below.
        View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogCommonTipsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        missingId: {
            // Each lookup writes id before calling findViewById, and the checks run in this fixed
            // order, so only the first missing view is reported even when several are absent.
            id = R.id.cancelBtn;
            LinearLayout cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_common_content;
            TextView dialogCommonContent = rootView.findViewById(id);
            if (dialogCommonContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_iv_left_line;
            ImageView dialogCommonIvLeftLine = rootView.findViewById(id);
            if (dialogCommonIvLeftLine == null) {
                break missingId;
            }

            id = R.id.dialog_common_iv_left_line_click;
            ImageView dialogCommonIvLeftLineClick = rootView.findViewById(id);
            if (dialogCommonIvLeftLineClick == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_line;
            ProgressBar dialogCommonProgressLine = rootView.findViewById(id);
            if (dialogCommonProgressLine == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_round;
            ProgressBar dialogCommonProgressRound = rootView.findViewById(id);
            if (dialogCommonProgressRound == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_txt;
            TextView dialogCommonProgressTxt = rootView.findViewById(id);
            if (dialogCommonProgressTxt == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_left;
            TextView dialogCommonTvLeft = rootView.findViewById(id);
            if (dialogCommonTvLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_rigth;
            TextView dialogCommonTvRight = rootView.findViewById(id);
            if (dialogCommonTvRight == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_title;
            TextView dialogCommonTvTitle = rootView.findViewById(id);
            if (dialogCommonTvTitle == null) {
                break missingId;
            }

            id = R.id.dialog_common_view_title_space;
            View dialogCommonViewTitleSpace = rootView.findViewById(id);
            if (dialogCommonViewTitleSpace == null) {
                break missingId;
            }

            id = R.id.indeterminate_progress;
            ProgressBar indeterminateProgress = rootView.findViewById(id);
            if (indeterminateProgress == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast requires the layout's
            // top-level view to be a LinearLayout.
            return new DialogCommonTipsBinding((LinearLayout) rootView, cancelBtn, dialogCommonContent,
                    dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
                    dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
                    dialogCommonTvRight, dialogCommonTvTitle, dialogCommonViewTitleSpace,
                    indeterminateProgress);
        }
        // Example: if only dialog_common_content is absent, id still equals
        // R.id.dialog_common_content, and getResourceName turns it into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
