/*
 * Gives typed access to the scanner screen's views: flash and close buttons, the camera
 * SurfaceView and the zxing ViewfinderView drawn over it. Inflating and binding follow the same
 * path as the other bindings, in which bind checks four required IDs in a fixed order. The root is
 * kept as a RelativeLayout and exposed through getRoot.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.view.ViewfinderView;
import com.qj.app.R;

public final class ScannerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ScannerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton flashButton, @NonNull ImageButton closeButton,
      @NonNull SurfaceView scannerView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.closeButton = closeButton;
    this.scannerView = scannerView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only on request, so a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flash, close, scanner, viewfinder, and the first null one jumps past the
    // constructor to the error path.
    missingId: {
      id = R.id.btn_flash;
      ImageButton flashButton = (ImageButton) rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton closeButton = (ImageButton) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = (SurfaceView) rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      // The cast needs the XML element with this ID to be the zxing ViewfinderView class, not a
      // plain View.
      ViewfinderView viewfinderView = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root cast assumes the scanner layout's top element is a RelativeLayout.
      return new ScannerActivityBinding((RelativeLayout) rootView, flashButton, closeButton,
          scannerView, viewfinderView);
    }
    // id still holds whichever lookup failed, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
