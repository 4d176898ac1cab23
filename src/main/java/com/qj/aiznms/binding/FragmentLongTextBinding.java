/*
 * Resolves the twelve child views of the long-text fragment layout, under a ConstraintLayout root,
 * and keeps them as final public fields. These include custom widgets such as an animation view,
 * two edit-text types and a grid. Either inflate overload builds the tree and passes it to bind,
 * where all lookups and the single construction happen. Views are looked up in a fixed order, and
 * the first missing one stops binding with an exception naming its ID, so no looked-up field of a
 * returned binding is null.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.StreamEditText;
import com.qj.baseutils.widget.GridViewForScrollView;

public final class FragmentLongTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final GridViewForScrollView lengthGv;

  @NonNull
  public final StreamEditText resultTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout resultMarkdownLl;

  @NonNull
  public final TextView toastTv;

  /**
   * Private; bind is the only caller, and it passes each view only after a non-null check.
   */
  private FragmentLongTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout contentLl,
      @NonNull TextView createTv,
      @NonNull LinearLayout deleteLl,
      @NonNull ChineseNumberEditText inputEt,
      @NonNull GridViewForScrollView lengthGv,
      @NonNull StreamEditText resultTv,
      @NonNull TextView sizeTv,
      @NonNull TextView tipsTv,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull LinearLayout resultMarkdownLl,
      @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.deleteLl = deleteLl;
    this.inputEt = inputEt;
    this.lengthGv = lengthGv;
    this.resultTv = resultTv;
    this.sizeTv = sizeTv;
    this.tipsTv = tipsTv;
    this.nestedScrollview = nestedScrollview;
    this.resultMarkdownLl = resultMarkdownLl;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLongTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The root is
    // added in the next step only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_long_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLongTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break skips the return and lands on the throw below, with id still naming the view that
    // failed. Later lookups are not tried, so only the first of several missing views is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_content_ll;
      LinearLayout contentLl = rootView.findViewById(R.id.m_content_ll);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = rootView.findViewById(R.id.m_create_tv);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLl = rootView.findViewById(R.id.m_delete_ll);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(R.id.m_input_et);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_length_gv;
      GridViewForScrollView lengthGv = rootView.findViewById(R.id.m_length_gv);
      if (lengthGv == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditText resultTv = rootView.findViewById(R.id.m_result_tv);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(R.id.m_size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_tips_tv;
      TextView tipsTv = rootView.findViewById(R.id.m_tips_tv);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.result_markdown_ll;
      LinearLayout resultMarkdownLl = rootView.findViewById(R.id.result_markdown_ll);
      if (resultMarkdownLl == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(R.id.toast_tv);
      if (toastTv == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed. The cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new FragmentLongTextBinding((ConstraintLayout) rootView, animationView, contentLl,
          createTv, deleteLl, inputEt, lengthGv, resultTv, sizeTv, tipsTv, nestedScrollview,
          resultMarkdownLl, toastTv);
    }
    // For example, if result_markdown_ll is missing, the ten lookups before it passed and id
    // equals R.id.result_markdown_ll. getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
