package com.qj.aiznms.activity.extract;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/** 文案提取 of a local file: a media file picked in the media picker, uploaded, transcribed by the server, shown; a text file from the list of those on storage, shown. */
@RunWith(RobolectricTestRunner.class)
public class ExtractCopyTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stop() {
        TestLogin.logOut();
        server.stop();
    }

    @Test
    public void pickedFileIsTranscribedAndShown() throws Exception {
        File speech = new File(RuntimeEnvironment.getApplication().getCacheDir(), "speech.wav");
        new ProcessBuilder("espeak-ng", "-w", speech.getPath(), "hello world").start().waitFor();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138004");
        screen.tap("文案提取");
        assertTrue(screen.activity instanceof ExtractCopyActivity);
        Activity extract = screen.activity;
        extract.findViewById(R.id.m_video_ll).performClick();
        Jobs.follow(screen, AddMediaActivity.class);

        screen.activity.findViewById(R.id.m_right_tv).performClick(); // "选择视频" opens the media picker for a result
        Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getComponent().getClassName().equals(PickerActivity.class.getName()));
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(speech.getPath(), speech.getName(), 2, speech.length()));
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        assertTrue(screen.activity.isFinishing());

        screen.activity = extract;
        Jobs.follow(screen, ExtractCopyResultShowActivity.class);
        Jobs.await("the transcript", () -> screen.texts().toString().contains("Transcript of "));
    }

    @Test
    public void pickedTextFileIsShown() throws Exception {
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "春天的笔记".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138005");
        screen.tap("文案提取");
        screen.activity.findViewById(R.id.m_text_ll).performClick();
        Jobs.follow(screen, TextWordActivity.class);
        ListView files = screen.activity.findViewById(R.id.m_txt_lv);
        Jobs.await("the text file's row", () -> files.getChildCount() > 0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        screen.tap("Next"); // the chosen file's text opens on the result screen

        assertTrue(screen.activity instanceof ExtractCopyResultShowActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("[春天的笔记]"));
    }
}
