/*
 * Signs in and sends feedback from About. It then checks the single entry the stub server stored:
 * its advice and contact match what was typed, and its userid is the signed-in account's.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Feedback from Mine → About → Feedback reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends JobTest {
    @Test
    public void submittedFeedbackIsStoredByTheServer() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138001");
        MineScreens.tapRow(screen, "关于");
        screen.tap("Feedback");
        FeedBackActivity feedback = (FeedBackActivity) screen.activity;

        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("图片生成太慢");
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800138001");
        screen.tap("Commit");
        // Submission is asynchronous, so the store is polled until the server has received
        // anything.
        MineScreens.until("the feedback", () -> !server.getStore().feedback.isEmpty());

        // Exactly one entry shows that a single tap on Commit sent the form once.
        assertEquals(1, server.getStore().feedback.size());
        Map<String, Object> stored = server.getStore().feedback.get(0);
        assertEquals("图片生成太慢", stored.get("advice"));
        assertEquals("13800138001", stored.get("contact"));
        assertEquals(server.getStore().accounts.get("13800138001").userid, stored.get("userid"));
    }
}
