/*
 * Binds the item layout holding a single function TextView: inflate loads the layout and passes
 * its root to bind, which looks up that one view by ID. bind returns a holder with the
 * ConstraintLayout root and the view, or throws with the ID's resource name if the view is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class OriginalFunctionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView functionButton;

  private OriginalFunctionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView functionButton) {
    this.rootView = rootView;
    this.functionButton = functionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent set layout params without adding the view;
    // the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.adapter_original_extra_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalFunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one lookup, so a break here always means original_function_btn is
    // missing, and the throw below names it.
    missingId: {
      id = R.id.original_function_btn;
      TextView functionButton = (TextView) rootView.findViewById(id);
      if (functionButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a root of another type fails here with
      // ClassCastException.
      return new OriginalFunctionItemBinding((ConstraintLayout) rootView, functionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
