/*
 * Inflates or wraps the activity_id_card layout and holds typed references to its indicator, its
 * pager and a nested binding for an included title view. Both inflate overloads funnel into bind,
 * which looks views up by id in a fixed order: indicator, root, viewpager. A binding is built only
 * when all three are found; otherwise the first missing id is turned into its resource name and
 * reported in a NullPointerException.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qj.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Built by CommonTitle2Binding.bind from the child view with id root, not from this binding's
   * own rootView.
   */
  @NonNull
  public final CommonTitle2Binding includedBinding;

  @NonNull
  public final ViewPager pager;

  private ActivityIdCardBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull CommonTitle2Binding includedBinding, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.includedBinding = includedBinding;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve; the root is attached solely through
    // addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.root;
      View root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      CommonTitle2Binding includedBinding = CommonTitle2Binding.bind(root);

      id = R.id.viewpager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the inflated root to
      // be a LinearLayout.
      return new ActivityIdCardBinding((LinearLayout) rootView, indicator, includedBinding, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
