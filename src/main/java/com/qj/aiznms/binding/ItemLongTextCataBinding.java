/*
 * Binds the item_long_text_cata layout, whose row holds a number text view and editable rule and
 * title fields. inflate creates a detached view tree, attaches it to the parent only if asked, and
 * passes its root to bind. bind looks up the three views by id and stores them, with the
 * LinearLayout root, in final fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemLongTextCataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCataNum;

  @NonNull
  public final EditText mCataRule;

  @NonNull
  public final EditText mCataTitle;

  private ItemLongTextCataBinding(@NonNull LinearLayout rootView, @NonNull TextView mCataNum,
      @NonNull EditText mCataRule, @NonNull EditText mCataTitle) {
    this.rootView = rootView;
    this.mCataNum = mCataNum;
    this.mCataRule = mCataRule;
    this.mCataTitle = mCataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongTextCataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongTextCataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; adding to it happens below.
    View root = inflater.inflate(R.layout.item_long_text_cata, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongTextCataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go number, rule, title; if m_cata_rule is absent, the title lookup never runs.
    missingId: {
      id = R.id.m_cata_num;
      TextView mCataNum = rootView.findViewById(id);
      if (mCataNum == null) {
        break missingId;
      }

      id = R.id.m_cata_rule;
      EditText mCataRule = rootView.findViewById(id);
      if (mCataRule == null) {
        break missingId;
      }

      id = R.id.m_cata_title;
      EditText mCataTitle = rootView.findViewById(id);
      if (mCataTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new ItemLongTextCataBinding((LinearLayout) rootView, mCataNum, mCataRule, mCataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
