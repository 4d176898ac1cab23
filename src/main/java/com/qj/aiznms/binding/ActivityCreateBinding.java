/*
 * Gives typed access to the views of the activity_create layout: a root LinearLayout and nine
 * descendants, among them a ConstraintLayout, a GridViewForScrollView and a MarqueeView from the
 * marqueeview library. Both inflate overloads build the tree and pass its root to bind. bind looks
 * up each descendant once, in a fixed order, and either fills every final field or throws with the
 * resource name of the first view it does not find. Once built, the instance holds only
 * references, so later changes to the view tree do not update its fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

public final class ActivityCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final GridViewForScrollView modelGv;

  @NonNull
  public final LinearLayout modelLl;

  @NonNull
  public final ImageView moreModelIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView iv,
      @NonNull LinearLayout layout, @NonNull TextView createTv,
      @NonNull GridViewForScrollView modelGv, @NonNull LinearLayout modelLl,
      @NonNull ImageView moreModelIv, @NonNull TextView nameTv, @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.iv = iv;
    this.layout = layout;
    this.createTv = createTv;
    this.modelGv = modelGv;
    this.modelLl = modelLl;
    this.moreModelIv = moreModelIv;
    this.nameTv = nameTv;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent layout params and does not attach it to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater so the returned View is always the layout root
    // rather than the parent. The root is then added by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If the labelled block finishes without a break, it returns; every break skips to the throw
    // below. For example, if iv and marqueeView are both missing, the loop stops at iv, id equals
    // R.id.iv, and the message names iv.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = rootView.findViewById(R.id.m_create_tv);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_model_gv;
      GridViewForScrollView modelGv = rootView.findViewById(R.id.m_model_gv);
      if (modelGv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout modelLl = rootView.findViewById(R.id.m_model_ll);
      if (modelLl == null) {
        break missingId;
      }

      id = R.id.m_more_model_iv;
      ImageView moreModelIv = rootView.findViewById(R.id.m_more_model_iv);
      if (moreModelIv == null) {
        break missingId;
      }

      // m_name_tv is also looked up by LayoutInput2Binding. Each binding searches only below its
      // own root, so the shared id does not cause a clash.
      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(R.id.m_name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = rootView.findViewById(R.id.marqueeView);
      if (marqueeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new ActivityCreateBinding((LinearLayout) rootView, constraintLayout, iv, layout,
          createTv, modelGv, modelLl, moreModelIv, nameTv, marqueeView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
