/*
 * Binds the views of the activity_ai_create layout to typed final fields, so callers reach each
 * child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up all thirteen required children by id and builds an instance only when every one is
 * present; otherwise it throws, naming the first missing id. getRoot then returns the root
 * LinearLayout those views were found under.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

// CHECKSTYLE:OFF
/**
 * A view binding class for the layout file activity_ai_create.xml.
 */
public final class ActivityAiCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mDeleteLl;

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
  public final TextView mSizeTv;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private  ActivityAiCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView exampleTv,
      @NonNull ImageView iv, @NonNull TextView mCreateTv, @NonNull LinearLayout mDeleteLl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull GridViewForScrollView mModelGv,
      @NonNull LinearLayout mModelLl, @NonNull ImageView mMoreModelIv,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull MarqueeView marqueeView,
      @NonNull LinearLayout photoFetchLl, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.exampleTv  = exampleTv;

    this.iv  = iv;

    this.mCreateTv  = mCreateTv;

    this.mDeleteLl  = mDeleteLl;

    this.mInputEt  = mInputEt;

    this.mModelGv  = mModelGv;

    this.mModelLl  = mModelLl;

    this.mMoreModelIv  = mMoreModelIv;

    this.mNameTv  = mNameTv;

    this.mSizeTv  = mSizeTv;

    this.marqueeView  = marqueeView;

    this.photoFetchLl  = photoFetchLl;

    this.scrollview  = scrollview;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater,  null, false);
  }

  @NonNull
  public static ActivityAiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so that inflate
    // returns the layout's own root rather than the parent; bind needs that root to find the
    // children and to cast it.
    View root = inflater.inflate(R.layout.activity_ai_create, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing attachToParent as true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out with id still
    // holding the id that was not found, and only the path that finds every view reaches the
    // return.
    missingId: {
      id = R.id.example_tv;
      TextView exampleTv = rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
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

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAiCreateBinding((LinearLayout) rootView, exampleTv, iv,
          mCreateTv, mDeleteLl, mInputEt, mModelGv, mModelLl, mMoreModelIv, mNameTv, mSizeTv,
          marqueeView, photoFetchLl, scrollview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view readably instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
