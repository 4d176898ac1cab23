package com.qj.aiznms.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The app's video player: the standard player with a cover image loaded from a URL. */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image at url as the cover, with the resource res until it has loaded. */
    public void loadCoverImage(String url, int res) {
        // The cover view is created once and reused, so repeated calls only reload the image.
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(coverImage);
        }
        // The application context ties the request to the app rather than the activity. res is
        // shown both while loading and when loading fails.
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(coverImage);
    }

    /** Acts as a tap on the start button: plays, pauses or resumes. */
    public void handleStartClick() {
        getStartButton().performClick();
    }
}
