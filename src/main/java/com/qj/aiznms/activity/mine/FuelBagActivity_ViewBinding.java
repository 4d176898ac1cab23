/*
 * Binds FuelBagActivity's layout views into the activity's fields and routes clicks on four views
 * to its onViewClicked method, using ButterKnife's lookup helpers. The constructor finds each view
 * by resource id under a root view, casts it where a field needs a type, stores it on the target,
 * and keeps each clickable view in its own field. unbind must run at most once: it nulls the
 * target's view fields and detaches the listeners, and a second call throws.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

public class FuelBagActivity_ViewBinding implements Unbinder {
    private FuelBagActivity target;
    /**
     * Clickable views are kept here only so unbind can detach their listeners; the back and
     * privacy views have no field on the activity.
     */
    private View backClickView;
    private View moneyGradientClickView;
    private View choiceClickView;
    private View privacyClickView;

    @UiThread
    public FuelBagActivity_ViewBinding(FuelBagActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set;
        // otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FuelBagActivity_ViewBinding(final FuelBagActivity target, View source) {
        this.target = target;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // If the id is missing from the layout, the description string goes into the exception
        // message; one lookup serves both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.money_gradient_view, "field 'mMoneyGradientView' and method 'onViewClicked'");
        target.mMoneyGradientView = Utils.castView(view, R.id.money_gradient_view, "field 'mMoneyGradientView'", GradientView.class);
        this.moneyGradientClickView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending; every click view here forwards to the same onViewClicked, passing the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFuelBagGv = Utils.findRequiredViewAsType(source, R.id.m_fuel_bag_gv, "field 'mFuelBagGv'", GridViewForScrollView.class);
        target.mVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.m_video_time_tv, "field 'mVideoTimeTv'", TextView.class);
        target.mVideoImgTv = Utils.findRequiredViewAsType(source, R.id.m_video_img_tv, "field 'mVideoImgTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
        target.mChoiceIv = Utils.castView(view2, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
        this.choiceClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.m_total_time_tv, "field 'mTotalTimeTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
        // The back view is bound only for its click, so it is looked up without a cast.
        View view3 = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        this.backClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        this.privacyClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FuelBagActivity target = this.target;
        // Clearing this.target first makes any later call take the throwing path below.
        if (target != null) {
            this.target = null;
            target.mRootLl = null;
            target.mTitleTv = null;
            target.mMoneyGradientView = null;
            target.mFuelBagGv = null;
            target.mVideoTimeTv = null;
            target.mVideoImgTv = null;
            target.mChoiceIv = null;
            target.mTotalTimeTv = null;
            target.mTipTv = null;
            // Removing each listener drops the anonymous class's reference to the activity, so
            // views that outlive it no longer keep it reachable.
            this.moneyGradientClickView.setOnClickListener(null);
            this.moneyGradientClickView = null;
            this.choiceClickView.setOnClickListener(null);
            this.choiceClickView = null;
            this.backClickView.setOnClickListener(null);
            this.backClickView = null;
            this.privacyClickView.setOnClickListener(null);
            this.privacyClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
