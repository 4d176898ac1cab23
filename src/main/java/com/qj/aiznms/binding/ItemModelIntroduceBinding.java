/*
 * Wraps the item_model_introduce layout, a LinearLayout root holding one CheckedTextView, and
 * exposes that view through a typed field. inflate builds the view from the resource and passes
 * its root to bind. bind resolves text_tv under the given root and throws a NullPointerException
 * carrying the id's resource name if it is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemModelIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CheckedTextView implements Checkable, so this field exposes setChecked and isChecked as well
   * as the text.
   */
  @NonNull
  public final CheckedTextView textTv;

  private ItemModelIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView textTv) {
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the inflated root itself, which bind needs as its
    // input; attaching is done separately below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_model_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelIntroduceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With a single required view, id always holds R.id.text_tv when the block is left early.
    missingId: {
      id = R.id.text_tv;
      CheckedTextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type;
      // any other root type throws ClassCastException.
      return new ItemModelIntroduceBinding((LinearLayout) rootView, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
