/*
 * Builds one Glide request from settings collected by chained calls, and into() turns them into
 * RequestOptions and starts the load. Each with() makes a new loader, and nothing is reset after
 * into(). Transformations accumulate in the order they are added, and a second transform() or
 * centerCrop() call adds to the list instead of replacing it.
 */
package com.qj.baseutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A small fluent front to Glide:
 * {@code ImageLoader.with(ctx).placeholder(res).load(url).into(imageView)}.
 */
public class ImageLoader {

    private final Context context;
    private Object model;
    private int placeholder;
    private int error;
    private boolean asBitmap;
    /**
     * Applied as one chain in insertion order, so earlier entries shape the bitmap that later ones
     * receive.
     */
    private final List<Transformation<Bitmap>> transforms = new ArrayList<>();

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** A fresh request (the loader already is one). */
    public ImageLoader newRequest() {
        return this;
    }

    /** A fresh request (the loader already is one). */
    public ImageLoader request() {
        return this;
    }

    public ImageLoader asBitmap() {
        asBitmap = true;
        return this;
    }

    public ImageLoader asDrawable() {
        asBitmap = false;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public ImageLoader centerCrop() {
        transforms.add(new CenterCrop());
        return this;
    }

    /** Placeholder and error image, cropped to {@code shape} ("round" corners of radiusDp, or "circle"). */
    public ImageLoader transform(int placeholder, int error, String shape, int radiusDp) {
        this.placeholder = placeholder;
        this.error = error;
        // Any shape other than "circle" or "round", or "round" with radiusDp of 0 or less, adds no
        // transformation but still sets both images.
        if ("circle".equals(shape)) {
            transforms.add(new CircleCrop());
        } else if ("round".equals(shape) && radiusDp > 0) {
            // The crop comes first so the corners are rounded on the bitmap as it will be shown.
            transforms.add(new CenterCrop());
            transforms.add(new RoundedCorners(dp2px(radiusDp)));
        }
        return this;
    }

    /** Like {@link #transform(int, int, String, int)}, with {@code extra} applied first. */
    public ImageLoader options(int placeholder, int error, String shape, int radiusDp, Transformation<Bitmap> extra) {
        // Added before transform() runs, so it comes ahead of the shape's crop in the chain.
        if (extra != null) transforms.add(extra);
        return transform(placeholder, error, shape, radiusDp);
    }

    /** Shows the resource {@code resId} until (and unless) a URL loads. */
    public ImageLoader loadResId(int resId) {
        // An earlier load() or loadUrl() model is kept; the resource then only serves as
        // placeholder and error image.
        if (model == null) model = resId;
        placeholder = resId;
        error = resId;
        return this;
    }

    public ImageLoader loadUrl(String url) {
        model = url;
        return this;
    }

    /** What to show: a URL, path, File, Uri, resource id or Bitmap. */
    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        if (view == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder);
        // With no error image set, a failed load shows the placeholder, and 0 means none.
        if (error != 0) options = options.error(error);
        else if (placeholder != 0) options = options.error(placeholder);
        if (!transforms.isEmpty()) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] all = transforms.toArray(new Transformation[0]);
            options = options.transform(all);
        }
        // asBitmap forces a Bitmap decode, while the default lets Glide choose the drawable type,
        // for example an animated GIF.
        RequestBuilder<?> builder = asBitmap
                ? Glide.with(context).asBitmap().load(model)
                : Glide.with(context).load(model);
        builder.apply(options).into(view);
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.0 + 0.5 = 22.5, cast to 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
