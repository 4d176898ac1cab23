/*
 * Holds typed references to the views of the activity_work_list layout so callers skip repeated
 * lookups. Either inflate method builds the view tree and passes its root to bind, which finds the
 * list, input field and text view by id. The found views are kept in final fields next to the
 * LinearLayout root that getRoot returns.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mAudioLv;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mNextTv;

  private ActivityWorkListBinding(@NonNull LinearLayout rootView, @NonNull ListView mAudioLv,
      @NonNull EditText mInputEt, @NonNull TextView mNextTv) {
    this.rootView = rootView;
    this.mAudioLv = mAudioLv;
    this.mInputEt = mInputEt;
    this.mNextTv = mNextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, though a non-null parent still supplies layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_work_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order and only the first absent one is reported, e.g. if m_input_et
    // is missing, m_next_tv is never looked up.
    missingId: {
      id = R.id.m_audio_lv;
      ListView mAudioLv = rootView.findViewById(id);
      if (mAudioLv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(id);
      if (mNextTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityWorkListBinding((LinearLayout) rootView, mAudioLv, mInputEt, mNextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries the full resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
