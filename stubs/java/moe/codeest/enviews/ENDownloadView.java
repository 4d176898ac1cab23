// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews, not served by Maven Central): the
// loading mark of the video cover layout, drawn as a white ring with a downward arrow.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 10);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx, cy - r * 0.5f, cx, cy + r * 0.4f, paint);
        canvas.drawLine(cx - r * 0.35f, cy + r * 0.05f, cx, cy + r * 0.4f, paint);
        canvas.drawLine(cx + r * 0.35f, cy + r * 0.05f, cx, cy + r * 0.4f, paint);
    }
}
