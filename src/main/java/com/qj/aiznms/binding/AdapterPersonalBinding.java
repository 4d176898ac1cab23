/*
 * Gives typed, ready-found references to the views of the adapter_personal layout, so callers do
 * not have to look them up again. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up eight views by id in a fixed order and creates an instance only when every
 * one is found. The first id that is absent stops the lookups and is reported by resource name in
 * a NullPointerException. The root must be a LinearLayout, and getRoot returns it.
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

public final class AdapterPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView collectNumTv;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView objectiveTv;

  @NonNull
  public final TextView sceneTv;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private AdapterPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView arrowIv,
      @NonNull TextView collectNumTv, @NonNull LinearLayout infoLl, @NonNull TextView lookTv,
      @NonNull TextView nameTv, @NonNull TextView objectiveTv, @NonNull TextView sceneTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.arrowIv = arrowIv;
    this.collectNumTv = collectNumTv;
    this.infoLl = infoLl;
    this.lookTv = lookTv;
    this.nameTv = nameTv;
    this.objectiveTv = objectiveTv;
    this.sceneTv = sceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand afterwards. Passing
   * parent still lets the inflater build layout params from it. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the constructor and goes to the throw, and id still
    // holds the lookup that failed. For example, if m_look_tv is absent, the message names
    // m_look_tv even though the four views before it were found.
    missingId: {
      id = R.id.layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.m_collect_num_tv;
      TextView collectNumTv = rootView.findViewById(id);
      if (collectNumTv == null) {
        break missingId;
      }

      id = R.id.m_info_ll;
      LinearLayout infoLl = rootView.findViewById(id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.m_look_tv;
      TextView lookTv = rootView.findViewById(id);
      if (lookTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_objective_tv;
      TextView objectiveTv = rootView.findViewById(id);
      if (objectiveTv == null) {
        break missingId;
      }

      id = R.id.m_scene_tv;
      TextView sceneTv = rootView.findViewById(id);
      if (sceneTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only once all
      // eight ids have been found.
      return new AdapterPersonalBinding((LinearLayout) rootView, itemLayout, arrowIv, collectNumTv,
          infoLl, lookTv, nameTv, objectiveTv, sceneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
