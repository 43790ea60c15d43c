/*
 * Checks how the launcher screen routes a stored session. ShareMemory is set before each welcome()
 * build, and the test reads the first intent that build queues. next() consumes that intent and
 * returns its short class name, or null when nothing started; awaitNext() first waits for an
 * intent, for routes that depend on a server call. The tests cover the one-time walkthrough, the
 * order in which unfinished setup steps are checked, the team_id handed to the naming screen,
 * signing in again from a stored email and password, and a new push token reaching ShareMemory and
 * a topic subscription.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.selvorix.psl.halftech.MyFirebaseMessagingService;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    ShareMemory memory;

    @Before
    public void setUp() {
        TestHost.backend();
        memory = ShareMemory.getInstance();
    }

    static WelcomeFantasyActivity welcome() {
        return Robolectric.buildActivity(WelcomeFantasyActivity.class).setup().get();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Short class names are relative to the app package, as in ".activities.HomeActivity".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static String awaitNext(Activity activity) {
        assertTrue(TestHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return next(activity);
    }

    @Test
    public void walkthroughOpensOnceAndSignInOpensLogin() {
        // The first launch opens the walkthrough; the second opens nothing and waits for a button
        // press.
        assertEquals(".activities.AppWalkThrough", next(welcome()));
        WelcomeFantasyActivity again = welcome();
        assertNull(next(again));
        again.findViewById(R.id.btn_signin).performClick();
        assertEquals(".auth.LoginActivity", next(again));
    }

    @Test
    public void storedUserIsRoutedToTheFirstUnfinishedStep() {
        // The walkthrough is marked as seen and an email is stored, so routing follows the three
        // setup values set in each case.
        memory.setIsfirsttimewalkthrough(false);
        memory.setUserEmail("kept@x.example");
        // favourite team, team name, selected team, screen
        String[][] cases = {{"0", "Kings", "True", "SelectTeamActivity"}, {"1", "0", "True", "TeamNameActivity"},
                {"1", "", "True", "TeamNameActivity"}, {"1", "Kings", "False", "TeamSelectionActivity"},
                {"1", "Kings", "", "TeamSelectionActivity"}, {"1", "Kings", "True", "HomeActivity"}};
        // Earlier checks win: a favourite team of "0" sends the user to team choice even when the
        // rest is filled in, a team name of "0" or empty sends to naming, a selected-team flag of
        // "False" or empty sends to player selection, and only all three set reaches home.
        for (String[] c : cases) {
            memory.setFavouriteTeam(c[0]);
            memory.setUserTeamName(c[1]);
            memory.setSelectedTeam(c[2]);
            // The joined case is the failure message, so a failing row names itself.
            assertEquals(String.join("|", c), ".activities." + c[3], next(welcome()));
        }
    }

    @Test
    public void teamNameOpenedByTheLauncherSavesThePickedFavouriteTeam() throws Exception {
        memory.setIsfirsttimewalkthrough(false);
        JSONObject user = TestHost.post("Auth/signup", "username", "Jamal", "email", "t15.jamal@x.test",
                "password", "secret9", "country", "pk", "phone", "1", "social", "0").getJSONObject("Data");
        memory.setUserId(user.getString("user_id"));
        memory.setUserEmail("t15.jamal@x.test");
        memory.setSelectedTeam("False");
        // The favourite is picked on the spinner, but its button is never pressed.
        SelectTeamActivity pick = Robolectric.buildActivity(SelectTeamActivity.class).setup().get();
        Spinner spinner = pick.findViewById(R.id.spinner);
        assertTrue(TestHost.waitFor(() -> spinner.getCount() == 7));
        spinner.setSelection(2, true);
        // Idles the main looper so the spinner selection is handled.
        shadowOf(Looper.getMainLooper()).idle();
        // The user leaves before naming the team; the launcher opens the team-name screen.
        Intent open = null;
        // Both unset forms of the team name send the launcher to naming with team_id "2", the
        // position picked above; the intent from the last pass is kept.
        for (String stored : new String[]{"0", ""}) {
            memory.setUserTeamName(stored);
            open = shadowOf(welcome()).getNextStartedActivity();
            assertEquals("2", open.getStringExtra("team_id"));
        }
        // Built from the launcher's intent, the naming screen saves that favourite together with
        // the name, as the login read below shows.
        TeamNameActivity screen = Robolectric.buildActivity(TeamNameActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.ed_team_name)).setText("Jamali Jets");
        screen.findViewById(R.id.btn_select_team).performClick();
        assertEquals(".activities.TeamSelectionActivity", awaitNext(screen));
        JSONObject saved = TestHost.post("Auth/login", "email", "t15.jamal@x.test", "password", "secret9").getJSONObject("Data");
        assertEquals("2", saved.getString("user_favourite_team"));
        assertEquals("Jamali Jets", saved.getString("user_team"));
    }

    @Test
    public void storedEmailWithoutFavouriteTeamSignsInAgain() throws Exception {
        memory.setIsfirsttimewalkthrough(false);
        memory.setUserEmail("sara@mail.test");
        memory.setUserPassword("secret1");
        // With only an email and password stored, the launcher signs in through the server and
        // takes the id, team name and route from the reply.
        assertEquals(".activities.HomeActivity", awaitNext(welcome()));
        assertEquals("1", memory.getUserId());
        assertEquals("Kiani Kings", memory.getUserTeamName());

        TestHost.post("Auth/signup", "username", "Nur", "email", "t8.nur@x.example", "password", "secret9",
                "country", "pk", "phone", "1", "social", "0");
        // The favourite is cleared to null; signing this new account in sets it to "0" and routes
        // to team choice.
        memory.setFavouriteTeam(null);
        memory.setUserEmail("t8.nur@x.example");
        memory.setUserPassword("secret9");
        assertEquals(".activities.SelectTeamActivity", awaitNext(welcome()));
        assertEquals("0", memory.getFavouriteTeam());
    }

    @Test
    public void newPushTokenSubscribesForGoodAndTheScreenReleasesItsReceiver() {
        // Unsubscribing first lets the assertion after setup show that opening the screen alone
        // does not subscribe.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("allDevices");
        ActivityController<WelcomeFantasyActivity> screen = Robolectric.buildActivity(WelcomeFantasyActivity.class).setup();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
        // A new token is delivered through the messaging service; after the looper idles, the
        // token is in ShareMemory and the topic is subscribed.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok-8");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-8", memory.getFCMToken());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
        // Tearing the screen down keeps the subscription and leaves no receiver registered for the
        // token broadcast action.
        screen.pause().stop().destroy();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction("myfcmtokenbroadcast")));
    }
}
