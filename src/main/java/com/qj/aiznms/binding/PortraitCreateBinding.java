/*
 * Binds the activity_portrait_create screen: a ConstraintLayout root with a gradient create view,
 * a rounded portrait image, a list, a tip layout and an included title layout. inflate creates the
 * layout without attaching it and passes its root to bind. bind checks the children in declaration
 * order and stops at the first absent one with a NullPointerException naming its id. The included
 * title is wrapped in its own CommonTitle2Binding, so callers reach its views through
 * includeBinding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mingyang.common.widget.GradientView;
import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

/**
 * R.layout.activity_portrait_create
 */
public final class PortraitCreateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final GradientView createView;

  @androidx.annotation.NonNull
  public final RoundImageView portraitImage;

  @androidx.annotation.NonNull
  public final RecyclerView portraitList;

  @androidx.annotation.NonNull
  public final LinearLayout tipLayout;

  /**
   * Holds the binding of the included title layout, built from the view found under R.id.root
   * rather than kept as a plain view.
   */
  @androidx.annotation.NonNull
  public final CommonTitle2Binding includeBinding;

  private PortraitCreateBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull GradientView createView,
      @androidx.annotation.NonNull RoundImageView portraitImage,
      @androidx.annotation.NonNull RecyclerView portraitList,
      @androidx.annotation.NonNull LinearLayout tipLayout,
      @androidx.annotation.NonNull CommonTitle2Binding includeBinding) {
    this.root = root;
    this.createView = createView;
    this.portraitImage = portraitImage;
    this.portraitList = portraitList;
    this.tipLayout = tipLayout;
    this.includeBinding = includeBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PortraitCreateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PortraitCreateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_portrait_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PortraitCreateBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is updated before each lookup, so the error after the block names the view that was not
    // found. For example, it names R.id.m_tip_ll when the first three views were present.
    int id;
    missingId: {
      id = R.id.m_create_tv;
      GradientView createView = rootView.findViewById(id);
      if (createView == null) {
        break missingId;
      }

      id = R.id.m_portrait_ri;
      RoundImageView portraitImage = rootView.findViewById(id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.m_portrait_rv;
      RecyclerView portraitList = rootView.findViewById(id);
      if (portraitList == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The included layout is found by the id R.id.root; if another view in this layout shares
      // that id, findViewById may return that view instead.
      id = R.id.root;
      View includeBinding = rootView.findViewById(id);
      if (includeBinding == null) {
        break missingId;
      }
      // This runs only after the included root was found. If this call throws, the exception
      // leaves bind directly and does not reach the missing-id message below.
      CommonTitle2Binding binding_includeBinding = CommonTitle2Binding.bind(includeBinding);

      // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
      return new PortraitCreateBinding((ConstraintLayout) rootView, createView, portraitImage,
          portraitList, tipLayout, binding_includeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
