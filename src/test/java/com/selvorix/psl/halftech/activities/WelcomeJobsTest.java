package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.selvorix.psl.halftech.MyFirebaseMessagingService;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static String awaitNext(Activity activity) {
        assertTrue(TestHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return next(activity);
    }

    @Test
    public void walkthroughOpensOnceAndSignInOpensLogin() {
        assertEquals(".activities.AppWalkThrough", next(welcome()));
        WelcomeFantasyActivity again = welcome();
        assertNull(next(again));
        again.findViewById(R.id.btn_signin).performClick();
        assertEquals(".auth.LoginActivity", next(again));
    }

    @Test
    public void storedUserIsRoutedToTheFirstUnfinishedStep() {
        memory.setIsfirsttimewalkthrough(false);
        memory.setUserEmail("kept@x.example");
        // favourite team, team name, selected team, screen
        String[][] cases = {{"0", "Kings", "True", "SelectTeamActivity"}, {"1", "0", "True", "TeamNameActivity"},
                {"1", "", "True", "TeamNameActivity"}, {"1", "Kings", "False", "TeamSelectionActivity"},
                {"1", "Kings", "", "TeamSelectionActivity"}, {"1", "Kings", "True", "HomeActivity"}};
        for (String[] c : cases) {
            memory.setFavouriteTeam(c[0]);
            memory.setUserTeamName(c[1]);
            memory.setSelectedTeam(c[2]);
            assertEquals(String.join("|", c), ".activities." + c[3], next(welcome()));
        }
    }

    @Test
    public void storedEmailWithoutFavouriteTeamSignsInAgain() throws Exception {
        memory.setIsfirsttimewalkthrough(false);
        memory.setUserEmail("sara@mail.test");
        memory.setUserPassword("secret1");
        assertEquals(".activities.HomeActivity", awaitNext(welcome()));
        assertEquals("1", memory.getUserId());
        assertEquals("Kiani Kings", memory.getUserTeamName());

        TestHost.post("Auth/signup", "username", "Nur", "email", "t8.nur@x.example", "password", "secret9",
                "country", "pk", "phone", "1", "social", "0");
        memory.setFavouriteTeam(null);
        memory.setUserEmail("t8.nur@x.example");
        memory.setUserPassword("secret9");
        assertEquals(".activities.SelectTeamActivity", awaitNext(welcome()));
        assertEquals("0", memory.getFavouriteTeam());
    }

    @Test
    public void newPushTokenSubscribesUntilTheScreenIsLeft() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("allDevices");
        ActivityController<WelcomeFantasyActivity> screen = Robolectric.buildActivity(WelcomeFantasyActivity.class).setup();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok-8");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-8", memory.getFCMToken());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
        screen.pause().stop();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("allDevices"));
    }
}
