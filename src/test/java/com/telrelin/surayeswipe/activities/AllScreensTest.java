/*
 * Opens every activity the app's manifest declares, then a fixed set of fragments, against the
 * seeded StubServer. Each failure is collected instead of stopping the run, and the test fails
 * once at the end with the whole list. One account is prepared through direct server posts, and
 * server answers supply the models that screens with extras receive. Screens that need extras are
 * started through their callers' own navigate methods on a plain host, and the intent Robolectric
 * records is reused, so the extras match what callers send. Each fragment is added to a host
 * activity and must produce a view.
 */
package com.telrelin.surayeswipe.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.fragments.MeetUpsFragment;
import com.telrelin.surayeswipe.fragments.SeeTelrelinFragment;
import com.telrelin.surayeswipe.fragments.SettingsFragment;
import com.telrelin.surayeswipe.fragments.ShowImagesFragment;
import com.telrelin.surayeswipe.fragments.SuccessStoriesFragment;
import com.telrelin.surayeswipe.fragments.ViewProfileFragment;
import com.telrelin.surayeswipe.pojos.FilterItem;
import com.telrelin.surayeswipe.pojos.GetAllRegionsWithContinentsResponseVo;
import com.telrelin.surayeswipe.pojos.GetRulesResponseVo;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.pojos.Meetup;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.pojos.MyMeetup;
import com.telrelin.surayeswipe.pojos.Photo;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVo;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Every screen inflates and binds under Robolectric (the start, StartApp, writes the PNG). */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void forgetSingletons() {
        // Runs before each test so the chat store's database path, broadcast receivers and
        // ButterKnife's click switch from an earlier test in this JVM do not leak in.
        TestServer.resetAppSingletons();
    }

    @Test
    public void everyScreenAndFragmentOpens() throws Exception {
        String me = TestServer.loginAs("+15550100001");
        TestServer.post("editProfile", "user_id", me, "firstName", "Sami", "lastName", "Test", "gender", "male",
                "birthDate", "1995-05-05", "location", "Boston, MA", "locationCity", "Boston", "locationState",
                "Massachusetts", "locationCountry", "United States", "region", "Northeast United States");
        TestServer.post("uploadUserPhoto", "user_id", me, "photoUrl", System.getProperty("surayeswipe.server") + "img/seed/9.png");
        TestServer.post("markRulesRead", "user_id", me);
        // Logging in again fetches and stores the login response after the profile edit, photo
        // upload and rules flag, so the app starts from that state.
        TestServer.loginAs("+15550100001");

        // Data the callers hand over, taken from the seeded server as the callers take it.
        Gson gson = new Gson();
        // The first card of the feed feeds both the Member and the MatchItem models; this throws
        // if the seeded feed has no cards.
        JsonObject card = JsonParser.parseString(TestServer.post("getCardsUpdated", "user_id", me))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        Member member = gson.fromJson(card, Member.class);
        MatchItem matchItem = gson.fromJson(card, MatchItem.class);
        JsonObject meetup = groupMeetup(me);
        // The group is the first one listed for the meetup's creator, so the meetup and group
        // profiles come from the same account; the seed data must contain a group-posted meetup.
        JsonObject group = JsonParser.parseString(TestServer.post("getMeetupsAndMyMeetupsAndGroups", "user_id",
                meetup.get("createdBy").getAsString())).getAsJsonObject().getAsJsonArray("groups").get(0).getAsJsonObject();
        // The Match is assembled by hand: id "0", the other group holding only the card's user and
        // named after them, and the group meetup as its info.
        Match match = gson.fromJson("{\"id\":\"0\",\"meetupId\":\"" + meetup.get("id").getAsString() + "\",\"otherGroup\":{\"id\":\"0\","
                + "\"name\":\"" + member.getFirstName() + "\",\"users\":[" + card + "]},\"meetupInfo\":" + meetup + "}", Match.class);
        GetRulesResponseVo rules = gson.fromJson(TestServer.post("getRules", "user_id", me), GetRulesResponseVo.class);
        SuccessStoriesResponseVoData story = gson.fromJson(TestServer.post("successStories", "user_id", me),
                SuccessStoriesResponseVo.class).getData().get(0);
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(gson.fromJson(JsonParser.parseString(
                TestServer.post("getUserPhotos", "user_id", member.getId())).getAsJsonObject().get("data"), Photo[].class)));
        GetAllRegionsWithContinentsResponseVo regions = gson.fromJson(TestServer.post("getAllRegionsWithContinents",
                "user_id", me), GetAllRegionsWithContinentsResponseVo.class);

        // Screens whose callers pass extras: started here as their callers start them.
        Map<String, Consumer<Activity>> starts = new LinkedHashMap<>();
        // Keyed by activity class name, so the manifest loop below can tell which screens need
        // their callers' extras.
        starts.put(SafeguardsActivity.class.getName(), h -> h.startActivity(new Intent(h, SafeguardsActivity.class).putExtra("Key1", rules)));
        starts.put(GroupPreviewAcceptedActivity.class.getName(), h -> GroupPreviewAcceptedActivity.navigate(h,
                GroupPreviewAcceptedActivity.ComingFrom.approved, "{}", "0"));
        starts.put(GroupProfileActivity.class.getName(), h -> GroupProfileActivity.navigate(h, GroupProfileActivity.ComingFrom.groupList,
                group.toString(), group.get("id").getAsString(), "0"));
        starts.put(MeetupProfileActivity.class.getName(), h -> MeetupProfileActivity.navigate(h, MeetupProfileActivity.ComingFrom.meetupList,
                meetup.toString(), "", "0"));
        starts.put(PostImagesViewPagerActivity.class.getName(), h -> h.startActivity(new Intent(h, PostImagesViewPagerActivity.class)
                .putExtra("Key1", photos).putExtra("Key2", 0).putExtra("member", member.getId())
                .putExtra("placeHolderResId", Util.getPlaceHolderResId(member.getGender()))));
        starts.put(SecretModeActivity.class.getName(), h -> SecretModeActivity.navigate(h, h.getString(R.string.secret_mode),
                SettingsFragment.class.getCanonicalName(), null, null));
        starts.put(SubFiltersActivity.class.getName(), h -> h.startActivity(new Intent(h, SubFiltersActivity.class)
                .putExtra("Key3", "North America")
                .putExtra("Key1", new ArrayList<>(Arrays.asList(new FilterItem("Northeast United States", "0", true, null, null))))
                .putExtra("Key2", regions.getRegionInfo())));
        starts.put(SuccessStoryDetailsActivity.class.getName(), h -> SuccessStoryDetailsActivity.navigate(h, story));
        starts.put(SuccessStoryImagesViewPagerActivity.class.getName(), h -> SuccessStoryImagesViewPagerActivity.navigate(h,
                (ArrayList<String>) story.getPhotos(), 0));
        starts.put(ViewMeetUpActivity.class.getName(), h -> ViewMeetUpActivity.navigate(h, gson.fromJson(meetup, Meetup.class), null));
        starts.put(MatchGifActivity.class.getName(), h -> MatchGifActivity.navigate(h, member.getId()));
        starts.put(SeeYourMatchActivity.class.getName(), h -> SeeYourMatchActivity.navigate(h, member.getId()));
        starts.put(ViewProfileActivity.class.getName(), h -> ViewProfileActivity.navigate(h, member, false));
        starts.put(EditMeetupActivity.class.getName(), h -> EditMeetupActivity.navigate(h, gson.fromJson(meetup, MyMeetup.class)));
        starts.put(StyledMessagesActivity.class.getName(), h -> StyledMessagesActivity.open(h, matchItem, false));
        starts.put(MeetupMatchMessagesActivity.class.getName(), h -> MeetupMatchMessagesActivity.open(h, match, false));

        // A bare Activity only serves as the starter; its shadow records each intent started from
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("com.telrelin.surayeswipe", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Only the app's own activities are opened and counted; library activities in the
            // manifest are skipped.
            if (!info.name.startsWith("com.telrelin")) continue;
            opened++;
            try {
                // Screens without an entry in starts get a plain intent with no extras.
                Intent intent = new Intent(host, Class.forName(info.name));
                if (starts.containsKey(info.name)) {
                    starts.get(info.name).accept(host);
                    // The intent the caller just built, with its extras, replaces the plain one.
                    intent = shadowOf(host).getNextStartedActivity();
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(info.name);
                Robolectric.buildActivity(c, intent).setup();
                settle();
            } catch (Throwable t) {
                failed.add(describe(info.name, t));
            }
        }

        // Each fragment once, made and hosted as its callers do.
        Map<String, Supplier<Fragment>> fragments = new LinkedHashMap<>();
        fragments.put("SeeTelrelinFragment", SeeTelrelinFragment::new);
        fragments.put("SettingsFragment", SettingsFragment::new);
        fragments.put("SuccessStoriesFragment", SuccessStoriesFragment::new);
        fragments.put("ViewProfileFragment", ViewProfileFragment::new);
        fragments.put("MeetUpsFragment", () -> MeetUpsFragment.newInstance(false));
        fragments.put("ShowImagesFragment", () -> {
            Fragment f = new ShowImagesFragment();
            Bundle args = new Bundle();
            args.putInt("frag_number", 0);
            args.putSerializable("Key1", story.getPhotos().get(0));
            args.putInt("placeHolderResId", Util.getPlaceHolderResId(member.getGender()));
            f.setArguments(args);
            return f;
        });
        fragments.put("SeeTelrelinMatchesFragment", () -> {
            Fragment f = new SeeTelrelinMatchesFragment();
            f.setArguments(new Bundle());
            return f;
        });
        fragments.put("MeetupMatchesFragment", MeetupMatchesFragment::new);
        for (Map.Entry<String, Supplier<Fragment>> e : fragments.entrySet()) {
            try {
                // Names ending in "MatchesFragment" (SeeTelrelinMatchesFragment,
                // MeetupMatchesFragment) go into CommonMatchesActivity; every other fragment goes
                // into TelrelinSwipeActivity.
                Class<? extends FragmentActivity> hostClass = e.getKey().endsWith("MatchesFragment")
                        ? CommonMatchesActivity.class : TelrelinSwipeActivity.class;
                FragmentActivity a = Robolectric.buildActivity(hostClass).setup().get();
                settle();
                Fragment f = e.getValue().get();
                // commitNow adds the fragment synchronously, so its view exists by the check
                // below.
                a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                settle();
                assertTrue(e.getKey() + " has no view", f.getView() != null);
            } catch (Throwable t) {
                failed.add(describe(e.getKey(), t));
            }
        }
        System.out.println("OPENED " + opened + " screens, " + fragments.size() + " fragments; FAILED:\n" + String.join("\n", failed));
        // The message is the same joined list printed above, so a failing run names every broken
        // screen at once.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** A seeded meetup posted by a group, as the meetup list shows it to this user. */
    private static JsonObject groupMeetup(String userId) {
        // Stays null when no meetup is posted as a group, which the caller does not check.
        JsonObject meetup = null;
        for (JsonElement m : JsonParser.parseString(TestServer.post("getMeetupsAndMyMeetupsAndGroups", "user_id", userId))
                .getAsJsonObject().getAsJsonArray("meetups")) {
            // Each match overwrites the previous one, so the last group-posted meetup in the list
            // wins.
            if (m.getAsJsonObject().get("postingAsGroup").getAsString().equals("1")) meetup = m.getAsJsonObject();
        }
        return meetup;
    }

    /** Lets queued work and the stand-in's answers to the screen's requests run. */
    private static void settle() throws InterruptedException {
        // No condition is checked: 20 rounds of idling plus a 10 ms sleep give about 200 ms for
        // answers arriving on other threads to be posted and handled.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static String describe(String name, Throwable t) {
        Throwable r = t;
        while (r.getCause() != null) r = r.getCause();
        StringBuilder s = new StringBuilder(name + ": " + r);
        int shown = 0;
        for (StackTraceElement e : r.getStackTrace()) {
            // The counter only rises on app frames because && skips it otherwise; with frames app,
            // library, app, app, app, the first, third and fourth are shown.
            if (e.getClassName().startsWith("com.telrelin") && shown++ < 3) s.append("\n      at ").append(e);
        }
        return s.toString();
    }
}
