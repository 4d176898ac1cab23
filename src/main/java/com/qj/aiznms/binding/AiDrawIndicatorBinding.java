/*
 * Wraps an inflated indicator layout, a LinearLayout holding one image view and one text view, so
 * callers get typed references instead of repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by ID and builds the instance only when both are present. If
 * a child is absent, bind throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Binding class for layout resource R.layout.layout_ai_draw_indicator
 */
public final class AiDrawIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final TextView indicatorText;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private AiDrawIndicatorBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView indicatorImage, @NonNull TextView indicatorText) {
        this.rootLayout = rootLayout;
        this.indicatorImage = indicatorImage;
        this.indicatorText = indicatorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AiDrawIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiDrawIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters.
        // Attaching is done separately, so the returned root is always the inflated view rather
        // than the parent. A true attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_ai_draw_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiDrawIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the ID that was not
        // found, so the code after it reports exactly that one.
        missingId: {
            id = R.id.home_indicator_ima;
            ImageView indicatorImage = rootView.findViewById(id);
            if (indicatorImage == null) {
                break missingId;
            }
            id = R.id.home_indicator_text;
            TextView indicatorText = rootView.findViewById(id);
            if (indicatorText == null) {
                break missingId;
            }
            return new AiDrawIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
