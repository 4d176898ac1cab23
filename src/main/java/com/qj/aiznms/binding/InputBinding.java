/*
 * Wraps the LinearLayout from R.layout.layout_input and keeps typed references to its
 * ChineseNumberEditText, two TextViews, an ImageView and a plain View. The inflate overloads build
 * the tree and hand it to bind, which checks the five ids in field order and builds the instance
 * only if all are present, so every public field is non-null once constructed. Callers then use
 * the fields directly instead of calling findViewById.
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

public final class InputBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ChineseNumberEditText inputEt;

  @NonNull public final TextView nameTv;

  @NonNull public final TextView sizeTv;

  @NonNull public final ImageView starIv;

  @NonNull public final View space;

  private InputBinding(@NonNull LinearLayout rootView, @NonNull ChineseNumberEditText inputEt,
      @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull ImageView starIv,
      @NonNull View space) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.starIv = starIv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is returned without being
    // attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds the root itself; attachToParent true with a null parent
    // ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.space;
      View space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new InputBinding((LinearLayout) rootView, inputEt, nameTv, sizeTv, starIv, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
