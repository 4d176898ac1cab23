/*
 * Binds the views of the activity_ai_draw layout to typed public fields, two text views and a view
 * pager under a ConstraintLayout root. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each view by id and throws a NullPointerException naming
 * the first id not found. getRoot returns the root so callers can use it as the content view.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qj.app.R;

public final class ActivityAiDrawBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageToImageTv;

  @NonNull
  public final TextView textToImageTv;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAiDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageToImageTv, @NonNull TextView textToImageTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageToImageTv = imageToImageTv;
    this.textToImageTv = textToImageTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params, and
    // attaching is done by hand below; that step needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ai_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.m_image_to_image_tv;
      TextView imageToImageTv = rootView.findViewById(id);
      if (imageToImageTv == null) {
        break missingId;
      }

      id = R.id.m_text_to_image_tv;
      TextView textToImageTv = rootView.findViewById(id);
      if (textToImageTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with ClassCastException.
      return new ActivityAiDrawBinding((ConstraintLayout) rootView, imageToImageTv, textToImageTv,
          viewPager);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
