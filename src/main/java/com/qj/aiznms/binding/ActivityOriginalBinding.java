/*
 * Binds the views of the activity_original layout to typed, non-null fields, so callers hold
 * direct references instead of repeating lookups. Callers either inflate the layout through one of
 * the inflate methods, which end in bind, or pass an existing view tree straight to bind. bind
 * looks up each required id in a fixed order and builds the binding only when every view is found.
 * Otherwise it fails with the resource name of the first id it could not find. getRoot returns the
 * outer LinearLayout given to the constructor.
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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.CustomSeekBar;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Instances cannot change after they are built: every field is final and is set once in the
 * private constructor, so bind is the only way to create one.
 */
public final class ActivityOriginalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root view to LinearLayout, so the
   * layout's top-level element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advancedTv;

  @NonNull
  public final TextView copyExtractionTv;

  /**
   * This field is filled from the id iv, not from an id named icon, so renaming that id in the
   * layout means changing the lookup in bind.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mAiOriginalTv;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final TextView mCompareTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final FrameLayout mHignOriginalLl;

  /**
   * The layout must declare this custom view type for the m_input_et id. findViewById's result is
   * cast to the declared type on assignment, so a different widget class there throws a
   * ClassCastException inside bind.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final GridViewForScrollView mModelGv;

  @NonNull
  public final LinearLayout mModelLl;

  @NonNull
  public final ImageView mMoreModelIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mOriginalityTv;

  @NonNull
  public final TextView mResultTv;

  @NonNull
  public final TextView mSaveTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final CustomSeekBar rewriteIntensitySeekBar;

  @NonNull
  public final TextView showRewriteIntensity;

  /**
   * Views arrive in the same order as the fields and bind passes them by position. Adding a view
   * therefore means adding a field, a parameter, a lookup and an argument together, keeping all
   * four in step.
   */
  private ActivityOriginalBinding(@NonNull LinearLayout rootView, @NonNull TextView advancedTv,
      @NonNull TextView copyExtractionTv, @NonNull ImageView icon, @NonNull TextView mAiOriginalTv,
      @NonNull LinearLayout mBottomLl, @NonNull TextView mCompareTv, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mDeleteLl, @NonNull FrameLayout mHignOriginalLl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull GridViewForScrollView mModelGv,
      @NonNull LinearLayout mModelLl, @NonNull ImageView mMoreModelIv, @NonNull TextView mNameTv,
      @NonNull TextView mOriginalityTv, @NonNull TextView mResultTv, @NonNull TextView mSaveTv,
      @NonNull TextView mSizeTv, @NonNull TextView mTipTv, @NonNull MarqueeView marqueeView,
      @NonNull NestedScrollView nestedScrollview, @NonNull LinearLayout photoFetchLl,
      @NonNull CustomSeekBar rewriteIntensitySeekBar, @NonNull TextView showRewriteIntensity) {
    this.rootView = rootView;
    this.advancedTv = advancedTv;
    this.copyExtractionTv = copyExtractionTv;
    this.icon = icon;
    this.mAiOriginalTv = mAiOriginalTv;
    this.mBottomLl = mBottomLl;
    this.mCompareTv = mCompareTv;
    this.mCopyTv = mCopyTv;
    this.mDeleteLl = mDeleteLl;
    this.mHignOriginalLl = mHignOriginalLl;
    this.mInputEt = mInputEt;
    this.mModelGv = mModelGv;
    this.mModelLl = mModelLl;
    this.mMoreModelIv = mMoreModelIv;
    this.mNameTv = mNameTv;
    this.mOriginalityTv = mOriginalityTv;
    this.mResultTv = mResultTv;
    this.mSaveTv = mSaveTv;
    this.mSizeTv = mSizeTv;
    this.mTipTv = mTipTv;
    this.marqueeView = marqueeView;
    this.nestedScrollview = nestedScrollview;
    this.photoFetchLl = photoFetchLl;
    this.rewriteIntensitySeekBar = rewriteIntensitySeekBar;
    this.showRewriteIntensity = showRewriteIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false and the view is added by hand
    // afterwards. Passing true to the inflater would make it return the parent, and bind must
    // receive the layout's own root. Calling this with attachToParent true and a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and only a run
    // in which every check passes reaches the return. Lookups follow field order, so only the
    // first gap is reported: if both m_copy_tv and m_size_tv are absent, the message names
    // m_copy_tv.
    missingId: {
      id = R.id.advanced_tv;
      TextView advancedTv = rootView.findViewById(id);
      if (advancedTv == null) {
        break missingId;
      }

      id = R.id.copy_extraction_tv;
      TextView copyExtractionTv = rootView.findViewById(id);
      if (copyExtractionTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.m_ai_original_tv;
      TextView mAiOriginalTv = rootView.findViewById(id);
      if (mAiOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView mCompareTv = rootView.findViewById(id);
      if (mCompareTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout mHignOriginalLl = rootView.findViewById(id);
      if (mHignOriginalLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_model_gv;
      GridViewForScrollView mModelGv = rootView.findViewById(id);
      if (mModelGv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout mModelLl = rootView.findViewById(id);
      if (mModelLl == null) {
        break missingId;
      }

      id = R.id.m_more_model_iv;
      ImageView mMoreModelIv = rootView.findViewById(id);
      if (mMoreModelIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView mOriginalityTv = rootView.findViewById(id);
      if (mOriginalityTv == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      TextView mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView mSaveTv = rootView.findViewById(id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.rewrite_intensity_seek_bar;
      CustomSeekBar rewriteIntensitySeekBar = rootView.findViewById(id);
      if (rewriteIntensitySeekBar == null) {
        break missingId;
      }

      id = R.id.show_rewrite_intensity;
      TextView showRewriteIntensity = rootView.findViewById(id);
      if (showRewriteIntensity == null) {
        break missingId;
      }

      // Only reached when all twenty-four child lookups returned non-null views, which is what
      // makes the @NonNull field annotations hold.
      return new ActivityOriginalBinding((LinearLayout) rootView, advancedTv, copyExtractionTv,
          icon, mAiOriginalTv, mBottomLl, mCompareTv, mCopyTv, mDeleteLl, mHignOriginalLl,
          mInputEt, mModelGv, mModelLl, mMoreModelIv, mNameTv, mOriginalityTv, mResultTv, mSaveTv,
          mSizeTv, mTipTv, marqueeView, nestedScrollview, photoFetchLl, rewriteIntensitySeekBar,
          showRewriteIntensity);
    }
    // Turns the numeric id into a readable name of the form package:type/entry so the message
    // identifies the layout entry. If the id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown at bind time rather than returning a binding with null fields, so
    // callers never need to null-check the public view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
