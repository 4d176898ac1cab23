/*
 * Holds typed references to the views of the fragment_ai_draw layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree from that layout and pass it to bind. bind
 * finds each of sixteen child views by id and hands them, with the root cast to LinearLayout, to
 * the private constructor. Every field is final and set once, so a binding never changes after
 * creation. bind throws a NullPointerException naming the first id it cannot find, so this class
 * and the layout must stay in step.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Once bind succeeds, each public field refers to a view that exists in the inflated tree, and
 * callers read the fields directly.
 */
public final class FragmentAiDrawBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so the
   * layout's top element must be a LinearLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final ImageView describeIv;

  @NonNull
  public final LinearLayout describeLl;

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView mDrawTipTv;

  @NonNull
  public final TextView mDrawTv;

  @NonNull
  public final FrameLayout mHignOriginalLl;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RecyclerView pictureScaleRv;

  @NonNull
  public final TextView pictureScaleTv;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView styleTv;

  @NonNull
  public final TextView styleTv2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentAiDrawBinding(@NonNull LinearLayout rootView, @NonNull TextView clearTv,
      @NonNull ImageView describeIv, @NonNull LinearLayout describeLl,
      @NonNull RecyclerView exampleRv, @NonNull TextView exampleTv, @NonNull EditText inputEt,
      @NonNull TextView mDrawTipTv, @NonNull TextView mDrawTv, @NonNull FrameLayout mHignOriginalLl,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView numberTv,
      @NonNull RecyclerView pictureScaleRv, @NonNull TextView pictureScaleTv,
      @NonNull RecyclerView styleRv, @NonNull TextView styleTv, @NonNull TextView styleTv2) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.describeIv = describeIv;
    this.describeLl = describeLl;
    this.exampleRv = exampleRv;
    this.exampleTv = exampleTv;
    this.inputEt = inputEt;
    this.mDrawTipTv = mDrawTipTv;
    this.mDrawTv = mDrawTv;
    this.mHignOriginalLl = mHignOriginalLl;
    this.nestedScrollview = nestedScrollview;
    this.numberTv = numberTv;
    this.pictureScaleRv = pictureScaleRv;
    this.pictureScaleTv = pictureScaleTv;
    this.styleRv = styleRv;
    this.styleTv = styleTv;
    this.styleTv2 = styleTv2;
  }

  /**
   * Satisfies ViewBinding by handing back the same root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and attaches by hand below. This way the returned View
    // is the layout's own root, not the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_ai_draw, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiDrawBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return. Control then
    // falls to the code after the block with id still set to the failed lookup. Lookups run in
    // field order, so only the first missing view is reported. For example, if clear_tv is present
    // but describe_iv is absent, the block exits at the second check.
    missingId: {
      id = R.id.clear_tv;
      TextView clearTv = (TextView) rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.describe_iv;
      ImageView describeIv = (ImageView) rootView.findViewById(id);
      if (describeIv == null) {
        break missingId;
      }

      id = R.id.describe_ll;
      LinearLayout describeLl = (LinearLayout) rootView.findViewById(id);
      if (describeLl == null) {
        break missingId;
      }

      id = R.id.example_rv;
      RecyclerView exampleRv = (RecyclerView) rootView.findViewById(id);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = (TextView) rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = (EditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_draw_tip_tv;
      TextView mDrawTipTv = (TextView) rootView.findViewById(id);
      if (mDrawTipTv == null) {
        break missingId;
      }

      id = R.id.m_draw_tv;
      TextView mDrawTv = (TextView) rootView.findViewById(id);
      if (mDrawTv == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout mHignOriginalLl = (FrameLayout) rootView.findViewById(id);
      if (mHignOriginalLl == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = (TextView) rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.picture_scale_rv;
      RecyclerView pictureScaleRv = (RecyclerView) rootView.findViewById(id);
      if (pictureScaleRv == null) {
        break missingId;
      }

      id = R.id.picture_scale_tv;
      TextView pictureScaleTv = (TextView) rootView.findViewById(id);
      if (pictureScaleTv == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = (RecyclerView) rootView.findViewById(id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.style_tv;
      TextView styleTv = (TextView) rootView.findViewById(id);
      if (styleTv == null) {
        break missingId;
      }

      id = R.id.style_tv2;
      TextView styleTv2 = (TextView) rootView.findViewById(id);
      if (styleTv2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every constructor argument is
      // non-null.
      return new FragmentAiDrawBinding((LinearLayout) rootView, clearTv, describeIv, describeLl,
          exampleRv, exampleTv, inputEt, mDrawTipTv, mDrawTv, mHignOriginalLl, nestedScrollview,
          numberTv, pictureScaleRv, pictureScaleTv, styleRv, styleTv, styleTv2);
    }
    // Resources.getResourceName gives the full "package:type/entry" name, which makes the error
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller can ever hold a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
