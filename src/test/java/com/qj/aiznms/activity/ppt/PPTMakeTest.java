/*
 * Drives two PPT flows against the stub server. The first goes from a topic to a streamed outline,
 * a template and the preview. The test plays the preview page's part through its JavascriptBridge:
 * it asks for the parameters, posts them to the server itself, reports success, and supplies the
 * file URL on export. The saved .pptx is then opened with Apache POI to check its slides. The
 * second writes a text file to external storage, picks it through the upload dialog, and expects a
 * work named after the file. Both tests first grant MANAGE_EXTERNAL_STORAGE.
 */
package com.qj.aiznms.activity.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.fragment.PPTWebViewFragment;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 一键生成PPT from home: a topic, its outline, a template, the PPT made and exported, the works list; a PPT from an uploaded text file. */
@RunWith(RobolectricTestRunner.class)
public class PPTMakeTest extends JobTest {
    @Test
    public void topicGivesAnOutlineAPptFileAndAWorksRow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138002");
        screen.tap("一键生成PPT");
        screen.tap("汽车发展史"); // an example topic fills the input
        screen.tap("Create");
        assertTrue(screen.activity instanceof PPTOutlineStreamActivity);
        // The outline streams in. The await matches a screen text that starts with "[", then the
        // topic as a heading, then section 1.
        Jobs.await("the outline", () -> screen.texts().stream().anyMatch(t -> t.startsWith("[# 汽车发展史\n## 1. ")));

        screen.tap("Next");
        assertTrue(screen.activity instanceof SelectTemplateActivity);
        Jobs.await("the template list", () -> screen.texts().contains("Plain"));
        screen.tap("Plain");
        screen.tap("Submit");
        assertTrue(screen.activity instanceof PPTPreviewActivity);

        // the preview page's part: it asks for its parameters, posts them to the server, reports the PPT made
        PPTWebViewFragment page = (PPTWebViewFragment) ((PPTPreviewActivity) screen.activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        WebView web = page.getWebView();
        PPTWebViewFragment.JavascriptBridge bridge = (PPTWebViewFragment.JavascriptBridge) shadowOf(web).getJavascriptInterface("trans_obj");
        // The fragment answers with a javascript:sendUserInfo(...) call, which the shadow records
        // as the last loaded URL.
        bridge.loadJosn("2");
        Jobs.await("the page's parameters", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:sendUserInfo('"));
        // Strips the javascript:sendUserInfo(' prefix and the closing ') so only the argument is
        // left. For example, javascript:sendUserInfo('abc') gives abc.
        String params = shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:sendUserInfo\\('|'\\)$", "");
        // The parameters are posted as the page would post them. The JSON answer must report code
        // 200 and carries data.fileUrl for the export.
        JSONObject made = new JSONObject(post(server.getBaseUrl() + "/aippt/api/c=YOUR_DES_KEY", params));
        assertEquals(200, made.getInt("code"));
        // Reports the PPT as made, then idles so the preview reacts before Export is tapped.
        bridge.endFlow(200, "SUCCESS");
        Screen.idle();

        screen.tap("Export");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 保存到手机
        Screen.idle();
        // Choosing the first item makes the preview ask the page to start the download, and the
        // test then supplies the file URL as the page would.
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        bridge.startDownload(made.getJSONObject("data").getString("fileUrl"));
        Jobs.await("the saved file", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
        // The toast reads 保存成功，路径： followed by the path, so removing that prefix leaves the saved
        // file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("保存成功，路径：", ""));
        assertEquals("汽车发展史.pptx", saved.getName());
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(saved))) {
            // Six slides, with the topic as the text of the first shape on the first slide.
            assertEquals(6, show.getSlides().size());
            assertEquals("汽车发展史", ((XSLFTextShape) show.getSlides().get(0).getShapes().get(0)).getText());
        }

        screen.tap("作品");
        assertTrue(screen.activity instanceof PPTWorksActivity);
        Jobs.await("the work in the list", () -> screen.texts().contains("汽车发展史"));
    }

    @Test
    public void anUploadedTextFileGivesAPptNamedAfterTheFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Screen screen = Screen.launch();
        // Written before sign-in, so the file is already on external storage when the text-file
        // list is shown.
        Files.write(new File(Environment.getExternalStorageDirectory(), "library_notice.txt").toPath(),
                "图书馆周末照常开放。借书需要带借书证。".getBytes(StandardCharsets.UTF_8));
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138002");
        screen.tap("一键生成PPT");
        screen.activity.findViewById(R.id.m_text_to_ppt_tv).performClick();
        screen.activity.findViewById(R.id.m_upload_ll).performClick();
        screen.top().findViewById(R.id.m_upload_ll).performClick(); // the dialog's row: pick a text file
        Jobs.follow(screen, TextWordActivity.class);
        ListView files = screen.activity.findViewById(R.id.m_txt_lv);
        Jobs.await("the text file's row", () -> files.getChildCount() > 0);
        // Taps the first row, at position 0 with id 0, which is the file written above.
        files.performItemClick(files.getChildAt(0), 0, 0);
        screen.tap("Next"); // uploaded, then the templates
        Jobs.follow(screen, SelectTemplateActivity.class);
        Jobs.await("the template list", () -> screen.texts().contains("Plain"));
        screen.tap("Plain");
        screen.tap("Submit");

        Jobs.follow(screen, PPTWorksActivity.class);
        // The work is listed under the file's name without its .txt extension.
        Jobs.await("the work in the list", () -> screen.texts().contains("library_notice"));
    }

    /**
     * Sends the body with a POST, since setDoOutput turns the HttpURLConnection from its default
     * GET. Reading the input stream completes the request and throws an IOException on an error
     * status.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/plain;charset=UTF-8"); // as the page's fetch sends a text
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The whole response is read and decoded as UTF-8 for the JSON parser.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
