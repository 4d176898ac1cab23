/*
 * Binds the crop screen's layout to typed view fields. inflate builds the view tree from
 * activity_crop and passes its root to bind, which looks up the confirm image, the crop view and
 * three control rows by id. A binding is returned only when all five lookups succeed, and every
 * field is final and set once in the private constructor.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

import me.pqpo.smartcropperlib.view.CropImageView;

/** @noinspection ALL*/
public final class CropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final CropImageView cropIv;

  @NonNull
  public final LinearLayout leftRotateLl;

  @NonNull
  public final LinearLayout resetLl;

  @NonNull
  public final LinearLayout rightRotateLl;

  private CropBinding(@NonNull LinearLayout rootView, @NonNull ImageView confirmIv,
      @NonNull CropImageView cropIv, @NonNull LinearLayout leftRotateLl,
      @NonNull LinearLayout resetLl, @NonNull LinearLayout rightRotateLl) {
    this.rootView = rootView;
    this.confirmIv = confirmIv;
    this.cropIv = cropIv;
    this.leftRotateLl = leftRotateLl;
    this.resetLl = resetLl;
    this.rightRotateLl = rightRotateLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false always yields the layout's own root, not the parent; parent
    // still lets the root's layout params be resolved.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view not found.
    int id;
    // Each null lookup breaks out of this labeled block; only when all five views exist does
    // control reach the return.
    missingId: {
      id = R.id.m_confirm_iv;
      ImageView confirmIv = (ImageView) rootView.findViewById(id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.m_crop_iv;
      CropImageView cropIv = (CropImageView) rootView.findViewById(id);
      if (cropIv == null) {
        break missingId;
      }

      id = R.id.m_left_rotate_ll;
      LinearLayout leftRotateLl = (LinearLayout) rootView.findViewById(id);
      if (leftRotateLl == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout resetLl = (LinearLayout) rootView.findViewById(id);
      if (resetLl == null) {
        break missingId;
      }

      id = R.id.m_right_rotate_ll;
      LinearLayout rightRotateLl = (LinearLayout) rootView.findViewById(id);
      if (rightRotateLl == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails.
      return new CropBinding((LinearLayout) rootView, confirmIv, cropIv, leftRotateLl, resetLl,
          rightRotateLl);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
