/*
 * Robolectric tests for account flows: logging in, registering with a grade and a picture, phone
 * sign-up with a one-time code, the profile screen, and the navigation drawer for guests and
 * signed-in users. Each test drives real activities by setting field text and performing clicks.
 * It follows the intents each screen starts and reads the stored session back through TinyDB. A
 * server is reached through methods inherited from ServerTestBase, which also let a test register
 * accounts, sign in, make direct HTTP calls and force replies such as a 500. Waits for
 * asynchronous work go through await, with conditions on started activities, toasts or view text.
 */
package com.pk.tiktakbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pk.tiktakbook.Activity.LoginActivity;
import com.pk.tiktakbook.Activity.MainActivity;
import com.pk.tiktakbook.Activity.OTPActivity;
import com.pk.tiktakbook.Activity.ProfileActivity;
import com.pk.tiktakbook.Activity.RegisterActivity;
import com.pk.tiktakbook.Activity.SignUpActivity;
import com.pk.tiktakbook.Utils.TinyDB;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

public class AccountTest extends ServerTestBase {
    /**
     * Callers mask the intent flags with this value and compare the result to it, so both flags
     * must be set while any other flags are ignored.
     */
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Each call makes a new TinyDB bound to the test application, so it reads whatever the app
     * stored under the key, such as userId, userName or bearer_token.
     */
    static String session(String key) {
        TinyDB tinyDB = new TinyDB();
        tinyDB.init(RuntimeEnvironment.getApplication());
        return tinyDB.getString(key);
    }

    static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Peeking leaves the started intent queued, so next or getNextStartedActivity can still take
     * it afterwards.
     */
    static void awaitStart(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /**
     * The condition holds only when the latest toast matches exactly, so an earlier toast with
     * other text does not end the wait.
     */
    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static NavigationView drawer(Activity main) {
        return main.findViewById(R.id.drawer);
    }

    /**
     * Reads the user name shown in the first header view of the drawer, which reads Guest when no
     * one is signed in.
     */
    static String headerName(Activity main) {
        return ((TextView) drawer(main).getHeaderView(0).findViewById(R.id.headerUserName)).getText().toString();
    }

    /**
     * Runs the menu item's action as if it had been tapped, without opening the drawer.
     */
    static void item(Activity main, int id) {
        drawer(main).getMenu().performIdentifierAction(id, 0);
    }

    /**
     * setup takes the activity through create, start and resume, so the drawer and its header
     * exist before the test uses them.
     */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Expects the activity to have restarted the task at LoginActivity with the session cleared. */
    static void assertBackToLogin(Activity a) {
        // Unlike peek, this takes the intent off the queue, so a second assertion needs another
        // started activity.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // Both the new-task and clear-task flags must be set, which means the login screen
        // replaces the whole back stack.
        assertEquals(NEW_TASK, i.getFlags() & NEW_TASK);
        assertEquals("", session("userId"));
    }

    /** Fills email and password on the login screen and presses Next. */
    static void logIn(LoginActivity login, String email, String password) {
        field(login, R.id.etEmail).setText(email);
        field(login, R.id.etPassword).setText(password);
        click(login, R.id.btnNext);
    }

    // Job 1: log in; the session is stored and the home's drawer shows the name.
    @Test
    public void logInOpensHomeSignedIn() throws Exception {
        String id = register("Ali", "ali@b.c", "+923001234567");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = field(login, R.id.etPassword);
        // A PasswordTransformationMethod hides the text; pressing the show button clears it to
        // null, and pressing again restores it, so the button toggles.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.btnShowPassword);
        assertNull(password.getTransformationMethod());
        click(login, R.id.btnShowPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        logIn(login, "ali@b.c", "secret1");
        awaitStart(login);
        // The home is started with both task flags set, so pressing back after logging in cannot
        // return to the login screen.
        assertEquals(NEW_TASK, shadowOf(login).peekNextStartedActivity().getFlags() & NEW_TASK);
        assertEquals(id, session("userId"));
        assertEquals("Ali", session("userName"));
        assertFalse(session("bearer_token").isEmpty());
        // next is expected to return the MainActivity started by the login screen, and its drawer
        // header then shows the stored name.
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Ali", headerName(main));
        assertEquals("Logout", drawer(main).getMenu().findItem(R.id.item_logout).getTitle().toString());
    }

    // Job 2: register from the login screen's link, with a grade and a picture; the account then logs in.
    @Test
    public void registerFromLoginThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txtRegister);
        RegisterActivity reg = next(login, RegisterActivity.class);
        Spinner grades = reg.findViewById(R.id.spinnerGrade);
        // The spinner is filled only after its grades load, so the test waits for four entries;
        // position 2 is Grade 11 and is selected further down.
        await(() -> grades.getAdapter() != null && grades.getAdapter().getCount() == 4);
        assertEquals("Grade 11", grades.getAdapter().getItem(2));

        EditText confirm = field(reg, R.id.etConfirmPassword);
        click(reg, R.id.btnShowPassword2);
        assertNull(confirm.getTransformationMethod());
        click(reg, R.id.btnShowPassword2);
        assertTrue(confirm.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(reg, R.id.btnSelectImage);
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        // Started intents are kept in one list for the app: take the picker's off it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(reg).getNextStartedActivity().getAction());
        Uri uri = Uri.parse("content://media.test/images/pic.png");
        // Registers three bytes for the picked uri so the app can read the picture; the length
        // check further down expects those three bytes back from storage.
        shadowOf(reg.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{7, 8, 9}));
        // Returns the picked uri to the activity as if the picker had answered RESULT_OK.
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        field(reg, R.id.etFullName).setText("Sara Khan");
        field(reg, R.id.etEmail).setText("sara@b.c");
        field(reg, R.id.etPassword).setText("secret9");
        confirm.setText("secret9");
        field(reg, R.id.etPhone).setText("+923111111111");
        field(reg, R.id.etAddress).setText("Lahore");
        grades.setSelection(2);
        click(reg, R.id.btnSignUp);
        awaitStart(reg);
        assertEquals("User successfully registered", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());

        // Queries user 1 directly on the server, the only account registered in this test, to
        // confirm every form field was sent.
        JSONObject profile = new JSONObject(call(new Request.Builder().url(api + "auth/profile?user_id=1")));
        assertEquals("Sara Khan", profile.getString("name"));
        assertEquals("+923111111111", profile.getString("phone"));
        assertEquals("Grade 11", profile.getString("grade"));
        // The stored picture path joins the user id and the picked file name, here 1 and pic.png.
        assertEquals("users/1_pic.png", profile.getString("image"));
        // Swapping api/ for storage/ in the base url fetches the stored file itself; its body of
        // three characters matches the three bytes registered above.
        assertEquals(3, call(new Request.Builder().url(api.replace("api/", "storage/") + "users/1_pic.png")).length());

        // RegisterActivity finishes and starts a fresh login screen, where the new account can log
        // in at once.
        LoginActivity again = next(reg, LoginActivity.class);
        logIn(again, "sara@b.c", "secret9");
        awaitStart(again);
        assertEquals("Sara Khan", headerName(next(again, MainActivity.class)));
    }

    // Job 3: phone sign-up; the server's code is typed on OTPActivity and the phone reaches RegisterActivity.
    @Test
    public void phoneSignUpWithCodeOpensRegister() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        EditText phone = field(signUp, R.id.etPhone);
        // The phone field opens holding the +923 prefix, and the full number typed next is 13
        // characters long.
        assertEquals("+923", phone.getText().toString());
        phone.setText("+923001234567");
        click(signUp, R.id.btnNext);
        OTPActivity otp = next(signUp, OTPActivity.class);
        assertEquals("+923001234567", ((TextView) otp.findViewById(R.id.txtPhone)).getText().toString());
        awaitToast("OTP sent");

        // ApiServer.OTPS holds the code the server sent to this phone, so typing it here passes
        // verification.
        field(otp, R.id.etOtp).setText(ApiServer.OTPS.get("+923001234567"));
        click(otp, R.id.btnVerify);
        awaitStart(otp);
        assertTrue(otp.isFinishing());
        RegisterActivity reg = next(otp, RegisterActivity.class);
        assertEquals("+923001234567", field(reg, R.id.etPhone).getText().toString());
    }

    // Job 4: profile from the drawer header shows the server's data; sign-out returns to login.
    @Test
    public void profileFromHeaderShowsUserAndSignsOut() throws Exception {
        String id = register("Ali", "ali@b.c", "+923001234567");
        signIn(id, "Ali");
        MainActivity main = home();
        // With a session present, the header opens ProfileActivity; for a guest it opens
        // LoginActivity, as the last test checks.
        drawer(main).getHeaderView(0).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        TextView name = profile.findViewById(R.id.txtName);
        // The profile fills in only after the server replies, so the name must be non-empty before
        // any field is compared.
        await(() -> name.getText().length() > 0);
        assertEquals("Ali", name.getText().toString());
        assertEquals("ali@b.c", field(profile, R.id.txtEmail).getText().toString());
        assertEquals("+923001234567", ((TextView) profile.findViewById(R.id.txtPhone)).getText().toString());
        assertEquals("Grade 9", ((TextView) profile.findViewById(R.id.txtClass)).getText().toString());

        click(profile, R.id.linearSignOut);
        assertBackToLogin(profile);
    }

    // Job 5: the drawer's share, video channel, Explore and Logout items for a signed-in user.
    @Test
    public void drawerItemsShareVideoExploreLogout() {
        signIn("5", "Ali");
        MainActivity main = home();
        item(main, R.id.item_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the store link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.pk.tiktakbook"));

        item(main, R.id.item_deep_learning);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getData().toString().startsWith("https://www.youtube.com/channel/"));

        item(main, R.id.item_explore);
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast());

        item(main, R.id.item_logout);
        assertBackToLogin(main);
    }

    // Login and register field checks stop at the first failure and call no server; a wrong password is refused.
    @Test
    public void fieldChecksAndWrongPassword() throws Exception {
        register("Ali", "ali@b.c", "+923001234567");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "", "");
        assertEquals("Empty Email", field(login, R.id.etEmail).getError().toString());
        logIn(login, "ali@b.c", "");
        assertEquals("Empty Password", field(login, R.id.etPassword).getError().toString());
        // Five characters fall short of the six-character minimum, so no request is made.
        logIn(login, "ali@b.c", "secre");
        assertEquals("Password should be 6 characters long", field(login, R.id.etPassword).getError().toString());
        logIn(login, "ali@b.c", "wrong12");
        // The server refuses the wrong password; no activity starts and no userId is stored.
        awaitToast("Email or password is incorrect!");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", session("userId"));
        // Another error from the server: the dialog closes and the status is shown.
        answer("auth/login", 500, "", new CountDownLatch(0));
        logIn(login, "ali@b.c", "secret1");
        // For this login failure the toast joins the status code and its reason with a colon.
        awaitToast("500 : Internal Server Error");
        // The loading dialog must be gone once the error arrives, or the screen would stay
        // blocked.
        assertFalse(loadingShown());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        field(reg, R.id.etFullName).setText("Sara");
        click(reg, R.id.btnSignUp);
        assertEquals("Empty Email", field(reg, R.id.etEmail).getError().toString());
        field(reg, R.id.etEmail).setText("ali@b.c");
        click(reg, R.id.btnSignUp);
        assertEquals("Empty Password", field(reg, R.id.etPassword).getError().toString());
        field(reg, R.id.etPassword).setText("secre");
        click(reg, R.id.btnSignUp);
        assertEquals("Password should be 6 characters long", field(reg, R.id.etPassword).getError().toString());
        field(reg, R.id.etPassword).setText("secret1");
        // Both passwords are six characters long, so the only check that can fail is the match,
        // and its error lands on the confirm field.
        field(reg, R.id.etConfirmPassword).setText("secret2");
        click(reg, R.id.btnSignUp);
        assertEquals("Passwords do not match", field(reg, R.id.etConfirmPassword).getError().toString());
        // A taken email: the server's reason is shown and the form stays.
        field(reg, R.id.etConfirmPassword).setText("secret1");
        click(reg, R.id.btnSignUp);
        awaitToast("The email has already been taken.");
        // No activity starts, so the form stays open with what was typed in.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    // The "+923" prefix comes back, only 13 characters go on; an empty or wrong code does not.
    @Test
    public void phoneRuleAndWrongCode() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        EditText phone = field(signUp, R.id.etPhone);
        // A number typed without the +923 prefix makes the field fall back to the bare prefix.
        phone.setText("03001234567");
        assertEquals("+923", phone.getText().toString());
        // These are 4, 12 and 14 characters long; only 13 characters pass, so each is refused with
        // the same toast and nothing starts.
        for (String number : new String[]{"+923", "+92300123456", "+9230012345678"}) {
            phone.setText(number);
            click(signUp, R.id.btnNext);
            assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(signUp).getNextStartedActivity());
        }

        // Starting OTPActivity directly with a phone extra skips sign-up; the activity still
        // requests a code, as the OTP sent toast shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class).putExtra("phone", "+923001234567");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        awaitToast("OTP sent");
        click(otp, R.id.btnVerify);
        assertEquals("Empty Code", field(otp, R.id.etOtp).getError().toString());
        // A six-digit code that does not match is refused by the server, and the screen stays
        // open.
        field(otp, R.id.etOtp).setText("000000");
        click(otp, R.id.btnVerify);
        awaitToast("Invalid code");
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
    }

    // A guest's header and "Login" item lead to LoginActivity; a signed-in user's header to the profile.
    @Test
    public void guestAgainstSignedIn() {
        MainActivity guest = home();
        assertEquals("Guest", headerName(guest));
        assertEquals("Login", drawer(guest).getMenu().findItem(R.id.item_logout).getTitle().toString());
        drawer(guest).getHeaderView(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        item(guest, R.id.item_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // The session stores id 5 without a server account, and that id is passed to the profile
        // screen as the userId extra.
        signIn("5", "Ali");
        MainActivity user = home();
        drawer(user).getHeaderView(0).performClick();
        Intent profile = shadowOf(user).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5", profile.getStringExtra("userId"));
    }
}
