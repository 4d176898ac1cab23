/*
 * Gives typed access to the views of the layout_input_2 layout: a root LinearLayout holding a
 * ChineseNumberEditText and four other children. Both inflate overloads build the tree and pass
 * its root to bind. bind resolves every child once or throws with the name of the first missing
 * one. The fields are final, so a binding always points at the same views.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class LayoutInput2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView starIv;

  /**
   * Private, so every instance comes from bind with all five children already checked for null.
   */
  private LayoutInput2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteLl,
      @NonNull ChineseNumberEditText inputEt, @NonNull TextView nameTv, @NonNull TextView sizeTv,
      @NonNull ImageView starIv) {
    this.rootView = rootView;
    this.deleteLl = deleteLl;
    this.inputEt = inputEt;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.starIv = starIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInput2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInput2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root. That root is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInput2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go from m_delete_ll to m_star_iv. The first one that returns null ends the block, so
    // later views are not searched for.
    missingId: {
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

      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(R.id.m_name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(R.id.m_size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView starIv = rootView.findViewById(R.id.m_star_iv);
      if (starIv == null) {
        break missingId;
      }

      // This succeeds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutInput2Binding((LinearLayout) rootView, deleteLl, inputEt, nameTv, sizeTv,
          starIv);
    }
    // id was set just before the failing lookup, so the message names exactly the view that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
