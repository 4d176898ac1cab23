/*
 * Binds the activity_video_setting layout to sixteen typed child views: the caption controls, two
 * RecyclerView lists, the preview and save texts, a switch icon and its layout, an image and a
 * SampleCoverVideo player. inflate creates the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up every child by ID in a fixed order and constructs the
 * holder only when all sixteen are found. Otherwise it throws naming the first missing ID, so
 * callers never receive a binding with null fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.video.SampleCoverVideo;

/**
 * ViewBinding wrapper for activity_video_setting.xml.
 */
public final class VideoSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, the ViewBinding contract method. It is the same
     * object bind received, cast to LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so the references stay fixed to
     * the views found at bind time. They are non-null because bind refuses to construct the object
     * if any lookup fails.
     */
    @NonNull public final ImageView captionColorIv;
    @NonNull public final LinearLayout captionColorLl;
    @NonNull public final LinearLayout captionFontLl;
    @NonNull public final LinearLayout captionLl;
    @NonNull public final LinearLayout captionPositionLl;
    @NonNull public final LinearLayout captionSizeLl;
    @NonNull public final SeekBar captionSizeSb;
    @NonNull public final TextView captionSizeTv;
    @NonNull public final ImageView ivImage;
    @NonNull public final ImageView switchIcon;
    @NonNull public final RelativeLayout switchLayout;
    /**
     * fontList and radioList share the RecyclerView type. bind resolves them from rv_font and
     * rv_radio respectively, so swapping those IDs in the layout would swap which list each field
     * points to.
     */
    @NonNull public final RecyclerView fontList;
    @NonNull public final RecyclerView radioList;
    @NonNull public final TextView previewText;
    @NonNull public final TextView saveText;
    /**
     * Declared with the SampleCoverVideo type, so the findViewById result is cast on assignment in
     * bind. A view of another type under video_player would fail there with ClassCastException.
     */
    @NonNull public final SampleCoverVideo videoPlayer;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     * Argument order must match the call in bind: several parameters share a type, and a swap
     * would still compile.
     */
    private VideoSettingBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView captionColorIv,
                                @NonNull LinearLayout captionColorLl,
                                @NonNull LinearLayout captionFontLl,
                                @NonNull LinearLayout captionLl,
                                @NonNull LinearLayout captionPositionLl,
                                @NonNull LinearLayout captionSizeLl,
                                @NonNull SeekBar captionSizeSb,
                                @NonNull TextView captionSizeTv,
                                @NonNull ImageView ivImage,
                                @NonNull ImageView switchIcon,
                                @NonNull RelativeLayout switchLayout,
                                @NonNull RecyclerView fontList,
                                @NonNull RecyclerView radioList,
                                @NonNull TextView previewText,
                                @NonNull TextView saveText,
                                @NonNull SampleCoverVideo videoPlayer) {
        this.rootView = rootView;
        this.captionColorIv = captionColorIv;
        this.captionColorLl = captionColorLl;
        this.captionFontLl = captionFontLl;
        this.captionLl = captionLl;
        this.captionPositionLl = captionPositionLl;
        this.captionSizeLl = captionSizeLl;
        this.captionSizeSb = captionSizeSb;
        this.captionSizeTv = captionSizeTv;
        this.ivImage = ivImage;
        this.switchIcon = switchIcon;
        this.switchLayout = switchLayout;
        this.fontList = fontList;
        this.radioList = radioList;
        this.previewText = previewText;
        this.saveText = saveText;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Returns the root that bind received; it is a LinearLayout because bind casts it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater creates no layout parameters for the root from the
     * layout's layout_ attributes, and nothing is attached.
     */
    @NonNull
    public static VideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSettingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. The parent only supplies
        // layout parameters here, and addView below does the attaching, so bind receives the
        // inflated root rather than the parent that inflate would return otherwise.
        View root = inflater.inflate(R.layout.activity_video_setting, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSettingBinding bind(@NonNull View v) {
        // id is reassigned before each lookup, so after any failed null check it still holds the
        // missing ID for the throw at the end.
        int id;
        // Lookups run in a fixed order from caption_color_iv to video_player, each nested inside
        // the previous success, so only the first missing view is reported. Example: if
        // caption_size_sb and tv_save are both absent, id stops at caption_size_sb and that name
        // is thrown.
        id = R.id.caption_color_iv;
        ImageView captionColorIv = v.findViewById(id);
        if (captionColorIv != null) {
            id = R.id.caption_color_ll;
            LinearLayout captionColorLl = v.findViewById(id);
            if (captionColorLl != null) {
                id = R.id.caption_font_ll;
                LinearLayout captionFontLl = v.findViewById(id);
                if (captionFontLl != null) {
                    id = R.id.caption_ll;
                    LinearLayout captionLl = v.findViewById(id);
                    if (captionLl != null) {
                        id = R.id.caption_position_ll;
                        LinearLayout captionPositionLl = v.findViewById(id);
                        if (captionPositionLl != null) {
                            id = R.id.caption_size_ll;
                            LinearLayout captionSizeLl = v.findViewById(id);
                            if (captionSizeLl != null) {
                                id = R.id.caption_size_sb;
                                SeekBar captionSizeSb = v.findViewById(id);
                                if (captionSizeSb != null) {
                                    id = R.id.caption_size_tv;
                                    TextView captionSizeTv = v.findViewById(id);
                                    if (captionSizeTv != null) {
                                        // The ID iv maps to the ivImage field, and m_switch_iv and
                                        // m_switch_rl map to switchIcon and switchLayout; these
                                        // field names do not mirror their IDs.
                                        id = R.id.iv;
                                        ImageView ivImage = v.findViewById(id);
                                        if (ivImage != null) {
                                            id = R.id.m_switch_iv;
                                            ImageView switchIcon = v.findViewById(id);
                                            if (switchIcon != null) {
                                                id = R.id.m_switch_rl;
                                                RelativeLayout switchLayout = v.findViewById(id);
                                                if (switchLayout != null) {
                                                    id = R.id.rv_font;
                                                    RecyclerView fontList = v.findViewById(id);
                                                    if (fontList != null) {
                                                        id = R.id.rv_radio;
                                                        RecyclerView radioList = v.findViewById(id);
                                                        if (radioList != null) {
                                                            id = R.id.tv_preview;
                                                            TextView previewText = v.findViewById(id);
                                                            if (previewText != null) {
                                                                id = R.id.tv_save;
                                                                TextView saveText = v.findViewById(id);
                                                                if (saveText != null) {
                                                                    id = R.id.video_player;
                                                                    SampleCoverVideo videoPlayer = v.findViewById(id);
                                                                    if (videoPlayer != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // It casts the root to LinearLayout, which throws
                                                                        // ClassCastException if the layout root is another
                                                                        // type.
                                                                        return new VideoSettingBinding(
                                                                                (LinearLayout) v,
                                                                                captionColorIv,
                                                                                captionColorLl,
                                                                                captionFontLl,
                                                                                captionLl,
                                                                                captionPositionLl,
                                                                                captionSizeLl,
                                                                                captionSizeSb,
                                                                                captionSizeTv,
                                                                                ivImage,
                                                                                switchIcon,
                                                                                switchLayout,
                                                                                fontList,
                                                                                radioList,
                                                                                previewText,
                                                                                saveText,
                                                                                videoPlayer
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName formats id as package:type/entry, so the
        // message names the ID that was not found in v or its descendants.
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
