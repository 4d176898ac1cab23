/*
 * Lists work tasks, one row each with a name, a creation time, a cover and a status label chosen
 * from the task's status code. Only completed tasks load their real cover, through ImageLoader
 * with a placeholder; all others show the default work image. Registering iv_more as a child click
 * view routes taps on it to the adapter's child click listener. loadFrameThumbnail is a separate
 * helper that puts a single video frame into any image view.
 */
package com.qj.aiznms.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.config.TaskTimer;
import com.qj.aiznms.network.bean.WorkTaskBean;
import com.qj.baseutils.image.ImageLoader;

import java.security.MessageDigest;

public class WorkTaskAdapter extends BaseQuickAdapter<WorkTaskBean, WorkTaskAdapter.WorkTaskHolder> {

    public WorkTaskAdapter() {
        super(R.layout.item_work_list);
        addChildClickViewIds(R.id.iv_more);
    }

    @SuppressLint("CheckResult")
    public void loadFrameThumbnail(Context context, String path, ImageView imv, long frameTimeMicros) {
        com.qj.aiznms.utils.LogUtils.d("frameTimeMicros = " + frameTimeMicros);
        // The frame time is in microseconds; the frame option passed alongside is a fixed value
        // handed to Glide's video decoder.
        com.bumptech.glide.request.BaseRequestOptions options = RequestOptions.frameOf(frameTimeMicros);
        options.set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.FRAME_OPTION, 3);
        // Glide caches transformed results on disk under the transformation's key, here the
        // package name plus a fixed tag, while transform returns the decoded bitmap unchanged. If
        // encoding the key text throws, the error is printed and the key gets no bytes from this
        // step.
        options.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

        });
        Glide.with(context).asBitmap()
                .load(path)
                .apply(options)
                .into(imv);
    }

    @Override
    protected void convert(@NonNull WorkTaskHolder holder, WorkTaskBean item) {
        holder.nameView.setText(item.getTaskName());
        // Status 1 means completed: both the status and error labels are hidden.
        if (item.getStatus() == 1) {
            holder.statusView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
            holder.statusView.setText("已完成");
            ImageLoader.with(getContext()).placeholder(R.mipmap.ic_work_df).load(item.getCoverUrl()).into(holder.coverView);
        } else {
            // Loading the default image through Glide replaces any cover request still attached to
            // a recycled row.
            Glide.with(getContext()).load(R.mipmap.ic_work_df).into(holder.coverView);
            // Codes: 2 is generating, 0 is failed (the only case that shows the error label), 3 is
            // queued; any other code shows the shared TaskTimer.currentTaskName as its label.
            if (item.getStatus() == 2) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
                holder.statusView.setText("生成中...");
            } else if (item.getStatus() == 0) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.VISIBLE);
                holder.statusView.setText("生成失败");
            } else if (item.getStatus() == 3) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
                holder.statusView.setText("排队中...");
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
                holder.statusView.setText(TaskTimer.currentTaskName);
            }
        }
        // The creation time is shown as the description for every status.
        holder.descView.setText(item.getCreateTime());
    }

    public WorkTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    static class WorkTaskHolder extends BaseViewHolder {
        private final TextView nameView = findView(R.id.tv_name);
        private final TextView statusView = findView(R.id.tv_status);
        private final TextView descView = findView(R.id.tv_desc);
        private final TextView errorView = findView(R.id.err_tv);
        private final ImageView coverView = findView(R.id.iv);
        private final ImageView moreView = findView(R.id.iv_more);

        public WorkTaskHolder(@NonNull View view) {
            super(view);
        }
    }
}
