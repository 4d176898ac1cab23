/*
 * Robolectric tests that drive the app's text-writing features from the home screen against the
 * `server` inherited from JobTest, checking what the user sees. Every test starts at home past the
 * consent dialog, and most log in with PHONE before tapping a feature. `await` moves the main
 * looper forward until a condition holds, and `resultText` builds on it to wait for streamed text
 * to finish. When a flow returns to an earlier screen, the test points `screen.activity` back at
 * it by hand, so the current screen is only as accurate as those assignments.
 */
package com.qj.aiznms.activity.creater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.widget.StreamEditText;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.noties.markwon.image.AsyncDrawableSpan;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

/** The text-writing jobs from home: templates, rewriting, long text, translation, chat; the quota gate. */
@RunWith(RobolectricTestRunner.class)
public class WritingJobsTest extends JobTest {
    /**
     * Each login uses this number, and tests that need a special account put it into the server
     * store under this same key before logging in.
     */
    private static final String PHONE = "13800000001";
    private Screen screen;

    /**
     * Runs before each test, so every test begins at home with the consent dialog already
     * accepted.
     */
    @Before
    public void startAtHome() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
    }

    /** Lets the app's clock and main looper run until done holds (at most 10 s). */
    private void await(String what, BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time so work off the main thread can advance, then idles
        // the main looper for 100 ms; 100 rounds × 100 ms gives the 10 s limit.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop so a timeout fails with the screen's visible texts in
        // the message.
        assertTrue("no " + what + " on " + screen.texts(), done.getAsBoolean());
    }

    /**
     * Sets the text directly rather than by key events; the id must belong to an EditText or the
     * cast fails.
     */
    private void type(int id, String text) {
        ((EditText) screen.activity.findViewById(id)).setText(text);
    }

    /** The first result page's text once it has been typed out in full. */
    private String resultText(String expected) throws InterruptedException {
        StreamEditText result = screen.activity.findViewById(R.id.m_result_tv);
        // Containing the expected text is not enough while the view is still typing or sending,
        // because the text could still grow; waiting for both to stop returns the complete text.
        await("the text", () -> result.getText().toString().contains(expected) && !result.isTyping() && !result.isSending());
        return result.getText().toString();
    }

    @Test
    public void templateTextIsWrittenPerModelAndSavedToHistory() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("短视频文案");
        type(R.id.m_input_et, "女装");
        // Kept because Save returns to this form, and the test must point `screen` back at it by
        // hand later.
        Activity form = screen.activity;
        // The model names arrive asynchronously, so Create is tapped only once they are listed.
        await("the models", () -> screen.texts().contains("Model A"));
        screen.tap("Create");

        assertTrue(screen.activity instanceof ResultShowActivity);
        assertTrue(screen.texts().containsAll(List.of("Model A", "Model B")));
        resultText("女装");
        screen.tap("Save");
        screen.activity = form; // back on the form
        screen.tap("历史记录");
        // The history list fills asynchronously, so the test waits until any visible text holds
        // the saved input.
        await("the saved text", () -> screen.texts().toString().contains("女装"));
    }

    @Test
    public void searchKeepsItsBoxAndOpensTheTemplateTapped() throws Exception {
        screen.tap("Create");
        screen.tap("Search");
        // A term with no match should raise the empty-result toast while the search box stays
        // visible.
        type(R.id.search_et, "量子火锅");
        assertEquals("结果为空", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.texts().contains("[量子火锅]")); // the search box still shows
        screen.tap("新媒体写作"); // a trending tag
        RecyclerView found = screen.activity.findViewById(R.id.rv_ai_creation);
        // After the tag is tapped, the list must be visible and hold exactly one template before
        // its row is clicked.
        await("the matching template", () -> found.isShown() && found.getChildCount() == 1);
        found.getChildAt(0).performClick();

        Jobs.follow(screen, CreateActivity.class);
        // The template's title reaches the writing screen as the "title" extra.
        assertEquals("新媒体写作", screen.activity.getIntent().getStringExtra("title"));
    }

    @Test
    public void rewriteShowsTheNewTextAndItsOriginality() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("伪原创");
        String text = "春天来了，公园里的花都开了，孩子们在草地上奔跑，老人们坐在长椅上晒太阳，湖面上有几只小船慢慢划过，远处的山也变绿了。";
        type(R.id.m_input_et, text);
        Activity form = screen.activity;
        screen.tap("Advanced"); // settings: the deepest rewrite with a tone of the user's own
        screen.tap("深度改写");
        screen.tap("自定义");
        type(R.id.custom_et, "温柔");
        screen.tap("Save");
        // The settings screen reports the choice in its result intent: changeType "3" for the
        // option tapped and the custom tone as typed.
        Intent chosen = shadowOf(screen.activity).getResultIntent();
        assertEquals("3", chosen.getStringExtra("changeType"));
        assertEquals("温柔", chosen.getStringExtra("tone"));
        // Return to the rewrite form by hand; the model list must load before the rewrite is
        // started.
        screen.activity = form;
        await("the models", () -> screen.texts().contains("Model A"));
        screen.tap("Ai original");

        assertTrue(screen.activity instanceof ResultShowActivity);
        resultText(text);
        TextView originality = screen.activity.findViewById(R.id.m_originality_tv);
        // The originality must read as a percentage with exactly two decimals, such as "87.50%".
        await("the originality", () -> originality.getText().toString().matches("\\d+\\.\\d\\d%"));
    }

    @Test
    public void longTextIsWrittenForTheTopic() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("长文本写作");
        type(R.id.m_input_et, "城市夜景");
        screen.tap("Create");

        // No specific screen is asserted here; any visible text holding both the topic and
        // "longText" passes.
        await("the long text", () -> screen.texts().stream().anyMatch(t -> t.contains("城市夜景") && t.contains("longText")));
    }

    @Test
    public void translationShowsTheTranslatedText() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("超级翻译");
        type(R.id.m_input_et, "今天天气很好");
        screen.tap("Create");

        assertTrue(screen.activity instanceof ResultShowActivity);
        // The finished text must begin with the "[supTrans] 译成英语" prefix and still contain the
        // input.
        assertTrue(resultText("今天天气很好").startsWith("[supTrans] 译成英语"));
    }

    @Test
    public void imitationFollowsTheTheme() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("超级仿写");
        type(R.id.m_input_et, "春眠不觉晓");
        type(R.id.m_theme_input_et, "秋天");
        screen.tap("Create");

        // The theme typed into the second field must appear in the prefix, ahead of the original
        // line.
        assertTrue(resultText("春眠不觉晓").startsWith("[supCopyWrite] 以「秋天」为主题"));
    }

    @Test
    public void illustrationsShowTheirPicturesAndSaveAsMarkdown() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("写作配图");
        type(R.id.m_input_et, "海边的日出。");
        screen.tap("Create");

        StreamEditText result = screen.activity.findViewById(R.id.m_result_tv);
        // Passes only when exactly one image span is in the text and its drawable has finished
        // loading.
        await("the picture", () -> {
            AsyncDrawableSpan[] pictures = result.getText().getSpans(0, result.length(), AsyncDrawableSpan.class);
            return pictures.length == 1 && pictures[0].getDrawable().hasResult();
        });
        screen.tap("Save");
        List<HistoryRecordView> saved = new ArrayList<>();
        // Each emission of the history list is appended, so `saved` may hold repeats; the check
        // only needs any matching record.
        AppDatabase.getHistoryDao().getAll().observeForever(saved::addAll);
        // The stored content is markdown: an image whose alt text is the input sentence and whose
        // URL starts with http.
        await("the saved markdown", () -> saved.stream().anyMatch(r -> r.content.contains("![海边的日出。](http")));
    }

    @Test
    public void userWithNoUsesLeftIsToldSoAndNothingIsWritten() throws Exception {
        // An account with zero coins is put into the store under PHONE before login, so the login
        // below uses it.
        Store.Account empty = new Store.Account();
        empty.userid = "u-empty";
        empty.phone = PHONE;
        empty.coins = 0;
        server.getStore().accounts.put(PHONE, empty);
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("短视频文案");
        type(R.id.m_input_et, "女装");
        screen.tap("Create");

        // With no uses left, Create keeps the user on the form and shows the today_trial_procedure
        // string as a toast.
        assertTrue(screen.activity instanceof CreateActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.today_trial_procedure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yearEndTopicOpensItsWritingScreen() throws Exception {
        // The remote config fetched during the first launch must enable the year-end banner before
        // a second launch can show it.
        await("the remote config", () -> RemoteConfig.getInstance().isShowYearEnd());
        screen = Screen.launch(); // the next start's home shows the year-end banner
        Jobs.follow(screen, HomeActivity.class);
        ((View) screen.activity.findViewById(R.id.m_banner_iv).getParent()).performClick(); // the banner's page
        Jobs.follow(screen, YearEndTopicActivity.class);

        ViewPager pages = screen.activity.findViewById(R.id.viewpager);
        // Topics are read from the pager's second page, so that page is selected first.
        pages.setCurrentItem(1);
        ListView topics = pages.getChildAt(1).findViewById(R.id.m_sort_gv);
        assertTrue(screen.texts().containsAll(List.of("新年祝福", "拜年文案")));
        // Clicks the second topic row, at position 1 with id 1.
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        // The next started activity is checked through its intent instead of being followed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("拜年文案", next.getStringExtra("title"));
    }

    @Test
    public void assistantFromItsTabStreamsTheAnswer() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("Assistant");
        screen.tap("写作助手"); // an assistant in the private-assistant tab's list
        assertTrue(screen.activity instanceof ChatActivity);
        await("its greeting", () -> screen.texts().contains("我是写作助手，帮你写各类文案。请告诉我你的问题。"));
        type(R.id.m_input_et, "你好");
        screen.activity.findViewById(R.id.m_send_iv).performClick();

        // The reply is streamed in; the test waits until the visible texts hold the stub's echo of
        // the question.
        await("the answer", () -> screen.texts().toString().contains("[chatStream] 你好"));
    }

    @Test
    public void aLongChatKeepsItsWholeHistory() throws Exception {
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("Assistant");
        screen.tap("写作助手");
        await("its greeting", () -> screen.texts().contains("我是写作助手，帮你写各类文案。请告诉我你的问题。"));
        String first = "春".repeat(1000); // with its answer, longer than a request may carry
        // Two exchanges: a 1000-character question, then a 300-character one.
        for (String question : new String[]{first, "秋".repeat(300)}) {
            type(R.id.m_input_et, question);
            screen.activity.findViewById(R.id.m_send_iv).performClick();
            // Up to 600 rounds × 200 ms gives 120 s of looper time, because the reply is stored
            // only after it has been typed out in full.
            for (int i = 0; i < 600 && !saved().contains("[chatStream] " + question); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // typed out a letter at a time; saved once typed and done
            }
            assertTrue(saved().contains("[chatStream] " + question));
        }
        // The first question must still be stored after the second exchange, so the history is not
        // trimmed to fit a request.
        assertTrue("the first question is kept", saved().contains(first));
    }

    /**
     * Reads the assistant's chat stored under key "写作助手" in "chat_data", passing "[]" as the
     * default and casting the result to String.
     */
    private static String saved() {
        return (String) SPUtils.get("chat_data", "写作助手", "[]");
    }
}
