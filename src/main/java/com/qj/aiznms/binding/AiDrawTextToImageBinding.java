/*
 * Wraps the fragment_ai_draw_text_to_image layout, exposing its root LinearLayout and twenty-two
 * children as public final typed fields. Instances come only from the static methods: the inflate
 * overloads build the view tree and hand its root to bind, which resolves every child by id in a
 * fixed order and passes them all to the private constructor. The fields are final, so an instance
 * stays tied to the view tree it was bound to.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class AiDrawTextToImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addImageTv;

  @NonNull
  public final TextView aisleTv;

  @NonNull
  public final TextView aisleTv2;

  @NonNull
  public final ImageView bgIv2;

  /**
   * Declared as a ConstraintLayout, so bind fails with ClassCastException if the view carrying
   * this id in the layout is of another type.
   */
  @NonNull
  public final ConstraintLayout bgIv4;

  @NonNull
  public final ImageView bgIv5;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final ImageView describeIv;

  @NonNull
  public final ImageView describeIv2;

  @NonNull
  public final TextView describeTv;

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView exampleTv;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView mDrawTv;

  /**
   * The only EditText among the fields; the binding gives access to it but attaches no listeners
   * or text handling.
   */
  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mNumberTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView styleTv;

  @NonNull
  public final TextView styleTv2;

  @NonNull
  public final ImageView upImageIv;

  @NonNull
  public final TextView upImageTv;

  /**
   * Private, so callers obtain instances only from inflate or bind, which ensure every argument
   * was found in the layout.
   */
  private AiDrawTextToImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addImageTv,
      @NonNull TextView aisleTv,
      @NonNull TextView aisleTv2, @NonNull ImageView bgIv2, @NonNull ConstraintLayout bgIv4, @NonNull ImageView bgIv5, @NonNull TextView clearTv, @NonNull ImageView describeIv, @NonNull ImageView describeIv2, @NonNull TextView describeTv, @NonNull RecyclerView exampleRv, @NonNull TextView exampleTv, @NonNull View line, @NonNull TextView mDrawTv, @NonNull EditText mInputEt, @NonNull TextView mNumberTv,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView styleRv, @NonNull TextView styleTv,
      @NonNull TextView styleTv2, @NonNull ImageView upImageIv,
      @NonNull TextView upImageTv) {
    this.rootView = rootView;
    this.addImageTv = addImageTv;
    this.aisleTv = aisleTv;
    this.aisleTv2 = aisleTv2;
    this.bgIv2 = bgIv2;
    this.bgIv4 = bgIv4;
    this.bgIv5 = bgIv5;
    this.clearTv = clearTv;
    this.describeIv = describeIv;
    this.describeIv2 = describeIv2;
    this.describeTv = describeTv;
    this.exampleRv = exampleRv;
    this.exampleTv = exampleTv;
    this.line = line;
    this.mDrawTv = mDrawTv;
    this.mInputEt = mInputEt;
    this.mNumberTv = mNumberTv;
    this.nestedScrollview = nestedScrollview;
    this.styleRv = styleRv;
    this.styleTv = styleTv;
    this.styleTv2 = styleTv2;
    this.upImageIv = upImageIv;
    this.upImageTv = upImageTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDrawTextToImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDrawTextToImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the returned view is the
    // layout's own root rather than the parent; the parent, when given, still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_ai_draw_text_to_image, parent, false);
    if (attachToParent) {
      // Calling this with a null parent and attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDrawTextToImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a failed lookup it still holds the id that
    // was not found.
    int id;
    // Each lookup runs in turn and the first null breaks out, skipping all later lookups; for
    // example, if clear_tv is absent, the seven checks up to it run, id holds R.id.clear_tv and
    // the exception names that view while describe_iv onward are never queried.
    missingId: {
      id = R.id.add_image_tv;
      TextView addImageTv = rootView.findViewById(id);
      if (addImageTv == null) {
        break missingId;
      }

      id = R.id.aisle_tv;
      TextView aisleTv = rootView.findViewById(id);
      if (aisleTv == null) {
        break missingId;
      }

      id = R.id.aisle_tv2;
      TextView aisleTv2 = rootView.findViewById(id);
      if (aisleTv2 == null) {
        break missingId;
      }

      id = R.id.bg_iv2;
      ImageView bgIv2 = rootView.findViewById(id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.bg_iv4;
      ConstraintLayout bgIv4 = rootView.findViewById(id);
      if (bgIv4 == null) {
        break missingId;
      }

      id = R.id.bg_iv5;
      ImageView bgIv5 = rootView.findViewById(id);
      if (bgIv5 == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.describe_iv;
      ImageView describeIv = rootView.findViewById(id);
      if (describeIv == null) {
        break missingId;
      }

      id = R.id.describe_iv2;
      ImageView describeIv2 = rootView.findViewById(id);
      if (describeIv2 == null) {
        break missingId;
      }

      id = R.id.describe_tv;
      TextView describeTv = rootView.findViewById(id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.example_rv;
      RecyclerView exampleRv = rootView.findViewById(id);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.m_draw_tv;
      TextView mDrawTv = rootView.findViewById(id);
      if (mDrawTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_number_tv;
      TextView mNumberTv = rootView.findViewById(id);
      if (mNumberTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      // findViewById searches every descendant of the root, not only its direct children, so each
      // id may sit at any depth in the layout.
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = rootView.findViewById(id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.style_tv;
      TextView styleTv = rootView.findViewById(id);
      if (styleTv == null) {
        break missingId;
      }

      id = R.id.style_tv2;
      TextView styleTv2 = rootView.findViewById(id);
      if (styleTv2 == null) {
        break missingId;
      }

      id = R.id.up_image_iv;
      ImageView upImageIv = rootView.findViewById(id);
      if (upImageIv == null) {
        break missingId;
      }

      id = R.id.up_image_tv;
      TextView upImageTv = rootView.findViewById(id);
      if (upImageTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new AiDrawTextToImageBinding((LinearLayout) rootView, addImageTv, aisleTv, aisleTv2,
          bgIv2, bgIv4, bgIv5, clearTv, describeIv, describeIv2, describeTv, exampleRv, exampleTv,
          line, mDrawTv, mInputEt, mNumberTv, nestedScrollview, styleRv, styleTv, styleTv2, upImageIv,
          upImageTv);
    }
    // getResourceName turns the failed id back into its resource name for the message; the failure
    // is thrown as NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
