/*
 * Binds the views of the activity_pptmake layout into one object, with a typed, non-null field for
 * each view. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated tree straight to bind. bind looks up nine child ids in
 * a fixed order and throws on the first one it cannot find, naming that id, so a returned instance
 * always has every field set. The root itself must be a LinearLayout, since bind casts it.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class ActivityPptmakeBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot; it is the same object that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textToPptText;

  @NonNull
  public final TextView themeToPptText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView templateRecyclerView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityPptmakeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createLayout, @NonNull ChineseNumberEditText inputEdit,
      @NonNull LinearLayout rootLayout, @NonNull TextView textToPptText,
      @NonNull TextView themeToPptText, @NonNull TextView tipsText,
      @NonNull LinearLayout uploadLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView templateRecyclerView) {
    this.rootView = rootView;
    this.createLayout = createLayout;
    this.inputEdit = inputEdit;
    this.rootLayout = rootLayout;
    this.textToPptText = textToPptText;
    this.themeToPptText = themeToPptText;
    this.tipsText = tipsText;
    this.uploadLayout = uploadLayout;
    this.recyclerView = recyclerView;
    this.templateRecyclerView = templateRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptmakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptmakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching stays
    // false here and is done by addView below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_pptmake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptmakeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if m_input_et is absent, m_create_ll is found, id becomes R.id.m_input_et, and
    // the remaining seven lookups never run.
    missingId: {
      id = R.id.m_create_ll;
      LinearLayout createLayout = rootView.findViewById(R.id.m_create_ll);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEdit = rootView.findViewById(R.id.m_input_et);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLayout = rootView.findViewById(R.id.m_root_ll);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.m_text_to_ppt_tv;
      TextView textToPptText = rootView.findViewById(R.id.m_text_to_ppt_tv);
      if (textToPptText == null) {
        break missingId;
      }

      id = R.id.m_theme_to_ppt_tv;
      TextView themeToPptText = rootView.findViewById(R.id.m_theme_to_ppt_tv);
      if (themeToPptText == null) {
        break missingId;
      }

      id = R.id.m_tips_tv;
      TextView tipsText = rootView.findViewById(R.id.m_tips_tv);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.m_upload_ll;
      LinearLayout uploadLayout = rootView.findViewById(R.id.m_upload_ll);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.template_rv;
      RecyclerView templateRecyclerView = rootView.findViewById(R.id.template_rv);
      if (templateRecyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityPptmakeBinding((LinearLayout) rootView, createLayout, inputEdit,
          rootLayout, textToPptText, themeToPptText, tipsText, uploadLayout, recyclerView,
          templateRecyclerView);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
