/*
 * Robolectric tests for the drawing, portrait and ID-photo features, run against the `server` from
 * JobTest. Some tests put an account into the server store before logging in and then read it back
 * to check use counts. `openDrawing` and `startWithPhoto` set up the starting state. `upload`
 * plays the user's part on a create screen: it feeds the media picker a generated photo, follows
 * the flow to the result screen, and downloads the pictures listed there as bitmaps for size and
 * pixel checks. One test builds the drawing screen directly to check that tearing it down releases
 * a fragment from RxBus.
 */
package com.qj.aiznms.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.hwangjr.rxbus.RxBus;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.activity.mine.ChargeActivity;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.fragment.ImgToImgFragment;
import com.qj.app.JobTest;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.Store;

/**
 * AI绘画 from home: a member's prompt gives a picture on the result screen; others are sent to buy. AI写真 and 证件照:
 * a template and an uploaded photo give the made-over pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AIDrawTest extends JobTest {
    /**
     * Shared login number and the key under which seeded accounts are put into the store.
     */
    private static final String PHONE = "13800138001";
    private Screen screen;

    /**
     * Launches, accepts consent, logs in, opens drawing and types the prompt; any account must be
     * seeded before this call.
     */
    private void openDrawing() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("AI绘画");
        assertTrue(screen.activity instanceof AIDrawActivity);
        ((EditText) screen.activity.findViewById(R.id.input_et)).setText("一只红色的苹果");
    }

    @Test
    public void memberPromptGivesAPictureOnTheResultScreen() throws Exception {
        Store.Account member = new Store.Account();
        member.userid = "u-member";
        member.phone = PHONE;
        // 30 days in ms is 2,592,000,000, more than an int can hold, so the 30L literal keeps the
        // product in long arithmetic.
        member.vipEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        server.getStore().accounts.put(PHONE, member);
        openDrawing();
        // Member status and the style list both load asynchronously; the draw button is pressed
        // only after both have arrived.
        Jobs.await("member status", () -> UserManager.getInstance().isVip());
        RecyclerView styles = screen.activity.findViewById(R.id.style_rv);
        Jobs.await("the styles", () -> styles.getAdapter().getItemCount() > 0);

        screen.activity.findViewById(R.id.m_draw_tv).performClick();
        Jobs.follow(screen, AIDrawResultActivity.class);

        AIDrawResultActivity result = (AIDrawResultActivity) screen.activity;
        assertEquals("一只红色的苹果", ((TextView) result.findViewById(R.id.call_word_tv)).getText().toString());
        assertEquals(1, result.pictureAdapter.getData().size());
        // The result's single picture URL is downloaded and decoded, and it must be 64 px wide.
        try (InputStream in = new URL(result.pictureAdapter.getData().get(0)).openStream()) {
            assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
        }
        // Reads the seeded object itself, which is the instance put into the store, and expects 9
        // images left after one drawing.
        assertEquals(9, member.remainImages);
        assertEquals("一只红色的苹果,不限定风格", server.getStore().drawRecords.get(0).get("prompt")); // no style tapped

        // The permission is granted before the save button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        result.findViewById(R.id.submit_gv).performClick(); // save to the album: no new drawing
        Jobs.await("the saved picture", () -> "文件已添加到相册！".equals(ShadowToast.getTextOfLatestToast()));
        // Saving must mark the existing record as saved while leaving the count at 9 and adding no
        // second record.
        Jobs.await("the save reported", () -> Boolean.TRUE.equals(server.getStore().drawRecords.get(0).get("saved")));
        assertEquals(9, member.remainImages);
        assertEquals(1, server.getStore().drawRecords.size());
    }

    @Test
    public void closedDrawingScreenLeavesTheEventBus() throws Exception {
        Screen.launch();
        // Built through the full setup lifecycle on its own controller rather than reached by
        // tapping from home.
        ActivityController<AIDrawActivity> drawing = Robolectric.buildActivity(AIDrawActivity.class).setup();
        Screen.idle();
        Fragment imageToImage = drawing.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImgToImgFragment).findFirst().get();
        // After pause, stop and destroy, the screen's fragment must already be off the bus.
        drawing.pause().stop().destroy();
        // the bus refuses to let go of a fragment it no longer holds
        assertThrows(IllegalArgumentException.class, () -> RxBus.get().unregister(imageToImage));
    }

    @Test
    public void nonMemberIsSentToBuyAMembership() throws Exception {
        // No account is seeded here before login.
        openDrawing();
        screen.activity.findViewById(R.id.m_draw_tv).performClick();
        Screen.idle();
        assertEquals("AI绘画需开通会员使用", ShadowToast.getTextOfLatestToast());
        assertEquals(ChargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Refusal happens before any drawing, so the store records none.
        assertTrue(server.getStore().drawRecords.isEmpty());
    }

    @Test
    public void portraitTemplateAndPhotoGivePortraits() throws Exception {
        startWithPhoto();
        screen.tap("AI写真");
        Jobs.await("the portrait styles", () -> screen.texts().contains("汉服"));
        Activity portraits = screen.activity;
        screen.tap("古风"); // a category header: no template, the screen stays
        assertTrue(screen.activity == portraits);
        screen.tap("View more"); // the first category's whole list
        assertTrue(screen.activity instanceof PortraitAndIDCardActivity);
        Jobs.await("the category's templates", () -> screen.texts().contains("汉服"));
        // Back to the portrait list by hand after viewing the category.
        screen.activity = portraits;
        screen.tap("汉服");
        Bitmap[] made = upload(2); // the style's two templates
        // 40 matches the width of the photo drawn in startWithPhoto.
        assertEquals(40, made[0].getWidth()); // the photo, toned
        // The account is read back from the store because this test seeded none of its own.
        assertEquals(9, server.getStore().accounts.get(PHONE).remainImages);
    }

    @Test
    public void idPhotoTemplateAndPhotoGiveAnIdPhoto() throws Exception {
        startWithPhoto();
        screen.tap("证件照");
        // The null check covers the moment before the screen with the list is showing; three
        // template rows are expected.
        Jobs.await("the ID photo templates", () -> screen.activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) screen.activity.findViewById(R.id.recycler_view)).getChildCount() == 3);
        ((RecyclerView) screen.activity.findViewById(R.id.recycler_view)).getChildAt(1).performClick(); // 蓝底
        Jobs.follow(screen, AiPortraitCreateActivity.class);
        Bitmap[] made = upload(1);
        assertEquals(295, made[0].getWidth()); // 1 inch, 295 x 413
        // A pixel near the top-left corner, outside the drawn oval, must equal this exact opaque
        // ARGB colour.
        assertEquals(0xFF438EDB, made[0].getPixel(2, 2));
    }

    /**
     * Set by startWithPhoto and read by upload; null until startWithPhoto runs.
     */
    private File photo;

    private void startWithPhoto() throws Exception {
        // A 40 × 50 RGB image with a filled oval inset 5 px, written as PNG.
        java.awt.image.BufferedImage face = new java.awt.image.BufferedImage(40, 50, java.awt.image.BufferedImage.TYPE_INT_RGB);
        face.createGraphics().fillOval(5, 5, 30, 40);
        // Placed in the app's cache dir so the picked media's path names a real file.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        ImageIO.write(face, "png", photo);
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, PHONE);
    }

    /** Uploads the photo on the create screen as the user does; the pictures the result screen shows. */
    private Bitmap[] upload(int count) throws Exception {
        Activity create = screen.activity;
        create.findViewById(R.id.m_create_tv).performClick();
        screen.tap("同意"); // consent to the upload: the media picker opens for a result
        // The consent tap may change the tracked screen, so the create screen is restored to read
        // the picker request it started.
        screen.activity = create;
        Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo.getPath(), photo.getName(), 1, photo.length()));
        // The photo is returned as the picker's result, in a parcelable list under
        // "select_result".
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        Jobs.follow(screen, AIDrawResultActivity.class);
        AIDrawResultActivity result = (AIDrawResultActivity) screen.activity;
        // Waits until the result screen lists exactly `count` pictures, then downloads and decodes
        // each one in order.
        Jobs.await("the pictures", () -> result.pictureAdapter.getData().size() == count);
        Bitmap[] made = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            try (InputStream in = new URL(result.pictureAdapter.getData().get(i)).openStream()) {
                made[i] = BitmapFactory.decodeStream(in);
            }
        }
        return made;
    }
}
