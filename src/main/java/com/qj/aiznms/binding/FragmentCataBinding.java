/*
 * Binds the fragment_cata layout to typed fields. inflate creates the view tree, and bind fetches
 * thirteen views by id, one after another, into a single holder whose root is the layout's
 * LinearLayout. Lookups run in a fixed order. The first id that findViewById cannot resolve ends
 * the block and is reported by resource name in a NullPointerException, so bind never returns a
 * partly filled binding. Callers read the views through the public final fields and the root
 * through getRoot.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.app.R;
import com.qj.aiznms.widget.StreamEditText;

public final class FragmentCataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout mBtnLayout;

  @NonNull
  public final LinearLayout mBtnLayout2;

  @NonNull
  public final LinearLayout mCataLayout;

  @NonNull
  public final TextView mCopy;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mResLayout;

  @NonNull
  public final TextView mResultTitle;

  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mSave;

  @NonNull
  public final TextView mTipsTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCataBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout mBtnLayout,
      @NonNull LinearLayout mBtnLayout2, @NonNull LinearLayout mCataLayout,
      @NonNull TextView mCopy, @NonNull TextView mCreateTv, @NonNull LinearLayout mResLayout,
      @NonNull TextView mResultTitle, @NonNull StreamEditText mResultTv, @NonNull TextView mSave,
      @NonNull TextView mTipsTv, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.mBtnLayout = mBtnLayout;
    this.mBtnLayout2 = mBtnLayout2;
    this.mCataLayout = mCataLayout;
    this.mCopy = mCopy;
    this.mCreateTv = mCreateTv;
    this.mResLayout = mResLayout;
    this.mResultTitle = mResultTitle;
    this.mResultTv = mResultTv;
    this.mSave = mSave;
    this.mTipsTv = mTipsTv;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCataBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent, so the root gets no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attaching stays
    // separate so the inflater returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_cata, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach; the view is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCataBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still set to the missing view. For example, if m_copy is absent,
    // the four earlier lookups have passed and the error names m_copy.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_btn_layout;
      LinearLayout mBtnLayout = rootView.findViewById(id);
      if (mBtnLayout == null) {
        break missingId;
      }

      id = R.id.m_btn_layout2;
      LinearLayout mBtnLayout2 = rootView.findViewById(id);
      if (mBtnLayout2 == null) {
        break missingId;
      }

      id = R.id.m_cata_layout;
      LinearLayout mCataLayout = rootView.findViewById(id);
      if (mCataLayout == null) {
        break missingId;
      }

      id = R.id.m_copy;
      TextView mCopy = rootView.findViewById(id);
      if (mCopy == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_res_layout;
      LinearLayout mResLayout = rootView.findViewById(id);
      if (mResLayout == null) {
        break missingId;
      }

      id = R.id.m_result_title;
      TextView mResultTitle = rootView.findViewById(id);
      if (mResultTitle == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // The lookup is typed by the local variable, so a view with this id but of a different class
      // fails with ClassCastException rather than a null.
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_save;
      TextView mSave = rootView.findViewById(id);
      if (mSave == null) {
        break missingId;
      }

      id = R.id.m_tips_tv;
      TextView mTipsTv = rootView.findViewById(id);
      if (mTipsTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be the LinearLayout declared by the layout; the cast throws otherwise.
      return new FragmentCataBinding((LinearLayout) rootView, animationView, mBtnLayout,
          mBtnLayout2, mCataLayout, mCopy, mCreateTv, mResLayout, mResultTitle, mResultTv, mSave,
          mTipsTv, nestedScrollview, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
