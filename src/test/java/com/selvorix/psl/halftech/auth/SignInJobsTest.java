/*
 * Exercises email, Google and Facebook sign-in and email sign-up against the server behind
 * TestHost. Helpers fill form fields and press buttons. awaitNext() waits for the screen to queue
 * an activity and returns its short class name, and awaitToast() waits for a toast that follows a
 * server reply. logout() blanks the stored profile so that a second sign-in in the same test
 * starts signed out, and google() and facebook() answer the provider screens by feeding a result
 * intent back to LoginActivity. After each flow the tests check the profile stored in ShareMemory
 * and the step the user is routed to.
 */
package com.selvorix.psl.halftech.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    ShareMemory memory;

    @Before
    public void setUp() {
        TestHost.backend();
        memory = ShareMemory.getInstance();
    }

    static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Only fills and clicks: validation toasts appear at once, while server replies arrive later.
     */
    static void signIn(LoginActivity screen, String email, String password) {
        type(screen, R.id.ed_email, email);
        type(screen, R.id.ed_password, password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    static void signUp(SignupActivity screen, String name, String email, String password) {
        type(screen, R.id.ed_name, name);
        type(screen, R.id.ed_email, email);
        type(screen, R.id.ed_password_signup, password);
        screen.findViewById(R.id.btn_signup).performClick();
    }

    /**
     * Waits because the next screen is chosen only after the server replies;
     * getNextStartedActivity also removes the intent from the queue.
     */
    static String awaitNext(Activity screen) {
        assertTrue(TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * The expected text doubles as the failure message.
     */
    static void awaitToast(String text) {
        assertTrue(text, TestHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void signInStoresTheProfileAndOpensHome() throws Exception {
        String id = TestHost.signedInUserWithTeam("Kim", "t8.kim@x.test");
        // The account made by TestHost is blanked locally, so only this sign-in can fill the
        // profile back in.
        logout();
        LoginActivity screen = login();
        signIn(screen, "t8.kim@x.test", "secret9");
        assertEquals(".activities.HomeActivity", awaitNext(screen));
        assertEquals(id, memory.getUserId());
        assertEquals("Kim", memory.getUserName());
        assertEquals("True", memory.getSelectedTeam());
        // The password is kept as typed, alongside the id, name and the selected-team flag "True".
        assertEquals("secret9", memory.getUserPassword());
    }

    @Test
    public void signInRefusesBadInputAndShowsTheServerMessage() throws Exception {
        TestHost.post("Auth/signup", "username", "Lee", "email", "t8.lee@x.test", "password", "secret9",
                "country", "pk", "phone", "1", "social", "0");
        LoginActivity screen = login();
        // Local checks run in order: empty email, then email format, then a password shorter than
        // six characters; each toast appears without waiting.
        String[][] cases = {{"", "1", "Enter Email"}, {"lee@x", "1", "Invalid Email"},
                {"t8.lee@x.test", "12345", "Enter 6 digit password"}};
        for (String[] c : cases) {
            signIn(screen, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed but wrong password reaches the server, whose message is shown; nothing
        // starts and no user id is stored.
        signIn(screen, "t8.lee@x.test", "secret2");
        awaitToast("Invalid Email or Password");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(memory.getUserId());
    }

    @Test
    public void signInRoutesToTheFirstUnfinishedStep() throws Exception {
        // By index: no favourite saved leads to team choice, a saved team name of "0" leads to
        // naming, and a real name leads to player selection.
        String[] teamNames = {null, "0", "Route XI"};
        String[] screens = {"SelectTeamActivity", "TeamNameActivity", "TeamSelectionActivity"};
        for (int i = 0; i < screens.length; i++) {
            // Each pass signs up a distinct email built from the index, so the accounts never
            // collide.
            String email = "t8.route" + i + "@x.test";
            String id = TestHost.post("Auth/signup", "username", "Rafi", "email", email, "password", "secret9",
                    "country", "pk", "phone", "1", "social", "0").getJSONObject("Data").getString("user_id");
            if (teamNames[i] != null) {
                TestHost.post("Book/saveFavouriteTeam", "user_id", id, "team_id", "1", "team", teamNames[i]);
            }
            LoginActivity screen = login();
            signIn(screen, email, "secret9");
            assertEquals(".activities." + screens[i], awaitNext(screen));
        }
    }

    @Test
    public void signUpStoresTheProfileAndOpensFavouriteTeam() throws Exception {
        LoginActivity login = login();
        // Sign-up is opened from the intent the login screen queued.
        login.findViewById(R.id.btn_signup).performClick();
        SignupActivity screen = Robolectric.buildActivity(SignupActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((Spinner) screen.findViewById(R.id.spiner_country)).setSelection(1, true);
        signUp(screen, "Zoya", "t8.zoya@x.test", "secret8");
        assertEquals(".activities.SelectTeamActivity", awaitNext(screen));
        assertEquals("Zoya", memory.getUserName());
        assertEquals("t8.zoya@x.test", memory.getUserEmail());
        assertEquals("secret8", memory.getUserPassword());
        // A new account gets "0" as its favourite team, and the stored id must match the one login
        // returns.
        assertEquals("0", memory.getFavouriteTeam());
        assertEquals(memory.getUserId(), TestHost.post("Auth/login", "email", "t8.zoya@x.test",
                "password", "secret8").getJSONObject("Data").getString("user_id"));
    }

    @Test
    public void signUpChecksFieldsInOrderAndRefusesAnEmailInUse() throws Exception {
        SignupActivity screen = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // Fields are checked in the order name, email, email format and password length, and the
        // country check comes after these.
        String[][] cases = {{"", "", "1", "Enter name"}, {"Zed", "", "1", "Enter email"},
                {"Zed", "zed@x", "1", "Invalid Email"}, {"Zed", "t8.zed@x.test", "12345", "Enter 6 digit password"}};
        for (String[] c : cases) {
            signUp(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Position 0 is the "Select Country" hint, not a country.
        signUp(screen, "Zed", "t8.zed@x.test", "123456");
        assertEquals("Select country", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // This account is created first through the server, so the email used below is already
        // taken.
        TestHost.post("Auth/signup", "username", "Used", "email", "t8.used@x.test", "password", "secret9",
                "country", "pk", "phone", "1", "social", "0");
        ((Spinner) screen.findViewById(R.id.spiner_country)).setSelection(1, true);
        // Once the local checks pass, the server rejects the duplicate email; the toast is awaited
        // and nothing starts.
        signUp(screen, "Zed", "t8.used@x.test", "secret1");
        awaitToast("Email Already Exist.");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static void logout() {
        ShareMemory memory = ShareMemory.getInstance();
        // Fields are set to empty strings, not null.
        memory.setUserPassword("");
        memory.setUserEmail("");
        memory.setUserName("");
        memory.setUserId("");
        memory.setSelectedTeam("");
    }

    static void google(LoginActivity screen) {
        screen.findViewById(R.id.btn_google).performClick();
        // The Google button must start the provider's sign-in action, and the result below answers
        // it with an id, a name and an email.
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).receiveResult(new Intent(GoogleSignIn.ACTION_SIGN_IN), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g8").putExtra(GoogleSignIn.EXTRA_NAME, "Ann")
                        .putExtra(GoogleSignIn.EXTRA_EMAIL, "t8.ann@x.example"));
    }

    static void facebook(LoginActivity screen) {
        screen.findViewById(R.id.btn_facebook).performClick();
        // Checks and removes the Facebook login start, then removes one more queued start if there
        // is one, so awaitNext sees only what follows the result.
        assertEquals(LoginManager.ACTION_LOGIN, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(new Intent(LoginManager.ACTION_LOGIN), Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ID, "t8fb9").putExtra(LoginManager.EXTRA_NAME, "Bob")
                        .putExtra(LoginManager.EXTRA_EMAIL, "t8.bob@x.example"));
        // Idles so the result handling queued on the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleSignsUpFirstAndSignsInLater() throws Exception {
        LoginActivity screen = login();
        google(screen);
        // The first Google sign-in creates an account and sends it to team choice.
        assertEquals(".activities.SelectTeamActivity", awaitNext(screen));
        String id = memory.getUserId();
        // Saving a favourite team and a team name on the server and then signing out makes the
        // second Google sign-in reuse the same id and route to player selection with that team
        // name.
        TestHost.post("Book/saveFavouriteTeam", "user_id", id, "team_id", "3", "team", "Ann XI");
        logout();
        screen = login();
        google(screen);
        assertEquals(".activities.TeamSelectionActivity", awaitNext(screen));
        assertEquals(id, memory.getUserId());
        assertEquals("Ann XI", memory.getUserTeamName());
    }

    @Test
    public void facebookSignsUpFirstAndSignsInLater() throws Exception {
        LoginActivity screen = login();
        facebook(screen);
        assertEquals(".activities.SelectTeamActivity", awaitNext(screen));
        String id = memory.getUserId();
        TestHost.post("Book/saveFavouriteTeam", "user_id", id, "team_id", "4", "team", "Bob XI");
        logout();
        screen = login();
        facebook(screen);
        // Facebook behaves the same way: the second sign-in keeps the account id and takes the
        // name from the provider.
        assertEquals(".activities.TeamSelectionActivity", awaitNext(screen));
        assertEquals(id, memory.getUserId());
        assertEquals("Bob", memory.getUserName());
    }
}
