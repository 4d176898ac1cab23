/*
 * Drives the app's 文案提取 and 伪原创 screens end to end under Robolectric, each test starting from a
 * fresh launch in which the agreement is accepted and a phone login completes. A test that opens
 * the media picker answers it through pick, which hands back a chosen file in place of the
 * picker's own screen. When control returns to an earlier activity, screen.activity is pointed
 * back at it by hand, because the taps and Jobs.follow that come next read that field. The speech
 * and image inputs are made during the test, a WAV by the flite command and a PNG drawn with AWT,
 * so transcription and text recognition run on real content.
 */
package com.qj.aiznms.activity.extract;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.activity.camera.CameraActivity2;
import com.qj.aiznms.activity.camera.CropActivity;
import com.qj.aiznms.dialog.ProgressLoadingDialog;
import com.qj.aiznms.fragment.ExtractCopyLinkFragment;
import com.qj.aiznms.utils.SPUtils;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** 文案提取 of a shared link and of a local media file (their spoken words) and of a text file on storage, and a photo's text read into 伪原创's input (the camera focuses where tapped). */
@RunWith(RobolectricTestRunner.class)
public class ExtractCopyTest extends JobTest {
    /**
     * Set in start and reassigned by tests as screens change; its activity field is the screen
     * that later taps and lookups act on.
     */
    private Screen screen;

    @Before
    public void start() throws Exception {
        // The grant is made on the shadow application before launch, so the app's checks for
        // external storage pass; pickedTextFileIsShown writes notes.txt to that storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        screen = Screen.launch();
        // Every test starts from a fresh launch, so the first-run agreement is accepted before
        // logging in.
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138004");
    }

    /** The media picker's answer to the screen that opened it: the one file picked. */
    private void pick(File file, int type) {
        // This must run straight after the click that opened the picker:
        // getNextStartedActivityForResult takes the next pending start, and the assertion fails if
        // that start was anything but PickerActivity.
        Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getComponent().getClassName().equals(PickerActivity.class.getName()));
        ArrayList<Media> picked = new ArrayList<>();
        // The type argument is passed through unchanged; the tests use 2 for the WAV and 1 for the
        // PNG.
        picked.add(new Media(file.getPath(), file.getName(), type, file.length()));
        // The same intent is answered with RESULT_OK and a one-item list under "select_result", so
        // the opening screen reads it as if the picker had returned.
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    @Test
    public void sharedLinkGivesItsSpokenWords() throws Exception {
        screen.tap("文案提取");
        ((EditText) screen.activity.findViewById(R.id.m_link_et)).setText("https://v.example.com/share/hello-world");
        // The link is typed straight into the field, and the extract button is clicked without
        // going through the keyboard.
        screen.activity.findViewById(R.id.m_extract_tv).performClick();
        Jobs.follow(screen, ExtractCopyResultShowActivity.class);
        // The joined screen texts serve as the failure message, so a failed run prints everything
        // that was visible.
        assertTrue(screen.texts().toString(), screen.texts().toString().contains("hello world"));
    }

    @Test
    public void loadingEndedBeforeItShowsStaysClosed() throws Exception {
        screen.tap("文案提取");
        // The link fragment is found by its tag, which lets the test call its loading methods
        // directly instead of starting a real parse.
        ExtractCopyLinkFragment link = (ExtractCopyLinkFragment) ((FragmentActivity) screen.activity)
                .getSupportFragmentManager().findFragmentByTag("ExtractCopyLinkFragment");
        link.showLoading("解析中..."); // as a parse whose failure comes before the dialog is up
        link.dismissLoading();
        // Idling runs whatever the two calls posted to the main looper, so a dialog that shows up
        // late would be caught by the loop below.
        Screen.idle();
        // ShadowDialog keeps every dialog ever shown, so the check only fails for a
        // ProgressLoadingDialog that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressLoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void pickedFileIsTranscribedAndShown() throws Exception {
        File speech = new File(RuntimeEnvironment.getApplication().getCacheDir(), "speech.wav");
        // waitFor blocks until flite has written the WAV, so the file is complete before it is
        // picked; the flite command must be on the machine's path.
        new ProcessBuilder("flite", "-voice", "slt", "-t", "good morning everyone", "-o", speech.getPath()).start().waitFor();
        screen.tap("文案提取");
        assertTrue(screen.activity instanceof ExtractCopyActivity);
        // The extract screen is kept because the result screen is opened from it after
        // AddMediaActivity finishes (see the reassignment below).
        Activity extract = screen.activity;
        extract.findViewById(R.id.m_video_ll).performClick();
        Jobs.follow(screen, AddMediaActivity.class);

        screen.activity.findViewById(R.id.m_right_tv).performClick(); // "选择视频" opens the media picker for a result
        pick(speech, 2);
        // AddMediaActivity closes as soon as it has the picked file and hands control back to the
        // extract screen.
        assertTrue(screen.activity.isFinishing());

        screen.activity = extract;
        Jobs.follow(screen, ExtractCopyResultShowActivity.class);
        // Transcription finishes asynchronously, so the text is awaited instead of checked at
        // once.
        Jobs.await("the transcript", () -> screen.texts().toString().contains("good morning everyone"));
    }

    @Test
    public void fileExtractionKeepsTheLinkHistory() throws Exception {
        File speech = new File(RuntimeEnvironment.getApplication().getCacheDir(), "speech.wav");
        new ProcessBuilder("flite", "-voice", "slt", "-t", "good morning everyone", "-o", speech.getPath()).start().waitFor();
        screen.tap("文案提取");
        Activity extract = screen.activity;
        ((EditText) extract.findViewById(R.id.m_link_et)).setText("https://v.example.com/share/hello-world");
        extract.findViewById(R.id.m_extract_tv).performClick();
        Jobs.follow(screen, ExtractCopyResultShowActivity.class);

        // Jobs.follow moved screen.activity to the result screen, so it is reset to the extract
        // screen before the next click.
        screen.activity = extract;
        extract.findViewById(R.id.m_video_ll).performClick();
        Jobs.follow(screen, AddMediaActivity.class);
        screen.activity.findViewById(R.id.m_right_tv).performClick();
        pick(speech, 2);
        screen.activity = extract;
        Jobs.follow(screen, ExtractCopyResultShowActivity.class);

        // "[]" is the value returned when nothing is stored; the check needs both the file's name
        // and the link's result text, which shows the file extraction added to the history and did
        // not replace it.
        String history = (String) SPUtils.getLink("linkData", "[]"); // the stored link-result pairs
        assertTrue(history, history.contains("speech.wav") && history.contains("share hello world"));
    }

    @Test
    public void photosTextFillsTheRewriteInput() throws Exception {
        BufferedImage picture = new BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        // fillRect runs before setColor, so the background takes the graphics' default colour and
        // the text is then drawn over it in black.
        g.fillRect(0, 0, 480, 120);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString("SPRING RAIN", 40, 80);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(picture, "png", photo);

        screen.tap("伪原创");
        // The 伪原创 screen is kept because its input field receives the recognised text after the
        // camera and crop screens close.
        Activity rewrite = screen.activity;
        rewrite.findViewById(R.id.photo_fetch_ll).performClick();
        screen.tap("Album");
        assertTrue(screen.activity instanceof CameraActivity2);
        assertFalse(screen.activity.findViewById(R.id.m_sure_iv).isShown()); // no photo taken: nothing to confirm
        screen.activity.findViewById(R.id.album_button).performClick();
        // The album button starts the media picker, and the PNG is handed back as type 1.
        pick(photo, 1);
        Jobs.follow(screen, CropActivity.class);
        // Confirming the crop starts recognition, which fills the input asynchronously, so it is
        // awaited below.
        screen.activity.findViewById(R.id.m_confirm_iv).performClick();

        EditText input = rewrite.findViewById(R.id.m_input_et);
        Jobs.await("the photo's text", () -> input.getText().toString().contains("SPRING RAIN"));
    }

    @Test
    public void aTapFocusesTheCameraWhereTapped() throws Exception {
        screen.tap("伪原创");
        screen.activity.findViewById(R.id.photo_fetch_ll).performClick();
        screen.tap("Album");
        // The activity's camera is read through reflection. Setting the shadow parameters'
        // focus-area maximum to 1, then writing them back, makes the camera report support for one
        // focus area.
        Camera camera = ReflectionHelpers.getField(screen.activity, "camera");
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setMaxNumFocusAreas(1);
        camera.setParameters(parameters);
        View preview = screen.activity.findViewById(R.id.camera_preview_layout);
        // The preview must already be laid out; at zero width the tap below would land at the
        // origin.
        assertTrue(preview.getWidth() > 0);
        // The tap lands at 90% of the width and 10% of the height (the top-right corner) and goes
        // to the activity's own onTouchEvent.
        screen.activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, preview.getWidth() * 0.9f, preview.getHeight() * 0.1f, 0));
        // the preview is turned 90 degrees: the top right of the screen is the sensor's top left
        Rect area = camera.getParameters().getFocusAreas().get(0).rect;
        // Camera focus areas use -1000 to 1000 on both axes with 0 at the centre; turned 90
        // degrees, screen fractions (0.9, 0.1) become sensor fractions near (0.1, 0.1), about
        // (-800, -800), well below -500.
        assertTrue(area.toString(), area.centerX() < -500 && area.centerY() < -500);
    }

    @Test
    public void pickedTextFileIsShown() throws Exception {
        // The file goes in the root of external storage, where TextWordActivity lists text files
        // on its own, so its row is awaited before tapping.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "春天的笔记".getBytes(StandardCharsets.UTF_8));
        screen.tap("文案提取");
        screen.activity.findViewById(R.id.m_text_ll).performClick();
        Jobs.follow(screen, TextWordActivity.class);
        ListView files = screen.activity.findViewById(R.id.m_txt_lv);
        Jobs.await("the text file's row", () -> files.getChildCount() > 0);
        // Clicking row 0 selects the only text file, and "Next" then opens it on the result
        // screen.
        files.performItemClick(files.getChildAt(0), 0, 0);
        screen.tap("Next"); // the chosen file's text opens on the result screen

        assertTrue(screen.activity instanceof ExtractCopyResultShowActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("[春天的笔记]"));
    }
}
