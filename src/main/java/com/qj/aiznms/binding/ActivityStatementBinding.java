/*
 * Finds the five text views of the statement layout, whose root is a LinearLayout, and holds them
 * as final public fields. Both inflate overloads build the view tree and pass it to bind, the
 * single place that resolves views and creates an instance. A returned binding has every lookup
 * filled, and otherwise an exception names the first missing view.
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

public final class ActivityStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView xieyiTv;

  /**
   * Private, so every instance comes from bind, after each view argument has passed a null check.
   */
  private ActivityStatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv,
      @NonNull TextView contentTv,
      @NonNull TextView nameTv,
      @NonNull TextView sureTv,
      @NonNull TextView xieyiTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.sureTv = sureTv;
    this.xieyiTv = xieyiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // from that parent without adding it. The root is added only in the next step, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.m_cancle_tv;
      TextView cancelTv = rootView.findViewById(R.id.m_cancle_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView contentTv = rootView.findViewById(R.id.m_content_tv);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(R.id.m_name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureTv = rootView.findViewById(R.id.m_sure_tv);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView xieyiTv = rootView.findViewById(R.id.m_xieyi_tv);
      if (xieyiTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityStatementBinding((LinearLayout) rootView, cancelTv, contentTv, nameTv,
          sureTv, xieyiTv);
    }
    // If m_sure_tv is absent, the three lookups before it passed and id was last set to
    // R.id.m_sure_tv. Its full resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
