/*
 * Wraps the fragment_ppt_webview layout, holding its ConstraintLayout root and four required child
 * views: a RelativeLayout, a ProgressWheel, a TextView and a WebView. Inflating hands the root to
 * bind, which finds each child by id in order. On the first missing child it throws a
 * NullPointerException carrying that id's resource name instead of returning a partial binding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.utils.ProgressWheel;

public final class FragmentPptWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView toastTv;

  @NonNull
  public final WebView webView;

  private FragmentPptWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressWheel progressWheel,
      @NonNull TextView toastTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.progressWheel = progressWheel;
    this.toastTv = toastTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is this layout's root; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here jumps past the return and leaves id set to the view that failed; the field
    // webView is bound from the id webView1.
    missingId: {
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new FragmentPptWebviewBinding((ConstraintLayout) rootView, loadingLayout,
          progressWheel, toastTv, webView);
    }
    // For example, if progress_wheel is missing, the lookups stop there, and toast_tv and webView1
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
