/*
 * Binds the adapter_year_end layout, whose root is a LinearLayout, to typed fields for its two
 * text views and a nested LinearLayout. inflate builds the view tree without attaching it, adds it
 * to the parent if asked, then hands it to bind. bind checks the three ids in a fixed order and
 * stops at the first one it cannot find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class AdapterYearEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final LinearLayout mSortLl;

  @NonNull
  public final TextView mTitleTv;

  private AdapterYearEndBinding(@NonNull LinearLayout rootView, @NonNull TextView mContentTv,
      @NonNull LinearLayout mSortLl, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mContentTv = mContentTv;
    this.mSortLl = mSortLl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterYearEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterYearEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_year_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterYearEndBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    // The lookups run content, then sort, then title. If both content and title are absent, the
    // error names only the content id, because the break leaves on the first miss.
    missingId: {
      id = R.id.m_content_tv;
      TextView mContentTv = rootView.findViewById(id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.m_sort_ll;
      LinearLayout mSortLl = rootView.findViewById(id);
      if (mSortLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new AdapterYearEndBinding((LinearLayout) rootView, mContentTv, mSortLl, mTitleTv);
    }
    // getResourceName turns the numeric id still held in id into its resource name for the
    // message. For example, it gives the full name of m_sort_ll when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
