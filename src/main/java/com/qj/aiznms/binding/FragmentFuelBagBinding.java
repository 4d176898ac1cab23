/*
 * Binds the views of the fragment_fuel_bag layout to typed fields: a choice image, a grid, several
 * text labels, a gradient view and a privacy label. The inflate overloads inflate the layout and
 * pass its root to bind, which can also take a view inflated elsewhere. bind resolves eight child
 * ids in a fixed order. It either returns a filled instance or throws, naming the first id that is
 * absent.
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
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

public final class FragmentFuelBagBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts the passed view to LinearLayout rather than finding it by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final GridViewForScrollView fuelBagGv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final TextView videoImgTv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final GradientView moneyGradientView;

  @NonNull
  public final TextView privacy;

  private FragmentFuelBagBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv,
      @NonNull GridViewForScrollView fuelBagGv, @NonNull TextView tipTv,
      @NonNull TextView totalTimeTv, @NonNull TextView videoImgTv, @NonNull TextView videoTimeTv,
      @NonNull GradientView moneyGradientView, @NonNull TextView privacy) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.fuelBagGv = fuelBagGv;
    this.tipTv = tipTv;
    this.totalTimeTv = totalTimeTv;
    this.videoImgTv = videoImgTv;
    this.videoTimeTv = videoTimeTv;
    this.moneyGradientView = moneyGradientView;
    this.privacy = privacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelBagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachToParent is true, the view is added afterward,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fuel_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelBagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below and skips the constructor. For example, if
    // m_tip_tv is missing after the first two lookups succeed, id holds R.id.m_tip_tv and the
    // later ids are never checked.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView choiceIv = rootView.findViewById(R.id.m_choice_iv);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_fuel_bag_gv;
      GridViewForScrollView fuelBagGv = rootView.findViewById(R.id.m_fuel_bag_gv);
      if (fuelBagGv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = rootView.findViewById(R.id.m_tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_total_time_tv;
      TextView totalTimeTv = rootView.findViewById(R.id.m_total_time_tv);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.m_video_img_tv;
      TextView videoImgTv = rootView.findViewById(R.id.m_video_img_tv);
      if (videoImgTv == null) {
        break missingId;
      }

      id = R.id.m_video_time_tv;
      TextView videoTimeTv = rootView.findViewById(R.id.m_video_time_tv);
      if (videoTimeTv == null) {
        break missingId;
      }

      id = R.id.money_gradient_view;
      GradientView moneyGradientView = rootView.findViewById(R.id.money_gradient_view);
      if (moneyGradientView == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(R.id.privacy);
      if (privacy == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new FragmentFuelBagBinding((LinearLayout) rootView, choiceIv, fuelBagGv, tipTv,
          totalTimeTv, videoImgTv, videoTimeTv, moneyGradientView, privacy);
    }
    // Resolves the last recorded id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
