// Stand-in for the PhotoViewer library's PhotoView (not served by Maven Central): a plain image
// view with the restore listener that the library's callers implement.
package com.wanglu.photoviewerlibrary.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public interface OnRestoreListener {
        void onRestoreComplete();
    }

    public PhotoView(Context context) {
        super(context);
    }
}
