/*
 * Wraps an inflated activity_ai_portrait layout, a LinearLayout root holding a RecyclerView and an
 * included title section, so callers get typed view references instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by id and builds a holder whose fields
 * never change, or throws naming the first id it cannot find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityAiPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView portraitList;

  @NonNull
  public final CommonTitle2Binding includedRoot;

  private ActivityAiPortraitBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView portraitList, @NonNull CommonTitle2Binding includedRoot) {
    this.root = root;
    this.portraitList = portraitList;
    this.includedRoot = includedRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can give the root layout params
    // suited to that parent; attaching, if asked for, is done by addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPortraitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.m_portrait_rv;
      RecyclerView portraitList = rootView.findViewById(id);
      if (portraitList == null) {
        break missingId;
      }

      id = R.id.root;
      View includedRoot = rootView.findViewById(id);
      if (includedRoot == null) {
        break missingId;
      }
      // The view found under R.id.root is not kept as is; it is handed to
      // CommonTitle2Binding.bind, and that wrapper is what the field stores.
      CommonTitle2Binding binding_includedRoot = CommonTitle2Binding.bind(includedRoot);

      // rootView must itself be a LinearLayout, or this cast fails with ClassCastException after
      // both lookups succeed.
      return new ActivityAiPortraitBinding((LinearLayout) rootView, portraitList,
          binding_includedRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
