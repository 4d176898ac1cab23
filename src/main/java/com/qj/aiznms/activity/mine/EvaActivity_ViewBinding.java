package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qj.aiznms.R;

/**
 * Holds the views of one EvaActivity and the two click listeners that both route to onViewClicked.
 */
public class EvaActivity_ViewBinding implements Unbinder {
  private EvaActivity target;

  private View backView;

  private View evaView;

  @UiThread
  public EvaActivity_ViewBinding(EvaActivity target) {
    // Uses the decor view, so the layout must be inflated before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaActivity_ViewBinding(final EvaActivity target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEvaStar = Utils.findRequiredViewAsType(source, R.id.m_eva_star, "field 'mEvaStar'", SimpleRatingBar.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
    target.mLimitTv = Utils.findRequiredViewAsType(source, R.id.m_limit_tv, "field 'mLimitTv'", TextView.class);
    View view;
    // The back and evaluate views bind no field; their only reference is kept in this binding so
    // unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_eva_tv, "method 'onViewClicked'");
    evaView = view;
    // Both listeners call the same method, so onViewClicked must tell the back and evaluate views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaActivity target = this.target;
    // Guards against a double unbind; the target is cleared first so a throw partway through still
    // leaves it marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mEvaStar = null;
    target.mInputEt = null;
    target.mLimitTv = null;

    // Detaching the listeners releases the captured activity reference held by each anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
    evaView.setOnClickListener(null);
    evaView = null;
  }
}
