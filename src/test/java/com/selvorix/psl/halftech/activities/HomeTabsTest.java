/*
 * Robolectric tests of HomeActivity's four tabs, Home, Fantasy, Leaderboard and More, against the
 * stub back end. Most tests first sign up a user with a saved eleven through
 * TestHost.signedInUserWithTeam. That call also stores the session in ShareMemory, so the activity
 * starts signed in. Pages load asynchronously, so checks poll with TestHost.waitFor, and settle()
 * lets pending replies land before another screen is built. Offline cases set the https proxy port
 * to 9 and restore the back end in finally, and navigation is checked through the next started
 * intent.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.adapter.HomeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        // Starts the stub and, when the application is new, clears the stored session so each test
        // signs in afresh.
        TestHost.backend();
    }

    /**
     * The "positionCheck" extra picks the starting tab; "0" opens Home.
     */
    private static HomeActivity home(String positionCheck) {
        Intent intent = new Intent().putExtra("positionCheck", positionCheck);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * "Upcoming Fixtures" only shows once the home reply has been bound, so returning from here
     * means the feed is loaded.
     */
    private static HomeActivity homeLoaded() {
        HomeActivity activity = home("0");
        assertTrue(TestHost.waitFor(() -> TestHost.texts(activity.getWindow().getDecorView()).contains("Upcoming Fixtures")));
        return activity;
    }

    /**
     * Tab order follows the titles checked below: 0 Home, 1 Fantasy, 2 Leaderboard, 3 More.
     */
    private static void tab(Activity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
    }

    /**
     * Gives the texts of each row of a RecyclerView, one list per row; child 0 of the list is the
     * container whose children are the rows.
     */
    private static List<List<String>> rows(Activity activity, int list) {
        List<List<String>> out = new ArrayList<>();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(TestHost.texts(rows.getChildAt(i)));
        }
        return out;
    }

    /**
     * The same 350-pixel downward drag that counts as a pull, here at x = 100.
     */
    private static void pull(Activity activity, int swipe) {
        View layout = activity.findViewById(swipe);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /**
     * Visibility of the layout's last child, taken as the refresh circle.
     */
    private static int spinner(Activity activity, int swipe) {
        ViewGroup layout = activity.findViewById(swipe);
        return layout.getChildAt(layout.getChildCount() - 1).getVisibility();
    }

    private static String score(Activity activity) {
        return ((TextView) activity.findViewById(R.id.your_score)).getText().toString();
    }

    /**
     * Class of the next started intent; if none was started, the null intent makes this throw.
     */
    private static Class<?> next(Activity activity) throws Exception {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Lets every pending reply land before a page whose replies need it goes away.
    private static void settle() throws Exception {
        // The real sleep gives background requests time to finish; idle() then runs their
        // callbacks on the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingATabShowsItsPage() throws Exception {
        TestHost.signedInUserWithTeam("Tabby", "tabby@t10.example");
        HomeActivity activity = homeLoaded();
        assertEquals(List.of("Home", "Fantasy", "Leaderboard", "More"), TestHost.texts(activity.findViewById(R.id.tab_layout)));
        // The More page replaces the home page: the logout button is present and the home list no
        // longer exists.
        tab(activity, 3);
        assertNotNull(activity.findViewById(R.id.btnlogout));
        assertNull(activity.findViewById(R.id.home_recyclerView));
        tab(activity, 2);
        // More than three rows means the board reply has arrived.
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).size() > 3));
        tab(activity, 1);
        // "1135" is the score the stub reports for this user, and the leaderboard view is gone
        // once the fantasy page is shown.
        assertTrue(TestHost.waitFor(() -> "1135".equals(score(activity))));
        assertNull(activity.findViewById(R.id.leader_board_RV));
        // Lets this activity's replies finish before another activity is built.
        settle();
        // "positionCheck" = "1" opens on the fantasy tab.
        HomeActivity fantasy = home("1");
        assertNotNull(fantasy.findViewById(R.id.your_score));
        assertTrue(TestHost.waitFor(() -> "1135".equals(score(fantasy))));
        settle();
    }

    @Test
    public void homeFeedShowsLastResultFixturesAndTable() throws Exception {
        TestHost.signedInUserWithTeam("Fee", "fee@t10.example");
        HomeActivity activity = homeLoaded();
        // No locale is given, so month names follow the default locale, unlike the fixtures test.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
        LocalDate today = LocalDate.now();
        String lastDay = today.minusDays(1).format(shown), nextDay = today.plusDays(1).format(shown);
        // The first 15 texts are the page title, the latest result with both scores, the upcoming
        // fixtures with times, and then the fixtures button.
        List<String> feed = TestHost.texts(activity.findViewById(R.id.home_recyclerView));
        assertEquals(List.of("Home", lastDay, "HH", "145/3", "ML", "143/9", "Upcoming Fixtures", nextDay,
                "HH", "3:00 PST", "VV", "CC", "7:00 PST", "RR", "VIEW ALL FIXTURES"), feed.subList(0, 15));
        // The result image arrives after the texts, so it is awaited separately.
        assertTrue(TestHost.waitFor(() -> ((ImageView) activity.findViewById(R.id.last_match_image)).getDrawable() != null));
        // indexOfSubList > 0 means the run occurs somewhere after the start; this check and the
        // next cover the table's first and last rows, then the latest results and their button.
        assertTrue(Collections.indexOfSubList(feed, List.of("1", "Capital Comets", "2", "2", "0", "+1.205", "2", "Harbour Hawks")) > 0);
        assertTrue(Collections.indexOfSubList(feed, List.of("6", "Valley Vipers", "2", "0", "2", "-1.390", "Latest Results", lastDay,
                "HH", "145/3", "ML", "143/9", "RR", "176/8", "VV", "160/10", "VIEW ALL RESULTS")) > 0);
        // Rows bound again show the same fixtures and results.
        Field adapter = RecyclerView.class.getDeclaredField("adapter");
        // Reflection reaches the list's adapter field so notifyDataSetChanged() can bind every row
        // again; the texts must come back identical, with no rows lost or repeated.
        adapter.setAccessible(true);
        ((HomeAdapter) adapter.get(activity.findViewById(R.id.home_recyclerView))).notifyDataSetChanged();
        assertEquals(feed, TestHost.texts(activity.findViewById(R.id.home_recyclerView)));
        // Both buttons lead to the same fixtures-and-results screen.
        for (String button : List.of("VIEW ALL FIXTURES", "VIEW ALL RESULTS")) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text containing the label, ignoring case; get(0) takes
            // the first match in tree order.
            activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            assertEquals(FextureResultsActivity.class, next(activity));
        }
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        TestHost.signedInUserWithTeam("Pully", "pully@t10.example");
        HomeActivity activity = homeLoaded();
        // Keeps the current fifth row, the first fixture row, to tell later when the rows have
        // been rebuilt.
        View firstFixture = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_recyclerView)).getChildAt(0)).getChildAt(4);
        pull(activity, R.id.swipe_to_refresh);
        assertEquals(View.VISIBLE, spinner(activity, R.id.swipe_to_refresh));
        // 2500 ms of looper time lets the refresh run its delayed work and hide the circle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, spinner(activity, R.id.swipe_to_refresh));
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_recyclerView)).getChildAt(0);
        // A different View object at index 4 shows that the list rebuilt its rows after the new
        // reply.
        assertTrue(TestHost.waitFor(() -> rows.getChildAt(4) != firstFixture));
        // The rebuilt fixture rows show their matches again.
        assertEquals(List.of("HH", "3:00 PST", "VV"), TestHost.texts(rows.getChildAt(4)));
        assertEquals(List.of("CC", "7:00 PST", "RR"), TestHost.texts(rows.getChildAt(5)));
    }

    @Test
    public void withoutServerTryAgainShowsOnlyUntilLoaded() throws Exception {
        TestHost.signedInUserWithTeam("Offa", "offa@t10.example");
        try {
            // No stub listens on port 9, so the home page starts offline.
            System.setProperty("https.proxyPort", "9");
            HomeActivity activity = home("0");
            offlineThenRetry(activity, R.id.swipe_to_refresh, "Upcoming Fixtures");
            System.setProperty("https.proxyPort", "9");
            // The leaderboard tab starts its own load, which fails offline and keeps the search
            // box hidden until data arrives.
            tab(activity, 2);
            assertTrue(TestHost.waitFor(() -> activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE));
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.search).getVisibility());
            // "Offa XI" is this user's team name, which appears once the board loads.
            offlineThenRetry(activity, R.id.swipeToRefresh, "Offa XI");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
        } finally {
            TestHost.backend();
        }
    }

    // Offline: the prompt shows; try again with the server back loads; a later failed pull keeps the data, prompt hidden.
    private static void offlineThenRetry(Activity activity, int swipe, String loaded) throws Exception {
        View noInternet = activity.findViewById(R.id.no_internet), tryAgain = activity.findViewById(R.id.btn_try_again);
        assertTrue(TestHost.waitFor(() -> noInternet.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // The back end is restored before the click, so try again succeeds.
        TestHost.backend();
        tryAgain.performClick();
        assertTrue(TestHost.waitFor(() -> TestHost.texts(activity.findViewById(swipe)).contains(loaded)));
        assertEquals(View.INVISIBLE, noInternet.getVisibility());
        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
        System.setProperty("https.proxyPort", "9");
        // Counts toasts because the latest toast already reads "No Internet"; only a higher count
        // proves a new one was shown.
        int toasts = ShadowToast.shownToastCount();
        pull(activity, swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        // After a failed pull the prompt stays hidden and the loaded text stays on screen.
        assertEquals(View.INVISIBLE, noInternet.getVisibility());
        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
        assertTrue(TestHost.texts(activity.findViewById(swipe)).contains(loaded));
    }

    @Test
    public void fantasyHomeShowsScoreLeaguesAndLinks() throws Exception {
        String owner = TestHost.signedInUserWithTeam("Ann", "ann@t10.example");
        // Ann creates a league with a pin, and the owner's getFantasy reply gives its id.
        TestHost.post("Book/createLeague", "user_id", owner, "league_name", "Ann Ten", "pin", "t10pin");
        String leagueId = TestHost.post("Book/getFantasy", "user_id", owner).getJSONArray("Leagues").getJSONObject(0).getString("league_id");
        // Signing up Ben stores his session last, so the screen below is Ben's.
        String me = TestHost.signedInUserWithTeam("Ben", "ben@t10.example");
        // Ben joins by pin, which makes two members.
        TestHost.post("Book/joinLeague", "user_id", me, "pin", "t10pin");
        // A stale cached score: the screen must show the server's value and overwrite the cache.
        ShareMemory.getInstance().setUserScore("77");
        HomeActivity activity = home("1");
        // The one league row shows the league name and the rank value from the reply.
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.league_recycler_view).equals(List.of(List.of("Ann Ten", "2")))));
        assertEquals("1135", score(activity));
        assertEquals("1135", ShareMemory.getInstance().getUserScore());
        settle();
        // Links and screens pair by index.
        int[] links = {R.id.tv_help_rule, R.id.tv_join_create_league, R.id.tv_fexture_result, R.id.tv_my_team, R.id.tv_join_prize_league};
        Class<?>[] screens = {HelpActivity.class, CreateLeagueActivity.class, FextureResultsActivity.class, MyTeamActivity.class, DailyPrizeLeagueActivity.class};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            assertEquals(screens[i], next(activity));
        }
        ViewGroup leagues = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.league_recycler_view)).getChildAt(0);
        // Tapping the name opens the members screen with the league's id and name as extras.
        leagues.getChildAt(0).findViewById(R.id.league_name).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(leagueId, intent.getStringExtra("league_id"));
        assertEquals("Ann Ten", intent.getStringExtra("league_name"));
        // Built from that same intent, the members screen lists both members' team names.
        Activity members = Robolectric.buildActivity(LeagueUsersActivity.class, intent).setup().get();
        assertTrue(TestHost.waitFor(() -> TestHost.texts(members.getWindow().getDecorView()).containsAll(List.of("Ann Ten", "Ann XI", "Ben XI"))));
        // Tapping the first league_name view in the window moves to the leaderboard, and tab 2
        // must then be selected.
        activity.findViewById(R.id.league_name).performClick();
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).size() > 3));
        assertTrue(((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(2).isSelected());
    }

    @Test
    public void fantasyShowsTheCachedScoreWithoutServer() throws Exception {
        TestHost.signedInUserWithTeam("Cass", "cass@t10.example");
        try {
            System.setProperty("https.proxyPort", "9");
            // Runs first with no cached score, then with "77".
            for (String cached : new String[]{"", "77"}) {
                ShareMemory.getInstance().setUserScore(cached);
                HomeActivity activity = home("1");
                // Offline, the score request ends with the "No Internet" toast.
                assertTrue(TestHost.waitFor(() -> "No Internet".equals(ShadowToast.getTextOfLatestToast())));
                settle();
                // An empty cache shows "0"; otherwise the cached value stays.
                assertEquals(cached.isEmpty() ? "0" : cached, score(activity));
            }
        } finally {
            TestHost.backend();
        }
    }

    @Test
    public void leaderboardRanksUsersAndSearchFilters() throws Exception {
        TestHost.signedInUserWithTeam("Quill", "quill@t10.example");
        // The expected row count, read straight from the back end.
        int users = TestHost.post("Book/getLeaderBoard").getJSONArray("LeaderBoard").length();
        HomeActivity activity = homeLoaded();
        tab(activity, 2);
        SearchView search = activity.findViewById(R.id.search);
        // Typing before the board has arrived does nothing yet.
        search.setQuery("q", false);
        // Once the board arrives every user has a row; the early query did not filter it.
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).size() == users));
        List<List<String>> board = rows(activity, R.id.leader_board_RV);
        // Column 0 is the rank, 1-based in row order, and column 3 is points, which never rise
        // down the list.
        for (int i = 0; i < users; i++) {
            assertEquals(String.valueOf(i + 1), board.get(i).get(0));
            assertTrue(i == 0 || Integer.parseInt(board.get(i - 1).get(3)) >= Integer.parseInt(board.get(i).get(3)));
        }
        // Columns 1 to 3 are team name, user name and points.
        assertTrue(board.stream().anyMatch(row -> row.subList(1, 4).equals(List.of("Quill XI", "Quill", "1135"))));
        // Matching ignores case, and this query leaves exactly one row.
        search.setQuery("lodhi LIONS", false);
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).size() == 1));
        assertEquals("Omar Lodhi", rows(activity, R.id.leader_board_RV).get(0).get(2));
        search.setQuery("hina", false);
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).size() == 1
                && rows(activity, R.id.leader_board_RV).get(0).get(2).equals("Hina Shah")));
        // Clearing the query brings back the full board in its first order.
        search.setQuery("", false);
        assertTrue(TestHost.waitFor(() -> rows(activity, R.id.leader_board_RV).equals(board)));
    }

    @Test
    public void leaderboardPullToRefreshShowsNewUsers() throws Exception {
        TestHost.signedInUserWithTeam("Rhea", "rhea@t10.example");
        HomeActivity activity = homeLoaded();
        tab(activity, 2);
        assertTrue(TestHost.waitFor(() -> TestHost.texts(activity.findViewById(R.id.leader_board_RV)).contains("Rhea")));
        // Signs up a new user directly on the back end, so only a fresh load can show them.
        TestHost.post("Auth/signup", "username", "Newt", "email", "newt@t10.example", "password", "pw", "country", "pk", "phone", "1", "social", "0");
        pull(activity, R.id.swipeToRefresh);
        assertEquals(View.VISIBLE, spinner(activity, R.id.swipeToRefresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, spinner(activity, R.id.swipeToRefresh));
        assertTrue(TestHost.waitFor(() -> TestHost.texts(activity.findViewById(R.id.leader_board_RV)).contains("Newt")));
    }

    @Test
    public void moreOpensEachScreenSharesAndLogsOut() throws Exception {
        TestHost.signedInUserWithTeam("Moe", "moe@t10.example");
        ShareMemory.getInstance().setUserScore("1135");
        HomeActivity activity = homeLoaded();
        tab(activity, 3);
        // Buttons and screens pair by index.
        int[] buttons = {R.id.btnHelpRule, R.id.btnAbout, R.id.btnFAQ, R.id.btn_terms, R.id.btnPrivacyPolicy, R.id.btnPartners};
        Class<?>[] screens = {HelpActivity.class, AboutUsActivity.class, FAQSActivity.class, TermsCondActivity.class, PrivacyPolicyActivity.class, PartersActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next(activity));
        }
        // Share goes through a chooser wrapping an ACTION_SEND intent whose text holds the store
        // link.
        activity.findViewById(R.id.btn_share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.selvorix.psl.halftech"));
        // Logging out empties each of the eight stored values checked below.
        activity.findViewById(R.id.btnlogout).performClick();
        ShareMemory memory = ShareMemory.getInstance();
        for (String kept : new String[]{memory.getUserId(), memory.getUserEmail(), memory.getUserName(), memory.getUserPassword(),
                memory.getSelectedTeam(), memory.getLeague(), memory.getLeaugePin(), memory.getUserScore()}) {
            assertEquals("", kept);
        }
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeFantasyActivity.class.getName(), welcome.getComponent().getClassName());
        // The mask checks that both flags are set, whatever other flags the intent carries.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, welcome.getFlags() & cleared);
        // With the walkthrough flag off, what the welcome screen does next rests on the cleared
        // session.
        memory.setIsfirsttimewalkthrough(false);
        // Signed out, the welcome screen stays up instead of moving on to home.
        Activity screen = Robolectric.buildActivity(WelcomeFantasyActivity.class, welcome).setup().get();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
