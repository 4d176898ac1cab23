/*
 * Wraps the views of the camera screen layout so callers reach them as typed final fields instead
 * of repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds every required child in a fixed order and only then calls the private constructor, so a
 * returned binding never holds a null view. Once built, the binding keeps fixed references, and
 * getRoot returns the top RelativeLayout for setContentView or for adding to a container.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final TextView turnTextView;

  @NonNull
  public final ImageView takePhotoButton;

  private ActivityCameraBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView albumButton,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView lightButton,
      @NonNull ImageView cancelImage, @NonNull ImageView sureImage, @NonNull TextView turnTextView,
      @NonNull ImageView takePhotoButton) {
    this.rootLayout = rootLayout;
    this.albumButton = albumButton;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.lightButton = lightButton;
    this.cancelImage = cancelImage;
    this.sureImage = sureImage;
    this.turnTextView = turnTextView;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it still uses it to build the
    // root's layout params. Attaching is done below by hand, so the returned view is the root
    // whatever the flag. A true attachToParent needs a non-null parent, as addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if album_button is found but
    // camera_preview_layout is not, the message names camera_preview_layout.
    missingId: {
      id = R.id.album_button;
      ImageView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = rootView.findViewById(id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = rootView.findViewById(id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.m_cancle_iv;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.m_sure_iv;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.m_turn_tv;
      TextView turnTextView = rootView.findViewById(id);
      if (turnTextView == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, albumButton, cameraPreviewLayout,
          lightButton, cancelImage, sureImage, turnTextView, takePhotoButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
