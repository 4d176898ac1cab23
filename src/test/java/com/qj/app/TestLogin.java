package com.qj.app;

import android.app.Activity;
import android.widget.EditText;

import com.qj.aiznms.db.UserInfoStore;

import stubserver.StubServer;

/**
 * Signs a user in from home the way the app does: the Mine tab's user row, "Sign other",
 * "Mobile", the phone number, the SMS code the stand-in server sent, consent, "Login". The screen
 * is back on the activity it started from when the login screen has closed.
 */
public class TestLogin {

    public static void logIn(Screen screen, StubServer server, String phone) throws Exception {
        // Logging out here as well clears a user a late reply may have stored after the last
        // test's logout.
        logOut(); // a late answer to an earlier test may have read its saved user back in
        Activity start = screen.activity;
        screen.tap("Userinfo"); // the user row of the Mine tab
        screen.tap("Sign other");
        screen.tap("Mobile");
        Activity login = screen.activity;
        ((EditText) login.findViewById(R.id.m_phone_et)).setText(phone);
        screen.tap("Code");
        // This waits up to 100 × 50 ms = 5 s for the server to record the code it sent to this
        // phone.
        for (int i = 0; i < 100 && !server.getStore().smsCodes.containsKey(phone); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) { // the code's answer reaches the screen through the main looper
            Thread.sleep(50);
            Screen.idle();
        }
        ((EditText) login.findViewById(R.id.m_code_et)).setText(server.getStore().smsCodes.get(phone));
        // The consent box is clicked by id because it shows no text that tap() could find.
        login.findViewById(R.id.m_choice_iv).performClick();
        screen.tap("Login");
        // Login finishes only after the reply arrives, so this allows up to 5 s while running the
        // looper.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        if (!login.isFinishing()) {
            throw new AssertionError("login did not finish: " + screen.texts());
        }
        // tap() moved into the login screen, so point back at the activity the login returns to.
        screen.activity = start;
        Screen.idle();
    }

    /** Forgets the signed-in user as the app's log-out does (the store outlives a test). */
    public static void logOut() {
        UserInfoStore.getInstance().clear();
    }
}
