/*
 * Binds the layout_optional_info layout, giving typed access to an ImageView and three
 * LinearLayouts inside a LinearLayout root. Callers reach it through inflate, which inflates the
 * layout and forwards the root to bind. They can also call bind directly on a view that already
 * holds this layout. bind resolves m_optional_arrow_iv, m_optional_layout, m_optional_ll and
 * m_title_ll in that order. It then either constructs the binding with all four views or throws
 * for the first one it cannot find.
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

public final class OptionalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mOptionalArrowIv;

  @NonNull
  public final LinearLayout mOptionalLayout;

  @NonNull
  public final LinearLayout mOptionalLl;

  @NonNull
  public final LinearLayout mTitleLl;

  private OptionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mOptionalArrowIv, @NonNull LinearLayout mOptionalLayout,
      @NonNull LinearLayout mOptionalLl, @NonNull LinearLayout mTitleLl) {
    this.rootView = rootView;
    this.mOptionalArrowIv = mOptionalArrowIv;
    this.mOptionalLayout = mOptionalLayout;
    this.mOptionalLl = mOptionalLl;
    this.mTitleLl = mTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_info, parent, false);
    if (attachToParent) {
      // Adding the root after inflation, rather than letting inflate attach it, keeps the returned
      // View equal to the layout root that bind expects to cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth of the layout, not only as direct children.
      id = R.id.m_optional_arrow_iv;
      ImageView mOptionalArrowIv = rootView.findViewById(id);
      if (mOptionalArrowIv == null) {
        break missingId;
      }

      id = R.id.m_optional_layout;
      LinearLayout mOptionalLayout = rootView.findViewById(id);
      if (mOptionalLayout == null) {
        break missingId;
      }

      id = R.id.m_optional_ll;
      LinearLayout mOptionalLl = rootView.findViewById(id);
      if (mOptionalLl == null) {
        break missingId;
      }

      id = R.id.m_title_ll;
      LinearLayout mTitleLl = rootView.findViewById(id);
      if (mTitleLl == null) {
        break missingId;
      }

      return new OptionalInfoBinding((LinearLayout) rootView, mOptionalArrowIv, mOptionalLayout,
          mOptionalLl, mTitleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
