/*
 * Drives the group screens end to end under Robolectric against one stub server shared by the
 * whole class, checking both what each screen shows and what the server's state holds afterwards.
 * Each test first builds accounts, permissions and groups straight through server posts via the
 * helpers at the bottom, then logs one account in on the device and opens the screens as real
 * intents would. Screens load asynchronously, so every check that depends on a server reply is
 * wrapped in TestServer.waitFor. Dialogs are read and answered through the latest alert, so a test
 * must dismiss each alert before the next one can be asserted.
 */
package com.telrelin.surayeswipe.activities;

import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.clickButton;
import static com.telrelin.surayeswipe.TestUi.latestAlert;
import static com.telrelin.surayeswipe.TestUi.listeners;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.row;
import static com.telrelin.surayeswipe.TestUi.swipe;
import static com.telrelin.surayeswipe.TestUi.tap;
import static com.telrelin.surayeswipe.TestUi.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.TestUi;
import com.telrelin.surayeswipe.databinding.ActivityGroupProfileBinding;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.stubserver.StubServer;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** Group permissions, permission codes, and creating, viewing, editing, deleting and leaving groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * Seeded from the clock so phone numbers differ between runs, and incremented once per account
     * so each account in a run gets its own number. For example, a seed of 12345 gives the next
     * account the suffix 12346.
     */
    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.currentTimeMillis() % 90000));
    /**
     * Started once for the class; every test reads and changes the same server state, so tests
     * depend on fresh accounts rather than an empty store.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Starting once per class keeps the state built by earlier tests, which is why each test
        // filters by its own fresh ids.
        server = TestServer.start();
    }

    @Before
    public void forgetSingletons() {
        // Runs before every test so app-wide singletons from the previous test's login and screens
        // do not leak into the next one.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------------------------ group permissions

    @Test
    public void groupPermissionsListFriendsAndLeftSwipeRemovesOne() {
        // The account logged in on the device; Ann and Bea exist only on the server until permit
        // links them.
        String me = logInFresh("Mona");
        String ann = account("Ann");
        String bea = account("Bea");
        permit(me, ann);
        permit(me, bea);

        // setup() runs the activity through create, start and resume, which starts the
        // asynchronous load of permitted friends.
        GroupPermissionsActivity activity = Robolectric.buildActivity(GroupPermissionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_permitted_friends);
        // Waiting for both rows also guarantees the first-visit dialog has already been raised, so
        // it can be dismissed next.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the first-visit "Refer a Friend" dialog
        // The create button shows because at least one permitted friend exists; the empty case is
        // checked in the next test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ctv_create_group).getVisibility());
        assertEquals("Ann", rowText(list, 0, R.id.ctv_friend_name));

        // Swiping the first row, Ann, asks for confirmation before anything is sent to the server.
        swipe(row(list, 0), true);
        AlertDialog confirm = latestAlert();
        assertEquals("Are you sure you want to remove group permissions for Ann", message(confirm));
        clickButton(confirm, AlertDialog.BUTTON_POSITIVE);

        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bea", rowText(list, 0, R.id.ctv_friend_name));
        // Confirms the removal reached the server and not just the adapter: only Bea's permission
        // still involves this account.
        assertEquals(1, permissionsOf(me));
    }

    @Test
    public void groupPermissionsHelpFitsTheListAndReferDialogShowsAtMostOnceAWeek() {
        String me = logInFresh("Olga");
        // Keeping the controller lets the test pause and resume the same activity later, which is
        // what triggers the reloads checked below.
        ActivityController<GroupPermissionsActivity> controller = Robolectric.buildActivity(GroupPermissionsActivity.class).setup();
        GroupPermissionsActivity activity = controller.get();
        assertEquals("Refer a Friend", title(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // With no permitted friends yet, the create button is hidden but keeps its layout space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ctv_create_group).getVisibility());
        click(activity.findViewById(R.id.iv_help));
        // With an empty list, help explains how to add permissions first; the wording changes once
        // a friend exists.
        assertEquals("First Add Permissions", title(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        permit(me, account("Ann"));
        // Snapshot of the total alert count, so the check after resume can tell whether the refer
        // dialog appeared again.
        long shown = alertsShown();
        // Resume reloads the list, which now holds Ann, and also re-runs the refer-dialog check.
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.rv_permitted_friends);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // No new alert means the refer dialog stays away when it was shown less than a week ago.
        assertEquals(shown, alertsShown());
        click(activity.findViewById(R.id.iv_help));
        assertEquals("Swipe left to remove group permissions for a friend.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        // Backdates the last-shown time by 8 days, which is 691,200,000 ms, past the one-week
        // limit. The 8L keeps the product in long arithmetic.
        Util.savePreferences("REFER_A_FRIEND_DIALOG_SHOWN_TIME", String.valueOf(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        controller.pause().resume();
        // After the backdated time, the next resume shows the refer dialog again.
        assertEquals("Refer a Friend", title(latestAlert()));
    }

    @Test
    public void removingAPermissionCancelKeepsItAndOneAlreadyGoneShowsTheServerMessage() {
        String me = logInFresh("Pia");
        String ann = account("Ann");
        permit(me, ann);
        GroupPermissionsActivity activity = Robolectric.buildActivity(GroupPermissionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_permitted_friends);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Dismisses the first-visit refer dialog so the swipe below opens its own alert.
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        swipe(row(list, 0), true);
        // Cancel must leave the permission in place on the server.
        clickButton(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, permissionsOf(me));

        // Finds the single permission record linking this account, on either side, so the server
        // can delete it without the screen knowing.
        String permissionId = server.state().permissions.stream().filter(p -> p.userA.equals(me) || p.userB.equals(me))
                .findFirst().get().id;
        // Deleting as Ann removes the permission on the server while the row is still shown on
        // this screen.
        TestServer.post("deletePermittedFriend", "user_id", ann, "id", permissionId);
        swipe(row(list, 0), true);
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // Confirming removal of a permission already gone surfaces the server's error message as
        // an alert instead of silently removing the row.
        TestServer.waitFor(() -> "This permission was not found.".equals(message(latestAlert())));
    }

    // ------------------------------------------------------------------------------------ send my permission code

    @Test
    public void sendPermissionsShowsTheCodeAndSharesIt() {
        String me = logInFresh("Sena");
        ActivityController<GroupPermissionsActivity> controller = Robolectric.buildActivity(GroupPermissionsActivity.class).setup();
        GroupPermissionsActivity permissions = controller.get();
        // The send-code button only starts the next screen; the permissions screen stays alive
        // until it is destroyed just below.
        click(permissions.findViewById(R.id.ctv_send_code));
        Intent next = shadowOf(permissions).getNextStartedActivity();
        assertEquals(SendPermissionsActivity.class.getName(), next.getComponent().getClassName());
        // Left without creating a group, the permissions screen stops listening for one.
        controller.destroy();
        // Zero listeners proves the destroyed permissions screen unregistered itself from
        // group-creation events.
        assertEquals(0, listeners("CREATE_GROUP"));

        // Started with the exact intent the permissions screen sent, so any extras it carries
        // reach the code screen.
        SendPermissionsActivity activity = Robolectric.buildActivity(SendPermissionsActivity.class, next).setup().get();
        TextView code = activity.findViewById(R.id.ctv_code);
        // The code is created or fetched asynchronously; waiting for it to match the server and be
        // non-empty rules out a blank code matching a blank field.
        TestServer.waitFor(() -> code.getText().toString().equals(server.state().user(me).permissionCode)
                && !server.state().user(me).permissionCode.isEmpty());
        // A BitmapDrawable shows a QR image was actually generated from the code.
        assertTrue(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);

        // Tapping the code copies it to the clipboard and confirms with a dialog.
        click(code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", title(latestAlert()));

        click(activity.findViewById(R.id.ctv_share_by_email));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Email sharing goes through a chooser, so the real email intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Let\u2019s Post a Meetup Together on TelrelinSwipe!", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body must carry the real code and no leftover placeholder, so the template
        // substitution has run.
        assertTrue(body, body.contains(code.getText()) && !body.contains("[CODE_HERE]"));

        click(activity.findViewById(R.id.ctv_share_by_text));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // Text sharing targets an SMS app directly through an smsto: URI with no number, so the
        // user picks the recipient.
        assertEquals("smsto:", sms.getDataString());
        // The SMS body is built from a string resource with the code as its format argument.
        assertEquals(activity.getString(R.string.share_by_text, code.getText().toString()), sms.getStringExtra("sms_body"));
    }

    // ------------------------------------------------------------------------------------ enter or scan a friend's code

    @Test
    public void scanningAFriendsCodeMakesUsPermittedFriendsInBothLists() {
        // Ann logs in first so her own code screen generates her code; the next logInFresh then
        // switches the device to Nora.
        String ann = logInFresh("Ann");
        TextView annsCode = Robolectric.buildActivity(SendPermissionsActivity.class).setup().get().findViewById(R.id.ctv_code);
        TestServer.waitFor(() -> annsCode.getText().length() > 0);
        String me = logInFresh("Nora");
        ActivityController<GroupPermissionsActivity> controller = Robolectric.buildActivity(GroupPermissionsActivity.class).setup();
        GroupPermissionsActivity permissions = controller.get();
        // Dismisses the first-visit refer dialog on the permissions screen.
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        click(permissions.findViewById(R.id.ctv_enter_or_scan_code));

        EnterPermissionsActivity enter = Robolectric.buildActivity(EnterPermissionsActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        // No camera here: the test answers the scan as the camera app would, with the code Ann's screen shows.
        TextView field = enter.findViewById(R.id.et_permission_code);
        // Scanning starts the barcode scanner for a result, limited to QR codes.
        click(enter.findViewById(R.id.ctv_scan_code));
        Intent scan = shadowOf(enter).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(IntentIntegrator.QR_CODE, scan.getStringExtra(Intents.Scan.FORMATS));
        // Alert count before the cancelled scan, to prove a cancel raises no alert.
        long alerts = alertsShown();
        // A cancelled scan must neither alert nor fill the code field.
        shadowOf(enter).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals(alerts, alertsShown());
        assertEquals("", field.getText().toString());
        // A second scan is needed because the first request was consumed when its cancelled result
        // was delivered.
        click(enter.findViewById(R.id.ctv_scan_code));
        // Returns Ann's code as the scanner's result text, just as a successful scan would.
        shadowOf(enter).receiveResult(shadowOf(enter).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, annsCode.getText().toString()));
        // The scanned code fills the field and is then submitted without a tap on submit, as the
        // wait below for the server reply shows.
        assertEquals(annsCode.getText().toString(), field.getText().toString());
        TestServer.waitFor(() -> "Permissions".equals(title(latestAlert())));
        assertEquals("You and Ann can now form groups together.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // Dismissing the success alert closes the enter-code screen.
        assertTrue(enter.isFinishing());

        // Resuming the permissions screen reloads its list, which now holds Ann.
        controller.pause().resume();
        RecyclerView list = permissions.findViewById(R.id.rv_permitted_friends);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ann", rowText(list, 0, R.id.ctv_friend_name));
        // The permission is mutual: Ann's list, read straight from the server, names Nora.
        assertTrue(TestServer.post("getUserPermittedFriends", "user_id", ann).contains("\"friendName\":\"Nora\""));
    }

    @Test
    public void enterPermissionsAlertsOnAnEmptyOrUnknownCode() {
        String me = logInFresh("Rita");
        EnterPermissionsActivity enter = Robolectric.buildActivity(EnterPermissionsActivity.class).setup().get();
        // Submitting an empty field is rejected on the device before any server call.
        click(enter.findViewById(R.id.ctv_submit_code));
        assertEquals("Please enter your friend's permission code.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        ((TextView) enter.findViewById(R.id.et_permission_code)).setText("NOCODE1");
        click(enter.findViewById(R.id.ctv_submit_code));
        // An unknown code is rejected by the server, and the screen stays open so the user can
        // retry.
        TestServer.waitFor(() -> "This permission code is not valid.".equals(message(latestAlert())));
        assertFalse(enter.isFinishing());
        assertEquals(0, permissionsOf(me));
    }

    // ------------------------------------------------------------------------------------ create a group

    @Test
    public void createGroupWithANameAndAFriendOpensTheNewGroup() {
        String me = logInFresh("Cora");
        String ann = account("Ann");
        permit(me, ann);
        GroupPermissionsActivity permissions = Robolectric.buildActivity(GroupPermissionsActivity.class).setup().get();
        View createButton = permissions.findViewById(R.id.ctv_create_group);
        // The create button only becomes visible once the permitted friends have loaded, so
        // waiting for it also waits for the load.
        TestServer.waitFor(() -> createButton.getVisibility() == View.VISIBLE);
        click(createButton);

        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rv_permitted_friends);
        TestServer.waitFor(() -> friends.getAdapter().getItemCount() == 1);
        ((TextView) activity.findViewById(R.id.et_group_name)).setText("Trail Friends");
        // Tapping a row selects that friend for the group, shown by the tick.
        tap(row(friends, 0));
        assertEquals(View.VISIBLE, row(friends, 0).findViewById(R.id.iv_tick).getVisibility());
        click(activity.findViewById(R.id.ctv_create_group));

        // String.valueOf guards the wait against a null message while no alert or the wrong alert
        // is showing.
        TestServer.waitFor(() -> String.valueOf(message(latestAlert())).contains("created"));
        assertEquals("Your group \"Trail Friends\" has been created.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Creating a group finishes both the create screen and the permissions screen that opened
        // it.
        assertTrue(permissions.isFinishing());
        // The created group opens in the meetup view, started by the create screen.
        ActivityController<ViewMeetUpActivity> viewController = Robolectric.buildActivity(ViewMeetUpActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ViewMeetUpActivity view = viewController.get();
        TestServer.waitFor(() -> "Trail Friends".equals(((TextView) view.findViewById(R.id.ctv_trip_title)).getText().toString()));

        RecyclerView myGroups = myGroups();
        assertEquals(1, myGroups.getAdapter().getItemCount());
        assertEquals("Trail Friends", rowText(myGroups, 0, R.id.ctv_name));
        // This account has just been created, so the group it leads is the one made here.
        Store.Group group = server.state().groups.values().stream().filter(g -> g.createdBy.equals(me)).findFirst().get();
        // Members are stored with the leader first, then the selected friends.
        assertEquals(java.util.Arrays.asList(me, ann), group.members);
        // Counted with the group screen still open, so the drop below can be pinned to its
        // destroy.
        int listening = listeners("UPDATE_DELETE_GROUP");
        viewController.destroy();
        assertEquals(listening - 1, listeners("UPDATE_DELETE_GROUP")); // the closed group screen stops listening
    }

    @Test
    public void createGroupAlertsOnAShortNameNoFriendAndAFourthFriend() {
        String me = logInFresh("Dina");
        // Four permitted friends, one more than a group can take alongside its leader.
        for (String name : new String[]{"Ann", "Bea", "Cat", "Dee"}) {
            permit(me, account(name));
        }
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rv_permitted_friends);
        TestServer.waitFor(() -> friends.getAdapter().getItemCount() == 4);
        TextView name = activity.findViewById(R.id.et_group_name);
        View create = activity.findViewById(R.id.ctv_create_group);

        // Five characters, one short of the six-character minimum.
        name.setText("Hiker");
        click(create);
        assertEquals("Please enter a group name with atleast 6 characters.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        // Six characters passes the name check, so the next refusal must come from having no
        // friend selected.
        name.setText("Hikers");
        click(create);
        assertEquals("Please select atleast one friend to add to the group.", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        // The fourth tap exceeds the limit of three friends plus the leader and is refused with an
        // alert.
        for (int i = 0; i < 4; i++) {
            tap(row(friends, i));
        }
        assertEquals("Groups are limited to four people, including you. Please choose up to three friends only.",
                message(latestAlert()));
        // The refused fourth row stays unticked while the first three stay ticked.
        assertEquals(View.INVISIBLE, row(friends, 3).findViewById(R.id.iv_tick).getVisibility());
        assertEquals(View.VISIBLE, row(friends, 2).findViewById(R.id.iv_tick).getVisibility());
        // None of the rejected attempts created a group on the server.
        assertTrue(server.state().groups.values().stream().noneMatch(g -> g.createdBy.equals(me)));
    }

    // ------------------------------------------------------------------------------------ view a group

    @Test
    public void viewGroupShowsNameGenderMixRegionAboutAndMembers() {
        String me = logInFresh("Gia");
        // A male member next to the female leader makes the mix shown below.
        String max = account("Max", "male");
        permit(me, max);
        createGroup(me, "Weekend Walkers", "We walk on Sundays.", max);

        // The row's tap starts the group screen from the application context, so the started
        // intent is read from the application's shadow.
        tap(row(myGroups(), 0));
        GroupProfileActivity activity = Robolectric.buildActivity(GroupProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView details = activity.findViewById(R.id.rv_meet_up_details);
        assertEquals("Weekend Walkers", ((TextView) activity.findViewById(R.id.ctv_headline)).getText().toString());
        // Row 0 is the gender mix: one female leader and one male member give a mixed group.
        assertEquals("Mixed group", rowText(details, 0, R.id.ctv_detail_text));
        // Row 1 is the region, set for every account when its profile is completed in account().
        assertEquals("Pacific Northwest", rowText(details, 1, R.id.ctv_detail_text));
        assertEquals("We walk on Sundays.", rowText(details, 2, R.id.ctv_detail_text));
        RecyclerView photos = activity.findViewById(R.id.rv_images);
        // One photo per member, leader first, so Max is at position 1.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals("Max", rowText(photos, 1, R.id.ctv_name));
        // The edit control is visible because the logged-in account leads this group.
        assertEquals(View.VISIBLE, editButton(activity).getVisibility());
    }

    @Test
    public void viewGroupOfOneOpensThatProfileAndAMissingGroupShowsAnError() {
        String me = logInFresh("Hana");
        String ann = account("Ann");
        permit(me, ann);
        String groupId = createGroup(me, "Solo Travellers", "", ann);
        // Removes a member so the group is left with only one person.
        TestServer.post("deleteMemberFromGroup", "group_id", groupId, "user_id", me, "deletingUserId", ann);

        GroupProfileActivity activity = launchGroupProfile(groupId);
        // A one-person group does not stay on the group screen; it finishes and opens that
        // person's profile instead.
        TestServer.waitFor(activity::isFinishing);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());

        // Once the group is deleted, the same launch must report it as missing.
        TestServer.post("deleteGroup", "group_id", groupId, "user_id", me);
        GroupProfileActivity missing = launchGroupProfile(groupId);
        TestServer.waitFor(() -> latestAlert() != null);
        assertEquals("Group not found", message(latestAlert()));
        // The missing-group error is shown as an alert and the screen stays open behind it.
        assertFalse(missing.isFinishing());
    }

    // ------------------------------------------------------------------------------------ edit a group and remove members

    @Test
    public void editGroupRemovesAMemberAndSavesTheNewName() {
        String me = logInFresh("Ines");
        String ann = account("Ann");
        String bea = account("Bea");
        permit(me, ann);
        permit(me, bea);
        // Members are stored leader first, so the edit list shows this account, Ann and Bea at
        // rows 0, 1 and 2.
        String groupId = createGroup(me, "Beach Buddies", "", ann, bea);
        GroupProfileActivity profile = openGroupProfile(groupId);

        EditGroupActivity edit = openEditGroup(profile);
        RecyclerView members = edit.findViewById(R.id.rv_edit_group);
        // Row 2 is Bea, as the member list checked after the deletion confirms.
        click(row(members, 2).findViewById(R.id.iv_delete));
        assertEquals("Remove User From group", title(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> "The Member has been deleted.".equals(message(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // Removing a member closes the edit screen once its result alert is dismissed.
        assertTrue(edit.isFinishing());
        assertEquals(java.util.Arrays.asList(me, ann), server.state().groups.get(groupId).members);

        // A second edit screen is opened from the same profile because the first one finished.
        EditGroupActivity rename = openEditGroup(profile);
        ((TextView) rename.findViewById(R.id.et_group_name)).setText("Sunny Beach Buddies");
        click(saveButton(rename));
        TestServer.waitFor(() -> "The group has been updated.".equals(message(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(rename.isFinishing());
        // RESULT_OK tells the profile that the group changed.
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("Sunny Beach Buddies", server.state().groups.get(groupId).name);

        // Hands the edit request back to the profile with RESULT_OK, as finishing the edit screen
        // would, so the profile reloads.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, null);
        TextView headline = profile.findViewById(R.id.ctv_headline);
        // The reloaded headline shows the name saved on the server.
        TestServer.waitFor(() -> headline.getText().toString().equals("Sunny Beach Buddies"));
    }

    @Test
    public void editGroupAlertsOnAnEmptyNameAndWarnsWhenRemovingEndsTheGroup() {
        String me = logInFresh("Jade");
        String ann = account("Ann");
        permit(me, ann);
        String groupId = createGroup(me, "Chess Friends", "", ann);
        EditGroupActivity edit = openEditGroup(openGroupProfile(groupId));

        ((TextView) edit.findViewById(R.id.et_group_name)).setText("");
        // An empty name is rejected on the device before any save is sent.
        click(saveButton(edit));
        assertEquals("Please Enter group Name", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        // Row 1 is the only other member; removing them would leave a group of one, so the dialog
        // warns that the group ends.
        click(row(edit.findViewById(R.id.rv_edit_group), 1).findViewById(R.id.iv_delete));
        assertEquals("group Ending", title(latestAlert()));
        // Cancelling leaves the screen open and both the name and the two members unchanged on the
        // server.
        clickButton(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(edit.isFinishing());
        assertEquals("Chess Friends", server.state().groups.get(groupId).name);
        assertEquals(2, server.state().groups.get(groupId).members.size());
    }

    // ------------------------------------------------------------------------------------ delete a group

    @Test
    public void deleteGroupFromEditGroupChecksForMatchesThenDeletes() {
        String me = logInFresh("Kira");
        String ann = account("Ann");
        permit(me, ann);
        String groupId = createGroup(me, "Book Lovers", "", ann);
        EditGroupActivity edit = openEditGroup(openGroupProfile(groupId));

        // Delete first checks with the server before asking; the wait covers that check, after
        // which the group-deleted title appears.
        click(edit.findViewById(R.id.ctv_delete));
        TestServer.waitFor(() -> "Group Deleted".equals(title(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // The final confirmation has an empty title, which tells it apart from the earlier titled
        // dialog.
        TestServer.waitFor(() -> "The group has been deleted.".equals(message(latestAlert()))
                && "".equals(title(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        // Deleting marks the group with a deletion time rather than removing it from the server's
        // map.
        assertFalse(server.state().groups.get(groupId).deletedOn.isEmpty());
        // A freshly built Meetups page no longer lists the deleted group.
        assertEquals(0, myGroups().getAdapter().getItemCount());
    }

    @Test
    public void leftSwipeOnMyGroupDeletesItAfterConfirmAndCancelKeepsIt() {
        String me = logInFresh("Lina");
        String ann = account("Ann");
        permit(me, ann);
        String groupId = createGroup(me, "Movie Nights", "", ann);
        RecyclerView myGroups = myGroups();
        // The leader mark shows because this account created the group.
        assertEquals(View.VISIBLE, row(myGroups, 0).findViewById(R.id.iv_leader).getVisibility());

        swipe(row(myGroups, 0), true);
        assertEquals("Are you sure you want to delete the group, Movie Nights", message(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the group without a deletion time.
        assertTrue(server.state().groups.get(groupId).deletedOn.isEmpty());

        swipe(row(myGroups, 0), true);
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> "The group has been deleted.".equals(message(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // The list empties once the server confirms and the alert is dismissed.
        TestServer.waitFor(() -> myGroups.getAdapter().getItemCount() == 0);
        assertFalse(server.state().groups.get(groupId).deletedOn.isEmpty());
    }

    // ------------------------------------------------------------------------------------ exit a group

    @Test
    public void leftSwipeOnAGroupILeaveExitsItAfterConfirmAndCancelKeepsMe() {
        String me = logInFresh("Mira");
        String lea = account("Lea");
        // This account enters Lea's code, so Lea may put it in her group.
        permit(lea, me);
        String groupId = createGroup(lea, "Lea's Crew", "", me);
        RecyclerView myGroups = myGroups();
        // No leader mark, since Lea created the group; the same swipe therefore offers to exit
        // instead of delete.
        assertEquals(View.INVISIBLE, row(myGroups, 0).findViewById(R.id.iv_leader).getVisibility());

        swipe(row(myGroups, 0), true);
        assertEquals("Exit group", title(latestAlert()));
        clickButton(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves this account in the group.
        assertTrue(server.state().groups.get(groupId).members.contains(me));

        swipe(row(myGroups, 0), true);
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> "The Member has been deleted.".equals(message(latestAlert())));
        clickButton(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> myGroups.getAdapter().getItemCount() == 0);
        // Exiting removes only this account from the members; the group itself is not deleted
        // here.
        assertFalse(server.state().groups.get(groupId).members.contains(me));
    }

    // ------------------------------------------------------------------------------------ helpers

    /** A fresh account with a completed profile; returns its id. */
    private static String account(String firstName) {
        // Every account made by this overload is female; the mixed-group test uses the
        // two-argument form for a male member.
        return account(firstName, "female");
    }

    /**
     * Registers through the server and completes the profile in two posts; each call makes a new
     * account because its phone number is new.
     */
    private static String account(String firstName, String gender) {
        // Keeps the last five digits of the counter, zero-padded. For example, 12346 gives
        // "+15551412346", and 7 gives "+15551400007".
        String phone = "+155514" + String.format("%05d", PHONE.incrementAndGet() % 100000);
        JsonObject login = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone,
                "deviceToken", "test", "signupMethod", "2")).getAsJsonObject();
        // The new account's id is read from the data object of the login reply.
        String id = login.getAsJsonObject("data").get("id").getAsString();
        // A completed profile supplies the name, gender and region the screens display.
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", gender,
                "birthDate", "1995-05-05", "region", "Pacific Northwest");
        return id;
    }

    /** A fresh account, logged in on the device. */
    private static String logInFresh(String firstName) {
        // Created on the server first, then logged in on the device by the phone number the server
        // stored.
        String id = account(firstName);
        TestServer.loginAs(server.state().user(id).phone);
        // Marks the app as opened before, so screens that depend on a first launch act as they
        // would for a returning user.
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).apply();
        return id;
    }

    /**
     * Asks the server for the account's permission code; the code may be generated by this very
     * request.
     */
    private static String codeOf(String id) {
        return JsonParser.parseString(TestServer.post("getUserPermissionCode", "user_id", id))
                .getAsJsonObject().get("code").getAsString();
    }

    /** b enters a's permission code. */
    private static void permit(String a, String b) {
        // The relationship is stored once and listed for both accounts, as the scan test checks
        // from Ann's side.
        TestServer.post("addPermittedFriendByCode", "user_id", b, "code", codeOf(a));
    }

    /** leader creates a group with these permitted friends; returns its id. */
    private static String createGroup(String leader, String name, String about, String... members) {
        // Members are sent as one comma-separated list of ids, and the reply's group.id is
        // returned so tests can look the group up in server state.
        return JsonParser.parseString(TestServer.post("createGroup", "leader", leader, "groupName", name,
                "members", String.join(",", members), "aboutGroup", about)).getAsJsonObject()
                .getAsJsonObject("group").get("id").getAsString();
    }

    /** The group screen as the group previews and the meetup chat open it: by id, with "{}" (see navigate). */
    private static GroupProfileActivity launchGroupProfile(String groupId) {
        // The group id in the intent drives the load; the "{}" meetup data and match id "0" fill
        // the other extras the group-preview path reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class)
                .putExtra(GroupProfileActivity.ComingFrom.class.getCanonicalName(), GroupProfileActivity.ComingFrom.groupPreview)
                .putExtra("MEETUP_DICTIONARY", "{}").putExtra("groupId", groupId).putExtra("meetupMatchId", "0");
        return Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();
    }

    private static GroupProfileActivity openGroupProfile(String groupId) {
        GroupProfileActivity activity = launchGroupProfile(groupId);
        // The action bar becomes visible only after the group has loaded, so tests can use the
        // loaded screen right away.
        TestServer.waitFor(() -> activity.findViewById(R.id.rl_action_bar).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static EditGroupActivity openEditGroup(GroupProfileActivity profile) {
        // Edit is started for a result, and the test builds the edit screen from that same intent.
        click(editButton(profile));
        // peek leaves the request queued, so the profile can later take it back with
        // getNextStartedActivity and receive a result for it.
        Intent intent = shadowOf(profile).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditGroupActivity.class, intent).setup().get();
    }

    /** The data-bound "Edit" text (found by its binding, it has no id). */
    private static View editButton(GroupProfileActivity profile) {
        // Reached through the binding because it has no view id to find.
        return TestUi.<ActivityGroupProfileBinding>binding(profile).ctvEdit;
    }

    private static View saveButton(EditGroupActivity edit) {
        // Save is the option-menu item at index 1 in the edit screen's custom title bar.
        return ((com.telrelin.surayeswipe.customviews.CommonTitleBar) edit.findViewById(R.id.ctb)).getOptionMenuAt(1);
    }

    /** The "My Groups" list of the Meetups page, loaded. */
    private static RecyclerView myGroups() {
        // Opening the main screen with the Meetups row selected shows the page that holds the My
        // Groups list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                TelrelinSwipeActivity.class).putExtra(com.telrelin.surayeswipe.constants.IntentKeys.MENU_CLICK_POSITION, TelrelinSwipeActivity.ROW_MEETUPS);
        // Each call builds a new activity, so every list returned reflects the server's state at
        // that moment.
        TelrelinSwipeActivity activity = Robolectric.buildActivity(TelrelinSwipeActivity.class, intent).setup().get();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
        // ll_main becomes visible once the Meetups page has loaded, so the list is filled when
        // returned.
        TestServer.waitFor(() -> page.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return page.findViewById(R.id.rv_my_groups);
    }

    private static long permissionsOf(String id) {
        // Locks the state object so the permissions list is not read while the server changes it.
        synchronized (server.state()) {
            // Counts records where the account is on either side, so 0 means it has no permitted
            // friends at all.
            return server.state().permissions.stream().filter(p -> p.userA.equals(id) || p.userB.equals(id)).count();
        }
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Reads the text of one view inside the row at the given position.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static long alertsShown() {
        // Counts every AlertDialog shown so far, not just open ones, so equal counts before and
        // after prove that no new alert appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }
}
