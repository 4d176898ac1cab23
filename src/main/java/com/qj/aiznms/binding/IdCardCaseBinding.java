/*
 * Wraps the LinearLayout inflated from R.layout.item_id_card_case and holds typed references to
 * its FrameLayout, RoundImageView and TextView children. Either inflate overload builds the view
 * tree and passes it to bind, which finds each child by id once and stores it in a final field, so
 * callers read the views through the fields instead of repeating lookups. bind rejects a tree that
 * lacks any of the three ids with a NullPointerException naming the first absent id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class IdCardCaseBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final RoundImageView imageView;

  @NonNull public final TextView textView;

  private IdCardCaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull RoundImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCardCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take the parent's layout params, while the false flag
    // keeps it detached so that the attach below happens only once. With attachToParent true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_id_card_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardCaseBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout frameLayout = rootView.findViewById(R.id.fl);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView imageView = rootView.findViewById(R.id.iv);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(R.id.tv);
      if (textView == null) {
        break missingId;
      }

      return new IdCardCaseBinding((LinearLayout) rootView, frameLayout, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
