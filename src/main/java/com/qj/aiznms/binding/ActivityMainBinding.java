/*
 * Wraps the inflated activity_main layout, whose root is a FrameLayout, and holds typed references
 * to eighteen views found by id under that root. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing root to bind. Both routes end in bind, which looks
 * up every required view and only then calls the private constructor. Every public field is
 * therefore non-null on any instance, and a missing view aborts with an exception instead of
 * producing a partial binding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.NoSlideViewPager;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView assistantIv;

  @NonNull
  public final TextView assistantTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView createIv;

  @NonNull
  public final LinearLayout createLl;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final TextView mineTv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTv;

  @NonNull
  public final LinearLayout privateAssistantLl;

  @NonNull
  public final NoSlideViewPager viewpager;

  /**
   * Only bind calls this, after each view argument has passed its null check, so the NonNull
   * annotations hold for every instance.
   */
  private ActivityMainBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView assistantIv,
      @androidx.annotation.NonNull TextView assistantTv,
      @androidx.annotation.NonNull LinearLayout bottomLl,
      @androidx.annotation.NonNull ImageView createIv,
      @androidx.annotation.NonNull LinearLayout createLl,
      @androidx.annotation.NonNull TextView createTv,
      @androidx.annotation.NonNull ImageView homeIv,
      @androidx.annotation.NonNull LinearLayout homeLl,
      @androidx.annotation.NonNull TextView homeTv,
      @androidx.annotation.NonNull ImageView mineIv,
      @androidx.annotation.NonNull LinearLayout mineLl,
      @androidx.annotation.NonNull TextView mineTv,
      @androidx.annotation.NonNull LinearLayout rootLl,
      @androidx.annotation.NonNull ImageView videoIv,
      @androidx.annotation.NonNull LinearLayout videoLl,
      @androidx.annotation.NonNull TextView videoTv,
      @androidx.annotation.NonNull LinearLayout privateAssistantLl,
      @androidx.annotation.NonNull NoSlideViewPager viewpager) {
    this.rootView = rootView;
    this.assistantIv = assistantIv;
    this.assistantTv = assistantTv;
    this.bottomLl = bottomLl;
    this.createIv = createIv;
    this.createLl = createLl;
    this.createTv = createTv;
    this.homeIv = homeIv;
    this.homeLl = homeLl;
    this.homeTv = homeTv;
    this.mineIv = mineIv;
    this.mineLl = mineLl;
    this.mineTv = mineTv;
    this.rootLl = rootLl;
    this.videoIv = videoIv;
    this.videoLl = videoLl;
    this.videoTv = videoTv;
    this.privateAssistantLl = privateAssistantLl;
    this.viewpager = viewpager;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the returned binding's root is already in the parent's
      // hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityMainBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view.
    // For example, if every view up to m_create_ll is present but m_create_tv is not, id ends as
    // R.id.m_create_tv. Only that name is reported, even if later views are missing too.
    missingId: {
      id = R.id.m_assistant_iv;
      ImageView assistantIv = rootView.findViewById(id);
      if (assistantIv == null) {
        break missingId;
      }

      id = R.id.m_assistant_tv;
      TextView assistantTv = rootView.findViewById(id);
      if (assistantTv == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.m_create_iv;
      ImageView createIv = rootView.findViewById(id);
      if (createIv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout createLl = rootView.findViewById(id);
      if (createLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = rootView.findViewById(id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView homeIv = rootView.findViewById(id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout homeLl = rootView.findViewById(id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView homeTv = rootView.findViewById(id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mineIv = rootView.findViewById(id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mineLl = rootView.findViewById(id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mineTv = rootView.findViewById(id);
      if (mineTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.m_video_ll;
      LinearLayout videoLl = rootView.findViewById(id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.m_video_tv;
      TextView videoTv = rootView.findViewById(id);
      if (videoTv == null) {
        break missingId;
      }

      id = R.id.private_assistant_ll;
      LinearLayout privateAssistantLl = rootView.findViewById(id);
      if (privateAssistantLl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoSlideViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout, so
      // bind accepts only roots of that type.
      return new ActivityMainBinding((FrameLayout) rootView, assistantIv, assistantTv, bottomLl,
          createIv, createLl, createTv, homeIv, homeLl, homeTv, mineIv, mineLl, mineTv, rootLl,
          videoIv, videoLl, videoTv, privateAssistantLl, viewpager);
    }
    // Reached only through a break, so id holds the first missing view, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
