/*
 * Checks that VolleyRequester posts an action name with its form parameters to the shared
 * TestServer and hands the raw response body to its callback. The test then checks that the OTP in
 * that body matches the one the server recorded for the phone.
 */
package com.telrelin.surayeswipe.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.utils.Util;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequesterTest {

    /**
     * Runs once before any test in the class, so the server is up before the first request.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void postsTheActionAndItsParametersAndHandsBackTheBody() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = "+15557770001";
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        // The request is built with Util's MD5-plus-Base64 hash of the phone number followed by a
        // fixed suffix.
        params.put("encryptionCode", Util.generateMD5Base64EncodeString(phone + "SurayeSwipe#!#"));
        AtomicReference<String> body = new AtomicReference<>();
        // body::set stores the response text, which the rest of the test reads.
        new VolleyRequester(activity, true, false, true).sendJsonObjectRequest("sendSMS", params, body::set);
        // The response arrives asynchronously, so the test polls until the callback has stored a
        // body.
        TestServer.waitFor(() -> body.get() != null);

        JSONObject answer = new JSONObject(body.get());
        assertTrue(answer.getBoolean("status"));
        assertEquals(4, answer.getString("otp").length());
        // TestServer.start() is called again to get the server object whose state records the code
        // sent to each phone.
        assertEquals(answer.getString("otp"), TestServer.start().state().smsCodes.get(phone).otp);
    }
}
