/*
 * Binds the dubbing-selection layout: a cancel text, a background-music image inside its relative
 * layout, a sliding tab strip, a speed seek bar with its text, and a view pager. Callers either
 * inflate the layout or bind an existing view, and both paths end in bind, which looks up all
 * seven required children by ID in declared order. When every lookup succeeds it builds an
 * instance holding them; otherwise no instance is made and a NullPointerException names the
 * missing ID.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

/**
 * 选择配音
 */
public final class ActivitySelectDubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView bgmIv;

  @NonNull
  public final RelativeLayout bgmRl;

  @NonNull
  public final SlidingTabLayout slideTab;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySelectDubbingBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
      @NonNull ImageView bgmIv, @NonNull RelativeLayout bgmRl,
      @NonNull SlidingTabLayout slideTab, @NonNull SeekBar sbSpeed, @NonNull TextView tvSpeed,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.bgmIv = bgmIv;
    this.bgmRl = bgmRl;
    this.slideTab = slideTab;
    this.sbSpeed = sbSpeed;
    this.tvSpeed = tvSpeed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens explicitly below, so a true
    // attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_select_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDubbingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error message: if both m_bgm_iv and viewpager were absent, the
    // break fires at m_bgm_iv first and only that name is reported.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_bgm_iv;
      ImageView bgmIv = rootView.findViewById(id);
      if (bgmIv == null) {
        break missingId;
      }

      id = R.id.m_bgm_rl;
      RelativeLayout bgmRl = rootView.findViewById(id);
      if (bgmRl == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      // The result of findViewById is cast to SlidingTabLayout at assignment, so a view of another
      // class under this ID throws ClassCastException rather than breaking to the error path.
      SlidingTabLayout slideTab = rootView.findViewById(id);
      if (slideTab == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySelectDubbingBinding((LinearLayout) rootView, cancelTv, bgmIv, bgmRl,
          slideTab, sbSpeed, tvSpeed, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
