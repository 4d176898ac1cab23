/*
 * Binds the dialog_import_load_auido layout, exposing its two LinearLayout buttons and the
 * EditText with id titleId. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates the layout and optionally attaches it. Both end in bind, which
 * resolves the three children in the order cancelBtn, okBtn, titleId before calling the private
 * constructor. Because the fields are final and set once, the returned binding keeps pointing at
 * the same views for its lifetime.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ImportLoadAudioDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout okBtn;

  @NonNull
  public final EditText titleId;

  private ImportLoadAudioDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull LinearLayout okBtn, @NonNull EditText titleId) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportLoadAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportLoadAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_import_load_auido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportLoadAudioDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if both okBtn and titleId are absent, the exception
      // names only okBtn, as a resource name of the form package:id/okBtn.
      id = R.id.okBtn;
      LinearLayout okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.titleId;
      EditText titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      return new ImportLoadAudioDialogBinding((LinearLayout) rootView, cancelBtn, okBtn, titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
