/*
 * Checks ChineseNumberEditText's length cap and count callback under setMaxLength(5). A
 * three-character text reports 3. A ten-character text is cut to its first five characters and
 * reports 5.
 */
package com.qj.aiznms.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The input box counts what is typed and stops at its maximum length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseNumberEditTextTest {

    @Test
    public void countsTextAndStopsAtTheLimit() {
        ChineseNumberEditText input = new ChineseNumberEditText(RuntimeEnvironment.getApplication());
        // Starting at -1 makes a change that was never reported fail the check.
        int[] count = {-1};
        input.setOnEditListener(n -> count[0] = n);
        input.setMaxLength(5);

        input.setText("写一篇");
        assertEquals(3, count[0]);

        // Ten characters against a cap of five: the last five are dropped.
        input.setText("写一篇关于春天的文章");
        assertEquals("写一篇关于", input.getText().toString());
        assertEquals(5, count[0]);
    }
}
