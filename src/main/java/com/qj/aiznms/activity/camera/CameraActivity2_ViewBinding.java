/*
 * Binds the camera screen's preview container and five image buttons from a root view into
 * CameraActivity2 fields, and routes a tap on any of the five buttons to the activity's
 * onViewClicked. Each button is both stored on the activity and given a listener, and the binding
 * keeps its own reference to it so unbind can detach that listener after the activity fields are
 * nulled. Unbind clears all six fields and removes every listener, and may be called only once.
 */
package com.qj.aiznms.activity.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class CameraActivity2_ViewBinding implements Unbinder {
  private CameraActivity2 target;

  private View viewAlbumButton;

  private View viewTakePhotoButton;

  private View viewLightButton;

  private View viewCancleIv;

  private View viewSureIv;

  @UiThread
  public CameraActivity2_ViewBinding(CameraActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity2_ViewBinding(final CameraActivity2 target, View source) {
    this.target = target;

    View view;
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
    // One required lookup serves both the field and the listener; the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.album_button, "field 'mAlbumIv' and method 'onViewClicked'");
    // castView throws if the view found for album_button is not an ImageView, so the layout and
    // the field type must agree.
    target.mAlbumIv = Utils.castView(view, R.id.album_button, "field 'mAlbumIv'", ImageView.class);
    viewAlbumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The preview layout gets no listener; only these five buttons forward taps, each passing
        // itself so the activity can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'mTakePhotoIv' and method 'onViewClicked'");
    target.mTakePhotoIv = Utils.castView(view, R.id.take_photo_button, "field 'mTakePhotoIv'", ImageView.class);
    viewTakePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_button, "field 'mLightIv' and method 'onViewClicked'");
    target.mLightIv = Utils.castView(view, R.id.light_button, "field 'mLightIv'", ImageView.class);
    viewLightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
    target.mCancleIv = Utils.castView(view, R.id.m_cancle_iv, "field 'mCancleIv'", ImageView.class);
    viewCancleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sure_iv, "field 'mSureIv' and method 'onViewClicked'");
    target.mSureIv = Utils.castView(view, R.id.m_sure_iv, "field 'mSureIv'", ImageView.class);
    viewSureIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity2 target = this.target;
    // Throws on a second call, since the line below leaves target null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewLayout = null;
    target.mAlbumIv = null;
    target.mTakePhotoIv = null;
    target.mLightIv = null;
    target.mCancleIv = null;
    target.mSureIv = null;

    // The activity fields are already null here, so listeners are removed through the binding's
    // own references to the same views.
    viewAlbumButton.setOnClickListener(null);
    viewAlbumButton = null;
    viewTakePhotoButton.setOnClickListener(null);
    viewTakePhotoButton = null;
    viewLightButton.setOnClickListener(null);
    viewLightButton = null;
    viewCancleIv.setOnClickListener(null);
    viewCancleIv = null;
    viewSureIv.setOnClickListener(null);
    viewSureIv = null;
  }
}
