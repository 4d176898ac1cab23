/*
 * Binds the item_text2 layout, giving a LinearLayout root and a CheckedTextView field for text_tv.
 * inflate creates the view tree and passes it to bind, which finds the view, throws if it is
 * missing and otherwise wraps both views in a new instance.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.qj.app.R;

public final class ItemTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final CheckedTextView textTv;

  private ItemTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull CheckedTextView textTv) {
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand: the inflater is told false, so the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_tv;
      // findViewById searches the root and its descendants. If a view with this ID exists but is
      // not a CheckedTextView, the cast throws ClassCastException before the null check below is
      // reached.
      CheckedTextView textTv = (CheckedTextView) rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      return new ItemTextBinding((LinearLayout) rootView, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
