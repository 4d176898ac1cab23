/*
 * Inflates R.layout.item_creater_examples, or binds a given view, and holds its LinearLayout root
 * with one TextView, content_tv. The inflate overloads share one path: inflate without attaching,
 * add to the parent if asked, then bind.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemCreaterExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentTv;

  private ItemCreaterExamplesBinding(@NonNull LinearLayout root,
      @NonNull TextView contentTv) {
    this.root = root;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCreaterExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreaterExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_creater_examples, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreaterExamplesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is named in the error.
    int id;
    // With a single lookup, the only failure is content_tv missing. In that case id is
    // R.id.content_tv and the throw names it.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(R.id.content_tv);
      if (contentTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new ItemCreaterExamplesBinding((LinearLayout) rootView, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
