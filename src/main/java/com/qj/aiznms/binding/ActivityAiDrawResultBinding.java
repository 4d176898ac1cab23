/*
 * Wraps the views of the activity_ai_draw_result layout in one object so callers reach each child
 * through a typed field instead of repeated lookups. Callers either inflate the layout, which
 * builds the view tree and hands its root to bind, or call bind on a tree they already hold. bind
 * looks up every required child once and either returns a fully populated instance or throws.
 * Because the constructor is private and reached only from bind after its null checks, no field is
 * null on a returned instance.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

public final class ActivityAiDrawResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callWordTv;

    @NonNull
    public final ConstraintLayout mPicLl;

    @NonNull
    public final TextView mPromptTv;

    @NonNull
    public final TextView mTipTv;

    @NonNull
    public final TextView showPictureNum;

    @NonNull
    public final ViewPager2 showPictureViewPager;

    @NonNull
    public final GradientView submitGv;

    /**
     * Private so instances come only from bind, which has already confirmed that each argument was
     * found.
     */
    private ActivityAiDrawResultBinding( @NonNull LinearLayout rootView, @NonNull TextView callWordTv,
            @NonNull ConstraintLayout mPicLl, @NonNull TextView mPromptTv, @NonNull TextView mTipTv,
            @NonNull TextView showPictureNum, @NonNull ViewPager2 showPictureViewPager,
            @NonNull GradientView submitGv) {
        this.rootView = rootView;
        this.callWordTv = callWordTv;
        this.mPicLl = mPicLl;
        this.mPromptTv = mPromptTv;
        this.mTipTv = mTipTv;
        this.showPictureNum = showPictureNum;
        this.showPictureViewPager = showPictureViewPager;
        this.submitGv = submitGv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself rather than the parent, which is what
        // bind needs, while the parent still supplies the root's layout params. Attaching is then
        // done by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_draw_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiDrawResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed,
        // skipping the constructor call. Lookups run in field order, so only the first missing
        // view is reported.
        missingId: {
            id = R.id.call_word_tv;
            TextView callWordTv = rootView.findViewById(id);
            if (callWordTv == null) {
                break missingId;
            }

            id = R.id.m_pic_ll;
            ConstraintLayout mPicLl = rootView.findViewById(id);
            if (mPicLl == null) {
                break missingId;
            }

            id = R.id.m_prompt_tv;
            TextView mPromptTv = rootView.findViewById(id);
            if (mPromptTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView mTipTv = rootView.findViewById(id);
            if (mTipTv == null) {
                break missingId;
            }

            id = R.id.show_picture_num;
            TextView showPictureNum = rootView.findViewById(id);
            if (showPictureNum == null) {
                break missingId;
            }

            id = R.id.show_picture_view_pager;
            ViewPager2 showPictureViewPager = rootView.findViewById(id);
            if (showPictureViewPager == null) {
                break missingId;
            }

            id = R.id.submit_gv;
            GradientView submitGv = rootView.findViewById(id);
            if (submitGv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree's root is not a LinearLayout, even
            // when every child was found.
            return new ActivityAiDrawResultBinding((LinearLayout) rootView, callWordTv, mPicLl,
                    mPromptTv, mTipTv, showPictureNum, showPictureViewPager, submitGv);
        }
        // getResourceName returns the package:type/entry form, so a tree lacking submit_gv fails
        // with a message ending in id/submit_gv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
