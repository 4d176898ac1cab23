/*
 * Binds the views of the activity_ppt_outline_stream layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by id and throws an exception naming the first one that is
 * absent. Otherwise it hands every view to the private constructor. The resulting object only
 * holds references and adds no behaviour to the views it exposes.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.StreamEditText;

public final class ActivityPptOutlineStreamBinding implements ViewBinding {

  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public view below is looked up once in bind and stays the same object for the life of
   * this binding.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final StreamEditText resultText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout resultMarkdownLayout;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView regenerateText;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivityPptOutlineStreamBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingText,
      @NonNull StreamEditText resultText,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout resultLayout,
      @NonNull LinearLayout resultMarkdownLayout,
      @NonNull TextView toastText,
      @NonNull TextView nextText,
      @NonNull TextView regenerateText) {
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.resultText = resultText;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.resultMarkdownLayout = resultMarkdownLayout;
    this.toastText = toastText;
    this.nextText = nextText;
    this.regenerateText = regenerateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters, with attachment left false, so the
    // attach step below is done explicitly; if attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id is updated
    // before each lookup so it holds the id being searched when the break happens.
    missingId: {
      id = R.id.loading_ll;
      LinearLayout loadingLayout = rootView.findViewById(R.id.loading_ll);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingText = rootView.findViewById(R.id.loading_tv);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditText resultText = rootView.findViewById(R.id.m_result_tv);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLayout = rootView.findViewById(R.id.result_ll);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_markdown_ll;
      LinearLayout resultMarkdownLayout = rootView.findViewById(R.id.result_markdown_ll);
      if (resultMarkdownLayout == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastText = rootView.findViewById(R.id.toast_tv);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = rootView.findViewById(R.id.tv_next);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      TextView regenerateText = rootView.findViewById(R.id.tv_regenerate);
      if (regenerateText == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityPptOutlineStreamBinding((ConstraintLayout) rootView, loadingLayout,
          loadingText, resultText, nestedScrollView, recyclerView, resultLayout,
          resultMarkdownLayout, toastText, nextText, regenerateText);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/name, so the message identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
