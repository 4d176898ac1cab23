/*
 * Inflates the layout R.layout.activity_ai_copy_writing, or wraps a view that is already inflated,
 * and holds typed references to six of its child views plus the ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order, then either
 * builds the holder or throws, naming the first id it could not find. The fields are final and set
 * once, so a holder only ever refers to the view tree it was bound to.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityAiCopyWritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView freeWriteIv;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mTitleIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityAiCopyWritingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView freeWriteIv, @NonNull ImageView mBackIv,
      @NonNull LinearLayout mRootLl, @NonNull ImageView mTitleIv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout) {
    this.root = root;
    this.freeWriteIv = freeWriteIv;
    this.mBackIv = mBackIv;
    this.mRootLl = mRootLl;
    this.mTitleIv = mTitleIv;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiCopyWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCopyWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below. This way
    // bind receives the layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_ai_copy_writing, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCopyWritingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is named in the error.
    int id;
    // Any lookup that returns null jumps past the return to the throw below. For example, if
    // free_write_iv and m_back_iv are found but m_root_ll is not, id is R.id.m_root_ll at the
    // break and the message names that resource.
    missingId: {
      id = R.id.free_write_iv;
      ImageView freeWriteIv = rootView.findViewById(R.id.free_write_iv);
      if (freeWriteIv == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(R.id.m_back_iv);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(R.id.m_root_ll);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_title_iv;
      ImageView mTitleIv = rootView.findViewById(R.id.m_title_iv);
      if (mTitleIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityAiCopyWritingBinding((ConstraintLayout) rootView, freeWriteIv, mBackIv,
          mRootLl, mTitleIv, recyclerView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
