/*
 * Holds typed references to the views of one material list row: a RelativeLayout root, a player
 * container, name and description text views and a cover video player. The inflate overloads feed
 * bind, which checks the four required children in a fixed order. It constructs the binding only
 * if all are found, and otherwise throws with the resource name of the first missing ID.
 * itemLayout and the root are the same view object.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.video.SampleCoverVideo;

/**
 * Binding class for layout resource R.layout.item_material_list
 */
public final class MaterialListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Same object as rootLayout, because bind assigns the root view to both.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final SampleCoverVideo videoPlayer;

    private MaterialListItemBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout itemLayout, @NonNull FrameLayout playerContainer,
            @NonNull TextView descText, @NonNull TextView nameText,
            @NonNull SampleCoverVideo videoPlayer) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.playerContainer = playerContainer;
        this.descText = descText;
        this.nameText = nameText;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here. Adding to it happens below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_material_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself serves as the item layout
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            // The cast to RelativeLayout above runs before any lookup, so a root of another type
            // fails with ClassCastException rather than with the missing-ID error.
            id = R.id.player_container;
            FrameLayout playerContainer = rootView.findViewById(id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // findViewById casts its result to the assigned type, so a view with this ID that is
            // not a SampleCoverVideo throws ClassCastException instead of reaching the null check.
            id = R.id.video_item_player;
            SampleCoverVideo videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            return new MaterialListItemBinding((RelativeLayout) rootView, itemLayout,
                    playerContainer, descText, nameText, videoPlayer);
        }
        // getResourceName returns the package-qualified type/entry form. For example, when tv_name
        // is absent, the message ends with ":id/tv_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
