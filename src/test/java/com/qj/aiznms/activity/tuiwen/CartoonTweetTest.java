/*
 * Covers the one-click video flow reached from the home screen's video tab. openVideoTab launches
 * the app, accepts the agreement, logs in and switches to the tab. openAsMember first stores a
 * member account under the same phone in the server's store, so the login that follows finds it,
 * then opens CartoonTweetActivity and waits for its style list. Tests follow each screen with
 * Jobs.follow, read the parcelable extras the app passes between activities, and check the work
 * the server stored. Steps that repeat a request sleep a second, because a repeat within 800 ms is
 * refused as busy.
 */
package com.qj.aiznms.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.network.bean.PaintingStyleBean;
import com.qj.aiznms.network.bean.StoryboardBean;
import com.qj.aiznms.network.bean.VideoExampleBean;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.SPUtils;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/** AI一键成片 from home's video tab: a text becomes a storyboard and a video; an example video plays and leads there. */
@RunWith(RobolectricTestRunner.class)
public class CartoonTweetTest extends JobTest {
    /**
     * The phone the login uses and the key openAsMember stores its account under.
     */
    private static final String PHONE = "13800138005";
    private Screen screen;

    private void openVideoTab() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, PHONE);
        screen.activity.findViewById(R.id.m_video_ll).performClick();
        // Idling lets the video tab's content load before the tests look for it.
        Screen.idle();
    }

    private CartoonTweetActivity openAsMember() throws Exception {
        Store.Account member = new Store.Account(); // the one-click video is for members
        member.userid = "u-member";
        member.phone = PHONE;
        // The product is computed in long because of the 30L: 30 × 24 × 3600 × 1000 =
        // 2,592,000,000, which is more than the int maximum of 2,147,483,647.
        member.vipEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        server.getStore().accounts.put(PHONE, member);
        openVideoTab();
        screen.activity.findViewById(R.id.cartoon_tweet_iv).performClick();
        Jobs.follow(screen, CartoonTweetActivity.class);
        // The styles load asynchronously; once "水彩" shows, the list has arrived and the apply
        // button can use a style.
        Jobs.await("the styles", () -> screen.texts().contains("水彩"));
        return (CartoonTweetActivity) screen.activity;
    }

    @Test
    public void theWideRatiosResolutionGoesOnlyWithIt() throws Exception {
        CartoonTweetActivity cartoon = openAsMember();
        ((EditText) cartoon.findViewById(R.id.input_et)).setText("春天来了。");
        for (int ratio : new int[]{1, 0}) { // 16:9, then 9:16, as kept by the video settings
            CommonSetting.instance().setVideoRadioPosition(ratio);
            // Each pass ends on StoryboardActivity, so screen.activity is reset before tapping
            // apply again.
            screen.activity = cartoon;
            cartoon.findViewById(R.id.tv_apply).performClick();
            Jobs.follow(screen, StoryboardActivity.class);
            // The chosen style travels to the storyboard under "key2"; its resolution must be
            // "1280:960" at ratio position 1 and "720x1280" at position 0.
            PaintingStyleBean style = screen.activity.getIntent().getParcelableExtra("key2");
            assertEquals(ratio == 1 ? "1280:960" : "720x1280", style.getResolution());
            Thread.sleep(1000); // the same request again within 800 ms is refused as busy
        }
    }

    @Test
    public void aTextBecomesAStoryboardAndAVideo() throws Exception {
        CartoonTweetActivity cartoon = openAsMember();

        cartoon.findViewById(R.id.video_ll).performClick(); // the video settings open and make their subtitle preview
        Jobs.follow(screen, VideoSettingActivity.class);
        Jobs.awaitTime("the preview", () -> !((String) SPUtils.get("video_preview", "")).isEmpty());
        // The preview's path is stored in SPUtils under "video_preview", and Jobs.seconds measures
        // its length, which must be over 0.3 s.
        assertTrue(Jobs.seconds((String) SPUtils.get("video_preview", "")) > 0.3);
        Thread.sleep(1000); // a moment later: the same request again within 800 ms is refused as busy
        screen.activity.findViewById(R.id.tv_save).performClick();
        Jobs.awaitTime("the settings saved", screen.activity::isFinishing);

        screen.activity = cartoon;
        ((EditText) cartoon.findViewById(R.id.input_et)).setText("春天来了。花开了。小鸟在唱歌。");
        cartoon.findViewById(R.id.tv_apply).performClick();
        Jobs.follow(screen, StoryboardActivity.class);
        List<StoryboardBean> rows = screen.activity.getIntent().getParcelableArrayListExtra("key");
        assertEquals(3, rows.size());
        assertEquals("花开了。", rows.get(1).getScreenWords());
        RecyclerView list = screen.activity.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is scrolled and idled first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(1);
        Screen.idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick(); // the second row goes
        // Confirming the delete drops the row, taking the count from 3 to 2.
        screen.activity.findViewById(R.id.make_del_tv).performClick();
        Screen.idle();
        assertEquals(2, list.getAdapter().getItemCount());

        screen.activity.findViewById(R.id.tv_edit).performClick();
        Jobs.follow(screen, MyVideoWorkActivity.class);
        // The work map is read from the server's store as soon as the works screen opens; its
        // values are checked after the list shows it.
        Map<String, Object> work = server.getStore().works.get(0);
        Jobs.await("the work in the list", () -> screen.texts().contains("春天来了。"));
        // The text joins rows 0 and 2 in order, and the clips are those two rows' pictures, so the
        // deleted middle row is left out of both.
        assertEquals("春天来了。小鸟在唱歌。", work.get("text")); // the video is made of the rows as edited
        assertEquals(List.of(rows.get(0).getPicUrl(), rows.get(2).getPicUrl()), work.get("clips"));
        assertTrue(Jobs.seconds((String) work.get("result")) > 2);
    }

    @Test
    public void anExamplePlaysAndLeadsToTheOneClickVideo() throws Exception {
        openVideoTab();
        // The examples load asynchronously, so "春日" is awaited before it is tapped.
        Jobs.await("the examples", () -> screen.texts().contains("春日"));
        screen.tap("春日");
        assertTrue(screen.activity instanceof VideoPlayActivity);
        VideoExampleBean example = screen.activity.getIntent().getParcelableExtra("key");
        double length = Jobs.seconds(example.getVideo_url());
        // ShadowMediaPlayer only prepares data sources it has media info for; the duration is the
        // real length in milliseconds, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(example.getVideo_url()), null),
                new ShadowMediaPlayer.MediaInfo((int) (length * 1000), 0)); // the media player of the JVM plays the video's real length
        StandardGSYVideoPlayer player = screen.activity.findViewById(R.id.video_player);
        player.getStartButton().performClick();
        Jobs.await("playing", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // The total time is expected as "00:SS" with the seconds truncated; a 7.6 s video gives
        // "00:07". This format only fits videos shorter than a minute.
        assertEquals(String.format("00:%02d", (int) length), player.getTotalTimeTextView().getText().toString());

        screen.activity.findViewById(R.id.tv_video).performClick(); // make one like it
        Jobs.follow(screen, CartoonTweetActivity.class);
        // The one-click screen opens with the example's text already in the input.
        assertEquals("春天来了。花都开了。", ((EditText) screen.activity.findViewById(R.id.input_et)).getText().toString());
    }
}
