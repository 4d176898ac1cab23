/*
 * Builds a BottomDialog from the dialog_exit layout on a set-up Robolectric activity and fills a
 * text view through the builder before the dialog is shown. It then checks the shown window and
 * the click path. The tv_ok listener receives the dialog itself, records it and dismisses it, so
 * after the click the test expects the very same instance back and the dialog closed.
 */
package com.qj.aiznms.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qj.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A dialog built from a layout: its views can be filled before it shows, and a tap reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomDialogTest {

    @Test
    public void showsTheLayoutAndAnswersClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        BottomDialog[] clicked = {null};
        // The builder's findViewById already reaches the inflated layout, so text set on it before
        // show must still be there once shown.
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setLayoutId(R.layout.dialog_exit)
                .setGravity(Gravity.BOTTOM)
                .setHeight(50)
                .setOnClickListener(R.id.tv_ok, (dialog, v) -> {
                    clicked[0] = dialog;
                    dialog.dismiss();
                });
        ((TextView) builder.findViewById(R.id.tv_content)).setText("退出后将需要重新生成");

        BottomDialog dialog = builder.show();
        assertTrue(dialog.isShowing());
        assertEquals("退出后将需要重新生成", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A height of 50 comes out as half the display height: heightPixels / 2.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2,
                dialog.getWindow().getAttributes().height);

        dialog.findViewById(R.id.tv_ok).performClick();
        // Idling runs anything the click posted to the main looper before the dismissal is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
