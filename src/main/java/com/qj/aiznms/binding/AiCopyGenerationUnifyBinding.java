/*
 * Binds the views of the activity_ai_copy_generation_unify layout to typed fields so a screen
 * reads them without looking each one up. Both inflate forms build the view tree and hand its root
 * to bind, which finds every required child by id, wraps the included title in its own
 * CommonTitle2Binding, and builds the object through the private constructor. A layout that lacks
 * any of these ids fails at bind time with the missing id's resource name, not later when a field
 * is used.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

// CHECKSTYLE:OFF
/**
 * A view binding class for the layout file activity_ai_copy_generation_unify.xml.
 */
public final class AiCopyGenerationUnifyBinding  implements ViewBinding {
  /**
   * The layout's root; bind casts the given root to ConstraintLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delTv;
  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView exampleTv;

  /**
   * A nested binding for the included title layout, not a view; its own views are reached through
   * its fields.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final ConstraintLayout inputCl;

  /**
   * The app's own edit-text widget, so the layout must declare this id with that class for the
   * lookup to give the right type.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView styleTv;

  @NonNull
  public final TextView textNumTv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final RecyclerView videoDurationRv;

  @NonNull
  public final TextView videoDurationTv;

  /**
   * Private: instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private  AiCopyGenerationUnifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delTv,
      @NonNull RecyclerView exampleRv,
      @NonNull TextView exampleTv,
      @NonNull CommonTitle2Binding includeTitle,
      @NonNull ConstraintLayout inputCl,
      @NonNull ChineseNumberEditText inputEt,
      @NonNull RecyclerView styleRv,
      @NonNull TextView styleTv,
      @NonNull TextView textNumTv,
      @NonNull TextView tvApply,
      @NonNull RecyclerView videoDurationRv,
      @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.delTv  = delTv;

    this.exampleRv  = exampleRv;

    this.exampleTv  = exampleTv;

    this.includeTitle  = includeTitle;

    this.inputCl  = inputCl;

    this.inputEt  = inputEt;

    this.styleRv  = styleRv;

    this.styleTv  = styleTv;

    this.textNumTv  = textNumTv;

    this.tvApply  = tvApply;

    this.videoDurationRv  = videoDurationRv;

    this.videoDurationTv  = videoDurationTv;

  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not applied until a
   * caller adds it to a parent.
   */
  @NonNull
  public static AiCopyGenerationUnifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  @NonNull
  public static AiCopyGenerationUnifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_copy_generation_unify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCopyGenerationUnifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that lookup's id;
    // only a fully found set of views reaches the return inside it.
    missingId: {
      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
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

      id = R.id.include_title;
      // Looked up as a plain View because its binding class, not this one, knows the included
      // layout's children; CommonTitle2Binding.bind then checks those children itself.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.input_cl;
      ConstraintLayout inputCl = rootView.findViewById(id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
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

      id = R.id.text_num_tv;
      TextView textNumTv = rootView.findViewById(id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.video_duration_rv;
      RecyclerView videoDurationRv = rootView.findViewById(id);
      if (videoDurationRv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      return new AiCopyGenerationUnifyBinding((ConstraintLayout) rootView, delTv, exampleRv, exampleTv,
          binding_includeTitle, inputCl, inputEt, styleRv, styleTv, textNumTv, tvApply,
          videoDurationRv, videoDurationTv);
    }
    // Reached only through a break, so id is the first missing child, e.g. a layout without
    // tv_apply ends here naming that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
