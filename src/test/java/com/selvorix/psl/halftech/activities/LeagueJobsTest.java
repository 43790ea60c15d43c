/*
 * Robolectric tests of private leagues and prize leagues, which drive the real activities against
 * the TestHost backend and read results from toasts, view visibility and TestHost.texts. Users,
 * teams, leagues and joins are set up directly through TestHost.post before a screen is built,
 * because the screens read that server state when they are created. Network failure comes from
 * setting https.proxyPort to 9; TestHost.backend() is called again afterwards, and the later
 * successful calls depend on it. The prize league tests also advance the main looper to check the
 * countdown.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeagueJobsTest {
    @Before
    public void setUp() {
        TestHost.backend();
    }

    @Test
    public void createLeagueShowsNameAndCopyablePinAndKeepsIt() throws Exception {
        String id = TestHost.signedInUserWithTeam("Zainab", "zainab@league.example");
        CreateLeagueActivity screen = Robolectric.buildActivity(CreateLeagueActivity.class).setup().get();
        // With an empty name the toast appears without a server call, so it is checked right after
        // the click without waiting.
        screen.findViewById(R.id.btn_create).performClick();
        assertEquals("Enter league name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_name_league)).setText("Friday Club");
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(TestHost.waitFor(() -> "League successfully created".equals(ShadowToast.getTextOfLatestToast())));
        // The pin is the first two letters of the user name, then the user id, then today's date
        // as ddMMyy. For a user id of 7 it is "Za7" followed by six date digits.
        String pin = "Za" + id + new SimpleDateFormat("ddMMyy").format(new Date());
        // After creation the name form is gone, and the screen lists the league name, its pin and
        // the join form, in this view order.
        List<String> shown = List.of("< Back", "Private Leagues", "Your League", "Friday Club",
                "Your league code (long-press to copy):", pin, "Join League", "Join");
        assertEquals(shown, TestHost.texts(screen.findViewById(android.R.id.content)));
        // A long press on the pin copies exactly the pin text to the clipboard, as the next
        // assertion checks.
        screen.findViewById(R.id.tv_pin).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The login reply carries the same pin, which shows it was saved on the server.
        assertEquals(pin, TestHost.post("Auth/login", "email", "zainab@league.example", "password", "secret9")
                .getJSONObject("Data").getString("league_pin"));
        // A new instance of the screen shows the same texts, so the created league is read back on
        // start and not kept only in the first screen.
        CreateLeagueActivity again = Robolectric.buildActivity(CreateLeagueActivity.class).setup().get();
        assertEquals(shown, TestHost.texts(again.findViewById(android.R.id.content)));
    }

    @Test
    public void createLeagueRefusedByServerKeepsFormAndShortNameIsWholePinStart() throws Exception {
        // The name has spaces around one letter. The expected pin "Q" + id + date shows the name
        // is trimmed and that a one-letter name is used whole.
        String id = TestHost.signedInUserWithTeam(" Q ", "q@league.example");
        // The user already owns a league, created directly on the server, so the screen's create
        // request is refused.
        TestHost.post("Book/createLeague", "user_id", id, "league_name", "First", "pin", "Q" + id + "a");
        CreateLeagueActivity screen = Robolectric.buildActivity(CreateLeagueActivity.class).setup().get();
        // The pin is computed when the screen is created, before any click.
        assertEquals("Q" + id + new SimpleDateFormat("ddMMyy").format(new Date()), screen.pin);
        ((EditText) screen.findViewById(R.id.ed_name_league)).setText("Second");
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(TestHost.waitFor(() -> "You have already created a league".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the create button stays visible and the pin stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_create).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pin).getVisibility());
    }

    @Test
    public void joinByCodeShowsServerMessageAndLeagueOnFantasyHome() throws Exception {
        String pin = leagueOf("Omer", "Tuesday Ten");
        TestHost.signedInUserWithTeam("Bilal", "bilal@league.example");
        CreateLeagueActivity screen = Robolectric.buildActivity(CreateLeagueActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.ed_code);
        // An empty code gives a toast at once, without a server call.
        screen.findViewById(R.id.btn_join).performClick();
        assertEquals("Enter Code", ShadowToast.getTextOfLatestToast());
        code.setText("Zz0");
        screen.findViewById(R.id.btn_join).performClick();
        // An unknown pin produces the server's message, which arrives asynchronously, hence the
        // wait.
        assertTrue(TestHost.waitFor(() -> "Invalid League Pin".equals(ShadowToast.getTextOfLatestToast())));
        // The spaces around the pin must be trimmed before sending, or the server would not find
        // the league.
        code.setText(" " + pin + " ");
        screen.findViewById(R.id.btn_join).performClick();
        assertTrue(TestHost.waitFor(() -> "League Joined Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // HomeActivity, started with the extra positionCheck set to "1", must list the joined
        // league in league_recycler_view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("positionCheck", "1")).setup().get();
        assertTrue(TestHost.waitFor(() -> TestHost.texts(home.findViewById(R.id.league_recycler_view)).contains("Tuesday Ten")));
    }

    @Test
    public void leaguesWithoutConnectionSaySo() throws Exception {
        TestHost.signedInUserWithTeam("Rida", "rida@league.example");
        CreateLeagueActivity screen = Robolectric.buildActivity(CreateLeagueActivity.class).setup().get();
        // From here the screens' HTTPS requests fail. Create and join report this with different
        // texts: "Internet Problem" and "No Internet".
        System.setProperty("https.proxyPort", "9");
        try {
            ((EditText) screen.findViewById(R.id.ed_name_league)).setText("Offline");
            screen.findViewById(R.id.btn_create).performClick();
            assertTrue(TestHost.waitFor(() -> "Internet Problem".equals(ShadowToast.getTextOfLatestToast())));
            ((EditText) screen.findViewById(R.id.ed_code)).setText("Sa1010125");
            screen.findViewById(R.id.btn_join).performClick();
            assertTrue(TestHost.waitFor(() -> "No Internet".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Called in finally so that a failed assertion does not leave later server calls
            // failing.
            TestHost.backend();
        }
        // A failed create keeps the form, so the button is still shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_create).getVisibility());
    }

    @Test
    public void leagueNameOpensMembersRankedWithSearch() throws Exception {
        String pin = leagueOf("Imran", "Imran Eleven");
        String id = TestHost.signedInUserWithTeam("Nadia", "nadia@league.example");
        // The user joins directly on the server, and the home screen must then list that league.
        TestHost.post("Book/joinLeague", "user_id", id, "pin", pin);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("positionCheck", "1")).setup().get();
        ViewGroup leagues = (ViewGroup) ((ViewGroup) home.findViewById(R.id.league_recycler_view)).getChildAt(0);
        assertTrue(TestHost.waitFor(() -> TestHost.texts(leagues).contains("Imran Eleven")));
        // Tapping the name in the first row starts the member list; the started intent is replayed
        // to build LeagueUsersActivity.
        leagues.getChildAt(0).findViewById(R.id.league_name).performClick();
        LeagueUsersActivity members = Robolectric.buildActivity(LeagueUsersActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View list = members.findViewById(R.id.league_user_RV);
        assertTrue(TestHost.waitFor(() -> !TestHost.texts(list).isEmpty()));
        assertEquals("Imran Eleven", TestHost.texts(members.findViewById(R.id.toolbar_txt)).get(0));
        // Each member gives four texts: rank, team name, user name and points. Members are ranked
        // by points, so the joiner with 1135 comes first and the owner, who has no eleven, comes
        // second with 0.
        List<String> all = List.of("1", "Nadia XI", "Nadia", "1135", "2", "Imran Lions", "Imran", "0");
        assertEquals(all, TestHost.texts(list));
        SearchView search = members.findViewById(R.id.search_members);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The search ignores case and matches either the user name or the team name: "nad" keeps
        // the first member, and "LIONS" keeps the second by its team. Ranks come from the full
        // list ("2" stays "2"), and an empty query brings back everyone.
        search.setQuery("nad", false);
        assertTrue(TestHost.waitFor(() -> all.subList(0, 4).equals(TestHost.texts(list))));
        search.setQuery("LIONS", false);
        assertTrue(TestHost.waitFor(() -> all.subList(4, 8).equals(TestHost.texts(list))));
        search.setQuery("", false);
        assertTrue(TestHost.waitFor(() -> all.equals(TestHost.texts(list))));
    }

    @Test
    public void prizeLeagueCountsDownAndJoinTurnsIntoViewOfRankedMembers() throws Exception {
        TestHost.signedInUserWithTeam("Farah", "farah@league.example");
        DailyPrizeLeagueActivity screen = Robolectric.buildActivity(DailyPrizeLeagueActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sponser_RV)).getChildAt(0);
        // The prize league list shows three rows, each filled after the server reply.
        assertTrue(TestHost.waitFor(() -> rows.getChildCount() == 3));
        View cup = rows.getChildAt(0);
        assertLogos(rows);
        List<String> texts = TestHost.texts(cup);
        // secondsLeft reads text 2 as hours, so "47" here means 47 hours remain. The last text is
        // Join because the user has not joined yet.
        assertEquals(List.of("Weekend Cup", "Top three teams at the close win match tickets.", "47"), texts.subList(0, 3));
        assertEquals("Join", texts.get(texts.size() - 1));
        int left = secondsLeft(cup);
        // Idling the main looper for 10 seconds runs the countdown's posted ticks. The drop is
        // checked as 10 with a tolerance of 1, since a tick boundary can fall on either side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(10, left - secondsLeft(cup), 1);
        // A join that fails leaves the Join button up.
        System.setProperty("https.proxyPort", "9");
        // A failed join must leave Join visible and View hidden.
        cup.findViewById(R.id.btn_sponser_join).performClick();
        assertTrue(TestHost.waitFor(() -> "Internet Problem".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, cup.findViewById(R.id.btn_sponser_join).getVisibility());
        assertEquals(View.GONE, cup.findViewById(R.id.btn_view_sponser_join).getVisibility());
        // Calling backend() again lets the second click succeed, which swaps Join for View.
        TestHost.backend();
        cup.findViewById(R.id.btn_sponser_join).performClick();
        assertTrue(TestHost.waitFor(() -> "League Joined Successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, cup.findViewById(R.id.btn_sponser_join).getVisibility());
        cup.findViewById(R.id.btn_view_sponser_join).performClick();
        PrizeLeagueUsersActivity members = Robolectric.buildActivity(PrizeLeagueUsersActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View list = members.findViewById(R.id.league_user_RV);
        assertTrue(TestHost.waitFor(() -> !TestHost.texts(list).isEmpty()));
        assertEquals("Weekend Cup", TestHost.texts(members.findViewById(R.id.toolbar_txt)).get(0));
        // Three members, ranked by points from highest down: 1135, 1100, 1096.
        List<String> all = List.of("1", "Farah XI", "Farah", "1135", "2", "Shah Strikers", "Hina Shah", "1100",
                "3", "Kiani Kings", "Sara Kiani", "1096");
        assertEquals(all, TestHost.texts(list));
        ((SearchView) members.findViewById(R.id.search_members)).setQuery("kiani", false);
        // "kiani" matches both the team name and the user name of the third member, who keeps rank
        // "3".
        assertTrue(TestHost.waitFor(() -> all.subList(8, 12).equals(TestHost.texts(list))));
    }

    @Test
    public void joinedPrizeLeagueShowsViewAndEndedOneRefusesJoining() throws Exception {
        String id = TestHost.signedInUserWithTeam("Sana", "sana@league.example");
        // This user has already joined league 2 on the server, so the second row must show View
        // when the screen opens.
        TestHost.post("Book/joinPrizeLeague", "user_id", id, "league_id", "2");
        DailyPrizeLeagueActivity screen = Robolectric.buildActivity(DailyPrizeLeagueActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sponser_RV)).getChildAt(0);
        assertTrue(TestHost.waitFor(() -> rows.getChildCount() == 3));
        assertLogos(rows);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.btn_view_sponser_join).getVisibility());
        View shield = rows.getChildAt(2);
        // An ended league's countdown shows 00 for hours, minutes and seconds.
        assertEquals(List.of("Opening Week Shield", "Closed: the opening week's prize league.", "00", "00", "00", "Join"),
                TestHost.texts(shield));
        // Joining an ended league is refused with an immediate toast and no server call, and View
        // stays hidden.
        shield.findViewById(R.id.btn_sponser_join).performClick();
        assertEquals("This League has finish", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shield.findViewById(R.id.btn_view_sponser_join).getVisibility());
    }

    // A league owned by a new user without an eleven (0 points); gives its pin.
    private static String leagueOf(String owner, String league) throws Exception {
        // Signup returns the new id under Data.user_id. The pin "P" + id differs for each owner,
        // and the team name is the owner's name plus " Lions", which member lists then show.
        String id = TestHost.post("Auth/signup", "username", owner, "email", owner + "@owner.example", "password", "p",
                "country", "pk", "phone", "1", "social", "0").getJSONObject("Data").getString("user_id");
        TestHost.post("Book/saveFavouriteTeam", "user_id", id, "team_id", "2", "team", owner + " Lions");
        TestHost.post("Book/createLeague", "user_id", id, "league_name", league, "pin", "P" + id);
        return "P" + id;
    }

    private static int secondsLeft(View row) {
        List<String> t = TestHost.texts(row);
        // Texts 2 to 4 are hours, minutes and seconds. For "47", "05" and "30" the result is 47 *
        // 3600 + 5 * 60 + 30 = 169530.
        return Integer.parseInt(t.get(2)) * 3600 + Integer.parseInt(t.get(3)) * 60 + Integer.parseInt(t.get(4));
    }

    // Also lets Glide finish: a load left running would never answer a later test asking the same logo.
    private static void assertLogos(ViewGroup rows) {
        // Waits for every row's logo view to receive a drawable, whichever row it is in.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView logo = rows.getChildAt(i).findViewById(R.id.sponser_logo);
            assertTrue(TestHost.waitFor(() -> logo.getDrawable() != null));
        }
    }
}
