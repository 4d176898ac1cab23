/*
 * Gives the feedback screen's code typed handles to its eight child views: three tag TextViews, a
 * commit TextView, two EditTexts, a picture grid and a picture image. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind; both paths end in
 * bind, which looks up each view by ID in a fixed order and builds the holder only when every
 * lookup succeeds. The first missing view stops the lookups and triggers an exception naming it,
 * so later views are never searched. The root is exposed as a FrameLayout via getRoot.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GridViewForScrollView;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final GridViewForScrollView picGrid;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  private FeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView firstTag,
      @NonNull TextView commitTv, @NonNull EditText feedbackEdit, @NonNull EditText mobileEdit,
      @NonNull GridViewForScrollView picGrid, @NonNull ImageView picImage,
      @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.firstTag = firstTag;
    this.commitTv = commitTv;
    this.feedbackEdit = feedbackEdit;
    this.mobileEdit = mobileEdit;
    this.picGrid = picGrid;
    this.picImage = picImage;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, leaving the returned view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach; parent only shapes layout params, and the addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that failed rather
    // than an earlier one.
    int id;
    missingId: {
      id = R.id.first_tag;
      TextView firstTag = (TextView) rootView.findViewById(id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView commitTv = (TextView) rootView.findViewById(id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEdit = (EditText) rootView.findViewById(id);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEdit = (EditText) rootView.findViewById(id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      // A view with this ID that is not a GridViewForScrollView fails with ClassCastException
      // here, not with the missing-view exception.
      GridViewForScrollView picGrid = (GridViewForScrollView) rootView.findViewById(id);
      if (picGrid == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picImage = (ImageView) rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = (TextView) rootView.findViewById(id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = (TextView) rootView.findViewById(id);
      if (thirdTag == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root is cast to FrameLayout
      // unchecked.
      return new FeedbackBinding((FrameLayout) rootView, firstTag, commitTv, feedbackEdit,
          mobileEdit, picGrid, picImage, secondTag, thirdTag);
    }
    // For example, if m_pic_iv is absent, id still holds R.id.m_pic_iv and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
