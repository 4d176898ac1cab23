/*
 * Binds one chapter row of the outline, the item_ppt_outline_chapter layout, to typed fields for
 * two icons, a nested RecyclerView and a content text. Rows are created through inflate or by
 * passing an existing view to bind. bind resolves the four children in a fixed order and throws on
 * the first missing id, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemPptOutlineChapterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView pointIcon;

  /**
   * Uses the same id, recycler_view, as the outline activity layout; findViewById searches only
   * rootView and its descendants, so each binding gets the view in its own tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView contentText;

  private ItemPptOutlineChapterBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView editIcon,
      @NonNull ImageView pointIcon,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.editIcon = editIcon;
    this.pointIcon = pointIcon;
    this.recyclerView = recyclerView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.iv_edit_2;
      ImageView editIcon = rootView.findViewById(R.id.iv_edit_2);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView pointIcon = rootView.findViewById(R.id.iv_point);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned a view; the cast requires the layout root to
      // be a LinearLayout.
      return new ItemPptOutlineChapterBinding((LinearLayout) rootView, editIcon, pointIcon,
          recyclerView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
