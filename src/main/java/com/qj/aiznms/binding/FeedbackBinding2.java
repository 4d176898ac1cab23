/*
 * Binds the activity_feedback2 layout, holding its ConstraintLayout root and eleven children as
 * final fields, one of them a nested CommonTitle2Binding for the included title. The inflate
 * overloads build the view tree and pass it to bind. bind resolves the ids one at a time in a
 * fixed order and stops at the first one that is absent, so only that one is reported even when
 * several are missing. A binding therefore exists only when all eleven lookups have succeeded.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GridViewForScrollView;

/**
 * 類描述：意見反饋界面綁定器
 */
public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstTagText;

  /**
   * Holds the binding that bind builds from the include_title view, not the view itself.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final GridViewForScrollView picGrid;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView secondTagText;

  @NonNull
  public final TextView thirdTagText;

  private FeedbackBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage,
      @NonNull TextView descriptionText,
      @NonNull TextView firstTagText,
      @NonNull CommonTitle2Binding includeTitle,
      @NonNull TextView commitText,
      @NonNull EditText feedbackEdit,
      @NonNull EditText mobileEdit,
      @NonNull GridViewForScrollView picGrid,
      @NonNull ImageView picImage,
      @NonNull TextView secondTagText,
      @NonNull TextView thirdTagText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.descriptionText = descriptionText;
    this.firstTagText = firstTagText;
    this.includeTitle = includeTitle;
    this.commitText = commitText;
    this.feedbackEdit = feedbackEdit;
    this.mobileEdit = mobileEdit;
    this.picGrid = picGrid;
    this.picImage = picImage;
    this.secondTagText = secondTagText;
    this.thirdTagText = thirdTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, so its
    // layout_ attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the parent only supplies layout params. The
    // explicit addView below attaches the view, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error can name the missing view
    int id;
    // Each lookup sets id before calling findViewById, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.content_iv;
      ImageView contentImage = rootView.findViewById(R.id.content_iv);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionText = rootView.findViewById(R.id.description_tv);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.first_tag;
      TextView firstTagText = rootView.findViewById(R.id.first_tag);
      if (firstTagText == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is fetched as a plain View and handed to CommonTitle2Binding.bind. That call
      // runs before the lookups after it, so any failure it raises comes before a check of the
      // later ids.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_commit_tv;
      TextView commitText = rootView.findViewById(R.id.m_commit_tv);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEdit = rootView.findViewById(R.id.m_feedback_et);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEdit = rootView.findViewById(R.id.m_mobile_et);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView picGrid = rootView.findViewById(R.id.m_pic_gv);
      if (picGrid == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picImage = rootView.findViewById(R.id.m_pic_iv);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTagText = rootView.findViewById(R.id.second_tag);
      if (secondTagText == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTagText = rootView.findViewById(R.id.third_tag);
      if (thirdTagText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FeedbackBinding2((ConstraintLayout) rootView, contentImage, descriptionText,
          firstTagText, binding_includeTitle, commitText, feedbackEdit, mobileEdit, picGrid,
          picImage, secondTagText, thirdTagText);
    }
    // getResourceName turns the numeric id into its resource name. For example, if m_pic_gv is
    // absent, the message contains a name ending in m_pic_gv rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
