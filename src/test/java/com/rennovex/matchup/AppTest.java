/*
 * Shared base for tests that drive the app against a stub backend. The runner supplies the server,
 * helpers create real accounts on it over HTTP, and waitUntil pumps the main looper while Volley's
 * network threads answer. account() runs the server's full sign-up path: request a code, register,
 * log in, post a name. loggedIn() then puts that session into the app's preferences.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import mobile.framework.utils.common.PrefsUtils;
import stubserver.BackendServer;
import stubserver.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server replacement, accounts on it, and waiting for the app's network threads. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer server = AppTestRunner.server;
    /**
     * Seeded from the clock modulo 100000 so numbers vary between runs, and incremented atomically
     * so no two calls in a run get the same number.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /** Runs the main looper until the condition holds (Volley answers on real threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds. Each round first runs the main looper so delivered callbacks
        // take effect, then checks, then sleeps 10ms so network threads can progress. A condition
        // that holds at the deadline still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static String newPhone() {
        // Padded to eight digits, so a counter value of 12346 gives 13900012346.
        return "139" + String.format("%08d", phones.incrementAndGet());
    }

    /** Posts JSON to the server as the app would, with an optional session cookie; returns the reply. */
    protected static JSONObject call(String method, String path, Object body, String cookie) throws Exception {
        // Talks to the stub server directly, not through the app's own client.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null cookie sends no cookie header, and a null body writes nothing.
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        // HttpURLConnection throws here on an error status, so a failing call fails the test. The
        // reply must be a JSON object or the parse below throws.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A registered account on the server: its phone, password, user id and session cookie. */
    protected static class Account {
        /**
         * Every account shares this fixed password.
         */
        public String phone, password = "secret1", userId, cookie;

        public State.User user() {
            // Looks the user up in the server's own state by id. An unknown id gives whatever the
            // map returns for a missing key.
            return server.state.users.get(userId);
        }
    }

    protected static Account account(String name) throws Exception {
        Account a = new Account();
        a.phone = newPhone();
        // The code must be requested first, because registering sends the last SMS code the server
        // recorded for this phone.
        call("POST", "v0/user/register/requestverificationcode/", new JSONObject().put("mobile", a.phone), null);
        call("POST", "v0/user/register/", new JSONObject().put("username", a.phone).put("password", a.password)
                .put("verificationcode", server.state.lastSmsCode(a.phone)), null);
        JSONObject login = call("POST", "v0/user/login/", new JSONObject().put("username", a.phone).put("password", a.password), null);
        // The user id comes from the data object, and the cookie from the reply's top level.
        a.userId = login.getJSONObject("data").getString("userid");
        a.cookie = login.getString("cookie");
        // Posts the given name as one profile info entry, sent with the new session cookie.
        call("POST", "v0/infos/", new org.json.JSONArray().put(new JSONObject().put("typeId", 1).put("valueStr", name)), a.cookie);
        return a;
    }

    /** Stores the session in the app's preferences, as a login does. */
    protected static Account loggedIn(String name) throws Exception {
        Account a = account(name);
        Context ctx = RuntimeEnvironment.getApplication();
        // Must run before the activity under test is built. It only changes stored preferences;
        // the server session already exists from account().
        PrefsUtils.putString(ctx, "cookie", a.cookie);
        PrefsUtils.putString(ctx, "userid", a.userId);
        PrefsUtils.putString(ctx, "phoneNumber", a.phone);
        PrefsUtils.putBoolean(ctx, "userState", true);
        PrefsUtils.putInt(ctx, "isFirstRun", 1);
        return a;
    }

    protected static String text(Activity activity, int id) {
        // Fails the test with an exception if the id is absent or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // performClick returns true only when a click listener is attached, so this also fails
        // when the view has no handler.
        assertTrue(v.performClick());
    }
}
