/*
 * Binds the evaluation screen: the rating bar, text input, character-limit label, title and root
 * layout are stored in EvaActivity fields, and the back and evaluate views get click listeners.
 * Every lookup is required, so a layout without one of the ids makes the constructor throw. After
 * unbind the activity's fields are null, and a second unbind throws.
 */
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
 * Holds the views of one EvaActivity and the two click listeners that both route to handleClick.
 */
public class EvaActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: unbind reads it, nulls it, and throws if it was already null.
   */
  private EvaActivity target;

  private View backView;

  private View evaView;

  @UiThread
  public EvaActivity_ViewBinding(EvaActivity target) {
    // Uses the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaActivity_ViewBinding(final EvaActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'rootLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'titleView'", TextView.class);
    // The class given as the last argument is checked against the found view, so a different
    // widget type under this id throws instead of being assigned.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.m_eva_star, "field 'ratingBar'", SimpleRatingBar.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'inputEdit'", EditText.class);
    target.limitView = Utils.findRequiredViewAsType(source, R.id.m_limit_tv, "field 'limitView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'handleClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_eva_tv, "method 'handleClick'");
    evaView = view;
    // Both listeners call the same method, so handleClick must tell the back and evaluate views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleView = null;
    target.ratingBar = null;
    target.inputEdit = null;
    target.limitView = null;

    // Removing the listeners means a later tap no longer calls handleClick on an activity whose
    // view fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    evaView.setOnClickListener(null);
    evaView = null;
  }
}
