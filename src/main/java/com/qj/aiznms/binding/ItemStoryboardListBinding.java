/*
 * Binds one storyboard list item layout. The LinearLayout root holds delete and image icons,
 * another icon, a FrameLayout for a local image, an editable content field and an index label.
 * inflate builds the tree from R.layout.item_storyboard_list and delegates to bind. bind finds
 * each child by ID and either returns a binding or throws, naming the first missing view.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemStoryboardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView imageIv;

  /**
   * The same object as the root view, kept as its own field; bind does not look it up by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout localImageFrame;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView index;

  private ItemStoryboardListBinding(@NonNull LinearLayout root, @NonNull ImageView deleteIv,
      @NonNull ImageView imageIv, @NonNull LinearLayout container, @NonNull ImageView icon,
      @NonNull FrameLayout localImageFrame, @NonNull EditText content, @NonNull TextView index) {
    this.root = root;
    this.deleteIv = deleteIv;
    this.imageIv = imageIv;
    this.container = container;
    this.icon = icon;
    this.localImageFrame = localImageFrame;
    this.content = content;
    this.index = index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStoryboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. When it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_storyboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryboardListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break leaves the ID of the first absent view for
    // the error message.
    missingId: {
      id = R.id.del_iv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      // The root itself serves as the container, so there is no lookup or null check here. The
      // cast throws ClassCastException if the root is some other type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.local_image_fl;
      FrameLayout localImageFrame = rootView.findViewById(id);
      if (localImageFrame == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The layout must declare tv_content as an EditText or a subclass of it; any other type
      // fails with ClassCastException at this assignment.
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      return new ItemStoryboardListBinding((LinearLayout) rootView, deleteIv, imageIv, container,
          icon, localImageFrame, content, index);
    }
    // Reached only through a break. The NullPointerException carries the resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
