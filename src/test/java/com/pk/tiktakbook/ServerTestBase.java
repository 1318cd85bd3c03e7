package com.pk.tiktakbook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pk.tiktakbook.Utils.TinyDB;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.ApiServer;

/**
 * Starts a fresh stub API server for each test on one port, which the app's base-URL setting
 * points at, and offers the waiting and set-up steps the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    private HttpServer server;
    String api;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(Integer.getInteger("stub.port", 0));
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("stub.port", port);
        api = "http://127.0.0.1:" + port + "/public/api/";
        System.setProperty("tiktakbook.api", api);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) break;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether the dialog shown last, such as the app's loading dialog, is still showing. */
    static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Runs the main looper for the given time, so late replies reach the app. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Has the server answer this API path with the status and body once the gate opens, from now on. */
    void answer(String path, int status, String body, CountDownLatch gate) {
        try {
            server.removeContext("/public/api/" + path);
        } catch (IllegalArgumentException none) {
            // no earlier answer
        }
        server.createContext("/public/api/" + path, ex -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes();
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
    }

    String call(Request.Builder request) throws IOException {
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Registers a user on the server and returns its id. */
    String register(String name, String email, String phone) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name).addFormDataPart("email", email)
                .addFormDataPart("password", "secret1").addFormDataPart("password_confirmation", "secret1")
                .addFormDataPart("phone", phone).addFormDataPart("address", "Lahore")
                .addFormDataPart("grade", "1").build();
        String reply = call(new Request.Builder().url(api + "auth/register").post(body));
        return String.valueOf(new JSONObject(reply).getJSONObject("user").getInt("id"));
    }

    /** Stores a session as LoginActivity does. */
    void signIn(String userId, String name) {
        TinyDB tinyDB = new TinyDB();
        tinyDB.init(RuntimeEnvironment.getApplication());
        tinyDB.putString("userId", userId);
        tinyDB.putString("userName", name);
    }

    /** Posts a book with one picture for the seller and returns nothing; subject is a subject id. */
    void postBook(String userId, String title, String subject, String featured) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title).addFormDataPart("user_id", userId)
                .addFormDataPart("name", "Author").addFormDataPart("cat", "Academic")
                .addFormDataPart("selling", "500").addFormDataPart("subject", subject)
                .addFormDataPart("exchange", "Yes").addFormDataPart("desc", "Good")
                .addFormDataPart("featured", featured)
                .addFormDataPart("img[0]", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}))
                .build();
        call(new Request.Builder().url(api + "auth/add/book").post(body));
    }
}
