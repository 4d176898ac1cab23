/*
 * Binds the three required child views of the dialog_menu_theme_input layout, whose root is a
 * ConstraintLayout, to typed public fields. inflate builds the view tree and always hands it to
 * bind. bind resolves each id in order, and only if all are present does it call the private
 * constructor. A missing view ends in a NullPointerException carrying that view's resource name.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.ClearEditText;

public final class DialogMenuThemeInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final ClearEditText inputEt;
    @NonNull
    public final ImageView submitIv;

    private DialogMenuThemeInputBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView bgIv, @NonNull ClearEditText inputEt,
                                        @NonNull ImageView submitIv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.inputEt = inputEt;
        this.submitIv = submitIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller places the returned root itself,
        // for example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's own root comes back; attachToParent
        // true with a null parent throws a NullPointerException on the next lines.
        View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMenuThemeInputBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the last id tried names the missing one.
        int id;
        missingId:
        {
            id = R.id.bg_iv;
            ImageView bgIv = rootView.findViewById(R.id.bg_iv);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.input_cet;
            // The inputEt field is filled from the view with id input_cet.
            ClearEditText inputEt = rootView.findViewById(R.id.input_cet);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            // findViewById is generic, so the declared ImageView type drives the cast; a different
            // view class at submit_tv throws a ClassCastException instead of returning null.
            ImageView submitIv = rootView.findViewById(R.id.submit_tv);
            if (submitIv == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type fails here with a
            // ClassCastException.
            return new DialogMenuThemeInputBinding((ConstraintLayout) rootView, bgIv,
                    inputEt, submitIv);
        }
        // Reached only through a break; id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
