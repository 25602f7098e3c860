package com.telrelin.surayeswipe;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.stubserver.StubServer;
import com.telrelin.surayeswipe.utils.Util;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helper: starts the web-service stand-in once and points the app's server setting at it. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer(0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("surayeswipe.server", "http://127.0.0.1:" + server.getPort() + "/webservice/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Posts one action straight to the stand-in (for setting up a second account's side). */
    public static String post(String action, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + start().getPort()
                    + "/webservice/?action=" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Forgets the app's and libraries' static singletons that outlive a test in this JVM: the chat
     * store (its database path), the local broadcast receivers, and ButterKnife's click switch,
     * which stays off when a test ends before the task that turns it back on runs.
     */
    public static void resetAppSingletons() {
        try {
            for (Object[] f : new Object[][]{{SqlDBHelper.class, "sqlDbHelper", null},
                    {LocalBroadcastManager.class, "mInstance", null}, {DebouncingOnClickListener.class, "enabled", true}}) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, f[2]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the device in as the account with this phone, as the sign-up screen stores it. */
    public static String loginAs(String phone) {
        return loginAs(phone, "test");
    }

    /** The same with a push token: this install's (FirebaseMessaging) gets the account's pushes. */
    public static String loginAs(String phone, String deviceToken) {
        start();
        String response = post("wsregisterOrLogin", "phone", phone, "deviceToken", deviceToken, "signupMethod", "2");
        Util.saveRegisterOrLoginResponseIntoSp(response);
        Util.saveSignupMethodIntoSp("2");
        return Util.getLoggedInUserId();
    }
}
