/*
 * Robolectric tests that drive the sign-up screens against one in-process stub server and check
 * both the screens and the server's stored users. The server starts once for the class and keeps
 * its state, so each test uses its own phone numbers and Facebook ids. App singletons are reset
 * before each test, and the Facebook system properties are cleared after it. Since Robolectric
 * only records activity launches, tests read the recorded intent or build the next activity from
 * it themselves. Helpers type a US number into the mobile dialog, fill the four code boxes and
 * read the HTML a legal screen loaded.
 */
package com.telrelin.surayeswipe.activities;

import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.clickButton;
import static com.telrelin.surayeswipe.TestUi.latestDialog;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.pickOption;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** App start, sign-up by phone and Facebook, help and legal texts, Terms of Service. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Shared by every test; tests read users, SMS codes and settings from it to check what the app
     * sent.
     */
    private static Store server;

    @BeforeClass
    public static void startServer() {
        // Started once for the class, so users created by one test stay in the store for later
        // tests.
        server = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Runs before every test so no test sees app singletons left by the one before, while the
        // server's data carries on.
        TestServer.resetAppSingletons();
    }

    @After
    public void forgetFacebook() {
        // System properties are JVM-wide, so a Facebook user or result set by one test would reach
        // the next without this.
        System.clearProperty("surayeswipe.facebook.user");
        System.clearProperty("surayeswipe.facebook.result");
    }

    // ------------------------------------------------------------------------------ app start and silent re-login

    @Test
    public void returningDeviceLogsInSilentlyAndLandsOnTheMainScreen() {
        String id = TestServer.loginAs("+15551000101");
        // Blanking the stored device token lets the later assertion prove that the silent login
        // wrote a fresh one.
        server.users.get(id).deviceToken = "";

        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The recorded launch must be the main screen; the start screen still shows its login-via
        // row and finishes itself.
        Intent next = waitForNextActivity(activity);

        assertEquals(TelrelinSwipeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_via).getVisibility());
        assertFalse(server.users.get(id).deviceToken.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownDeviceShowsTheChoiceAndAPushShowsItsMessage() {
        // Simulates a launch from a push notification, whose text the screen must show in a
        // "Message" dialog.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("fromPush", true).putExtra("message", "You have a new match!");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, push).setup().get();
        // Runs posted work so the dialog appears before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_new_or_returning_user).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_login_via).getVisibility());
        assertEquals("Message", title(latestDialog()));
        assertEquals("You have a new match!", message(latestDialog()));
        // No login is stored for this device, so nothing is launched and the new-or-returning
        // choice stays up.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------ sign-up by phone and SMS code

    @Test
    public void newUserSignsUpWithPhoneAndCode() {
        // Starts with the network country set to "us", which the code helper later checks as the
        // +1 prefix.
        SignUpActivity activity = startSignUpOnUsNetwork();
        click(activity.findViewById(R.id.tv_new_user));
        pickOption("Mobile");
        sendLoginCode(latestDialog(), "5551000201");
        // The stub server records each code under the full number, so "5551000201" is looked up as
        // "+15551000201".
        enterCode(server.smsCodes.get("+15551000201").otp);
        assertEquals("Success", title(latestDialog()));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent next = waitForNextActivity(activity);
        assertEquals(TermsOfServiceActivity.class.getName(), next.getComponent().getClassName());
        Store.User user = server.userByPhone("+15551000201");
        // Phone sign-ups are stored with method "2", both on the server and in the app's
        // preferences; Facebook uses "1".
        assertEquals("2", user.signupMethod);
        assertEquals(user.id, Util.getLoggedInUserId());
        assertEquals("2", Util.getSignupMethodFromSP());
    }

    @Test
    public void invalidNumberAndWrongCodeAreRefused() {
        SignUpActivity activity = startSignUpOnUsNetwork();
        click(activity.findViewById(R.id.tv_new_user));
        pickOption("Mobile");
        // Kept in a variable because error dialogs later become the latest dialog while this one
        // stays open underneath.
        Dialog mobileDialog = latestDialog();
        ((EditText) mobileDialog.findViewById(R.id.cet_phone_number)).setText("555");
        click(mobileDialog.findViewById(R.id.ll_send_login_code));
        // "555" is refused before any code is sent.
        assertEquals("Invalid Phone number", title(latestDialog()));

        // Closing the error leaves the mobile dialog usable for the second, valid attempt.
        latestDialog().dismiss();
        sendLoginCode(mobileDialog, "5551000202");
        String otp = server.smsCodes.get("+15551000202").otp;
        // Picks a code sure to differ from the real one: if the server sent "0000" the test types
        // "1111", otherwise "0000".
        enterCode(otp.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid", title(latestDialog()));
        assertEquals("You have entered an invalid code.", message(latestDialog()));
        // A wrong code must not create an account or leave the screen.
        assertNull(server.userByPhone("+15551000202"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningUserWithoutProfileIsOfferedANewAccount() {
        SignUpActivity activity = startSignUpOnUsNetwork();
        click(activity.findViewById(R.id.tv_returning_user));
        pickOption("Mobile");
        sendLoginCode(latestDialog(), "5551000203");
        enterCode(server.smsCodes.get("+15551000203").otp);
        // Accepts the dialog shown once the code checks out; the profile lookup then runs in the
        // background.
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Polled because the reply arrives asynchronously; "No Profile" means the number has no
        // account yet.
        TestServer.waitFor(() -> "No Profile".equals(title(latestDialog())));
        assertNull(server.userByPhone("+15551000203"));

        // The account is created only after this choice, which the null check above and the
        // non-null check below bracket.
        pickOption("Create new account");
        Intent next = waitForNextActivity(activity);
        assertEquals(TermsOfServiceActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.userByPhone("+15551000203"));
    }

    // ------------------------------------------------------------------------------ sign-up by Facebook

    @Test
    public void newUserSignsUpWithFacebook() {
        // Chooses the Facebook user id the app will receive on login.
        System.setProperty("surayeswipe.facebook.user", "155510300001");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_new_user));
        pickOption("Facebook");

        Intent next = waitForNextActivity(activity);
        assertEquals(TermsOfServiceActivity.class.getName(), next.getComponent().getClassName());
        Store.User user = server.userByFacebookId("155510300001");
        assertEquals("1", user.signupMethod);
        // The server must keep the same token the app now holds as the current access token.
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), user.facebookToken);
        assertEquals("1", Util.getSignupMethodFromSP());
    }

    @Test
    public void cancelledOrFailedFacebookLeavesTheUserOnTheScreen() {
        System.setProperty("surayeswipe.facebook.user", "155510300002");
        // Both outcomes are run on fresh activities; each must leave the screen open and start
        // nothing.
        for (String result : new String[]{"cancel", "error"}) {
            System.setProperty("surayeswipe.facebook.result", result);
            SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
            // Taps the Facebook button directly, without going through the new-user choice.
            click(activity.findViewById(R.id.tv_svf));
            ShadowLooper.idleMainLooper();

            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
        // Checked after both runs: neither cancel nor error may register the user or store a login
        // response.
        assertNull(server.userByFacebookId("155510300002"));
        assertNull(Util.getRegisterOrLoginResponseVo());
    }

    @Test
    public void storedFacebookLoginIsRenewedOnlyWithItsOwnToken() {
        System.setProperty("surayeswipe.facebook.user", "155510300003");
        SignUpActivity first = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(first.findViewById(R.id.tv_svf));
        // The first login stores the user id used by the two restarts below.
        waitForNextActivity(first);
        String id = Util.getLoggedInUserId();

        // Restart while the Facebook token is still current: logged in again silently.
        server.users.get(id).deviceToken = "";
        // Built while the first login's Facebook token is still current.
        SignUpActivity second = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals(TelrelinSwipeActivity.class.getName(),
                waitForNextActivity(second).getComponent().getClassName());
        assertFalse(server.users.get(id).deviceToken.isEmpty());

        // Facebook logged out meanwhile: the start screen stays, showing "Login via" Facebook.
        AccessToken.setCurrentAccessToken(null);
        // The third start runs with no current token, so no login may happen.
        SignUpActivity third = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(third).getNextStartedActivity());
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_login_via).getVisibility());
    }

    // ------------------------------------------------------------------------------ help and legal texts

    @Test
    public void helpAndLegalTextsAreShown() {
        // The help icon opens a dialog answering whether Facebook is required.
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_help));
        assertEquals("Must I use Facebook to log-on?", title(latestDialog()));
        latestDialog().dismiss();

        click(activity.findViewById(R.id.iv_legal));
        // Robolectric does not launch activities, so the legal screen is built from the intent the
        // start screen recorded.
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        click(legal.findViewById(R.id.tv_terms_of_service));
        TermsOfServiceActivity tos = Robolectric.buildActivity(TermsOfServiceActivity.class,
                shadowOf(legal).getNextStartedActivity()).setup().get();
        // The page arrives from the server, so the test polls until the web view has been given
        // HTML.
        TestServer.waitFor(() -> loadedHtml(tos) != null);
        assertTrue(loadedHtml(tos).contains(server.settings.get("termsOfService")));
        // Reached from the legal screen, the agree action is hidden; in
        // agreeingOpensCompleteProfile, where the screen opens right after a login, it shows.
        assertFalse(shadowOf(tos).getOptionsMenu().findItem(R.id.action_agree).isVisible());
        // The home button just closes this read-only view.
        shadowOf(tos).clickMenuItem(android.R.id.home);
        assertTrue(tos.isFinishing());

        click(legal.findViewById(R.id.tv_privacy_policy));
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(legal).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> loadedHtml(privacy) != null);
        assertTrue(loadedHtml(privacy).contains(server.settings.get("privacyPolicy")));
        // The title sits in a custom action-bar view, not the standard title, so it is read from
        // that view.
        assertEquals("Privacy Policy", ((TextView) privacy.getSupportActionBar().getCustomView()
                .findViewById(R.id.action_bar_title)).getText().toString());
    }

    // ------------------------------------------------------------------------------ Terms of Service

    @Test
    public void agreeingOpensCompleteProfile() {
        // A stored login is needed for the Terms screen to show its agree action.
        TestServer.loginAs("+15551000501");
        TermsOfServiceActivity tos = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        TestServer.waitFor(() -> loadedHtml(tos) != null);
        assertTrue(shadowOf(tos).getOptionsMenu().findItem(R.id.action_agree).isVisible());

        shadowOf(tos).clickMenuItem(R.id.action_agree);
        assertEquals("Terms of Service", title(latestDialog()));
        // Confirming the agreement launches the complete-profile screen and finishes this one.
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(CompleteProfileActivity.class.getName(),
                shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }

    @Test
    public void refusingTheTermsDeletesTheAccount() {
        String id = TestServer.loginAs("+15551000502");
        TermsOfServiceActivity tos = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        TestServer.waitFor(() -> loadedHtml(tos) != null);

        // Leaving without agreeing asks for confirmation before anything is deleted.
        shadowOf(tos).clickMenuItem(android.R.id.home);
        assertTrue(message(latestDialog()).startsWith("You must agree to the Terms of Service"));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent next = waitForNextActivity(tos);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // The raw record still holds the reason, while the lookup below must no longer return the
        // user.
        assertEquals("Deleted at Terms of Service", server.users.get(id).deleteReason);
        assertNull(server.user(id));
        // The app's saved login response is cleared too, so a restart will not log in again.
        assertNull(Util.getRegisterOrLoginResponseVo());
    }

    @Test
    public void returningToTheTermsKeepsTheAccount() {
        String id = TestServer.loginAs("+15551000503");
        TermsOfServiceActivity tos = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        TestServer.waitFor(() -> loadedHtml(tos) != null);

        shadowOf(tos).clickMenuItem(android.R.id.home);
        // The negative button returns to the terms, closes the dialog and keeps both the server
        // account and the stored login.
        clickButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        ShadowLooper.idleMainLooper();

        assertFalse(latestDialog().isShowing());
        assertFalse(tos.isFinishing());
        assertNull(shadowOf(tos).getNextStartedActivity());
        assertNotNull(server.user(id));
        assertEquals(id, Util.getLoggedInUserId());
    }

    // ------------------------------------------------------------------------------ helpers

    private static SignUpActivity startSignUpOnUsNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the network country the app reads on start, so this must happen before the activity
        // is built.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /** Types the number into the open "login with mobile" dialog (country +1) and sends the code. */
    private static void sendLoginCode(Dialog mobileDialog, String number) {
        // Fails early if the dialog did not pick +1, since the number is passed without a country
        // code.
        assertEquals("+1", ((TextView) mobileDialog.findViewById(R.id.ctv_country_code)).getText().toString());
        ((EditText) mobileDialog.findViewById(R.id.cet_phone_number)).setText(number);
        click(mobileDialog.findViewById(R.id.ll_send_login_code));
        // Waits for the server to confirm the code was sent, then closes that notice so the code
        // dialog is next.
        TestServer.waitFor(() -> "Login Code".equals(title(latestDialog())));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Expects the code dialog to be the latest dialog and the code to have at least four
     * characters; a shorter string throws StringIndexOutOfBoundsException.
     */
    private static void enterCode(String code) {
        Dialog codeDialog = latestDialog();
        int[] boxes = {R.id.cet_otp_1, R.id.cet_otp_2, R.id.cet_otp_3, R.id.cet_otp_4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) codeDialog.findViewById(boxes[i])).setText(String.valueOf(code.charAt(i)));
        }
        // Lets the app react to the last digit and show its result dialog.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null until HTML has been loaded, which the waitFor calls rely on; both legal screens
     * use the wv_tos web view.
     */
    private static String loadedHtml(Activity activity) {
        WebView webView = activity.findViewById(R.id.wv_tos);
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
