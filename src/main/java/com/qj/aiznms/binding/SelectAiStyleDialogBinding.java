/*
 * Gives the style-selection dialog typed access to its background image, close image and
 * RecyclerView under a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves the three children in a fixed order and stops at the first one absent. In that case it
 * throws a NullPointerException that names the missing ID; on success every field is non-null.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Binding class for layout resource R.layout.dialog_select_ai_style
 */
public final class SelectAiStyleDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this, and only after all three lookups succeeded.
     */
    private SelectAiStyleDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backgroundImage, @NonNull ImageView closeImage,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectAiStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectAiStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root receives matching layout parameters. The view is
        // added to it below when requested, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_ai_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectAiStyleDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early by break, leaving id at the failed lookup. The String
        // local declared later reuses the label's name, which Java allows because labels and
        // variables live in separate namespaces.
        missingId: {
            id = R.id.bg_iv;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after every child is found, so a wrong
            // root type surfaces here as ClassCastException.
            return new SelectAiStyleDialogBinding((ConstraintLayout) rootView, backgroundImage,
                    closeImage, recyclerView);
        }
        // Reached only through a break. Here id is the child that was not found, and its full
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
