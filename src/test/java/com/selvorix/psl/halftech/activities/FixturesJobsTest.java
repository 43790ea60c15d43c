/*
 * Robolectric tests of the fixtures-and-results list and the match players screen, both fed by the
 * stub back end. Replies arrive asynchronously, so each check polls with TestHost.waitFor before
 * reading the on-screen texts in order. Offline cases set the https proxy port to 9, where no stub
 * listens. They always call TestHost.backend() in a finally block so the system property does not
 * leave later tests offline. Row clicks are checked through the next started intent, and the
 * players screen is then built from that same intent.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.model.FextureAndResults;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FixturesJobsTest {

    @Before
    public void setUp() {
        // Gives each test a running stub and, for a new application, fresh app singletons.
        TestHost.backend();
    }

    /**
     * Today plus d days in the list's header format; Locale.US keeps month abbreviations in
     * English whatever the machine's locale, so the expected headers match.
     */
    private static String day(int d) {
        return LocalDate.now().plusDays(d).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
    }

    /**
     * The list's first child is a container whose children are the rows, headers and matches
     * alike.
     */
    private static ViewGroup rows(FextureResultsActivity a) {
        return (ViewGroup) a.fexture_result_recycler_view.getChildAt(0);
    }

    /**
     * A 350-pixel downward drag (y from 50 to 400) with all three events at one timestamp, which
     * the refresh layout takes as a pull.
     */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void daysShowFixturesAndResultsAndARowOpensItsMatch() {
        FextureResultsActivity a = Robolectric.buildActivity(FextureResultsActivity.class).setup().get();
        // 14 rows: five day headers plus nine matches (2 + 2 + 2 + 2 + 1).
        assertTrue(TestHost.waitFor(() -> rows(a).getChildCount() == 14));
        assertEquals(List.of(day(-5), "CC", "182/6-161/9", "HH", "DF", "158/7-154/8", "RR",
                day(-3), "ML", "171/4-168/6", "VV", "CC", "190/5-149/10", "DF",
                day(-1), "HH", "145/3-143/9", "ML", "RR", "176/8-160/10", "VV",
                day(1), "HH", "3:00 PST", "VV", "CC", "7:00 PST", "RR", day(2), "DF", "7:00 PST", "ML"),
                TestHost.texts(rows(a)));

        // Child 1 is the first match under the first header.
        rows(a).getChildAt(1).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("match_id"));
        // With headers at 0, 3, 6 and 9, child 11 is the second fixture of the first upcoming day,
        // CC against RR.
        rows(a).getChildAt(11).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(FextureTeamPlayersActivity.class.getName(), open.getComponent().getClassName());
        FextureTeamPlayersActivity m = Robolectric.buildActivity(FextureTeamPlayersActivity.class, open).setup().get();
        // Waits on team 2 because the players reply lands after setup() returns.
        assertTrue(TestHost.waitFor(() -> m.team2_name.getText().toString().equals("RR")));
        assertEquals("CC", m.team1_name.getText().toString());
    }

    @Test
    public void aDayListsItsFixturesBeforeItsResults() throws Exception {
        FextureResultsActivity a = Robolectric.buildActivity(FextureResultsActivity.class).setup().get();
        assertTrue(TestHost.waitFor(() -> rows(a).getChildCount() == 14));
        // Fetches the same reply directly so the test can reshape it.
        JSONObject r = TestHost.post("Book/getFixturesAndResults");
        JSONArray days = r.getJSONArray("FixturesAndResults");
        // Gives the fourth day, which holds only fixtures, a fixed date and the third day's
        // results, making one day with both kinds.
        JSONObject mixed = days.getJSONObject(3).put("matchdate", "2018-02-22").put("result", days.getJSONObject(2).getJSONArray("result"));
        // A time of 20:30:00 shows as "8:30 PST" below: a 12-hour clock with no AM or PM.
        days.getJSONObject(3).getJSONArray("Matches").getJSONObject(1).put("time", "20:30:00");
        r.put("FixturesAndResults", new JSONArray().put(mixed).put(days.getJSONObject(0)));
        // Feeds the edited reply to the activity's handler directly, bypassing the network, so the
        // list is rebuilt from it.
        a.getFextureResultObject(new FextureAndResults(r));
        assertEquals(List.of("22-Feb-2018", "HH", "3:00 PST", "VV", "CC", "8:30 PST", "RR", "HH", "145/3-143/9", "ML",
                "RR", "176/8-160/10", "VV", day(-5), "CC", "182/6-161/9", "HH", "DF", "158/7-154/8", "RR"), TestHost.texts(rows(a)));
        // Rows are header 0, fixtures 1 and 2, results 3 and 4, so child 4 is the RR against VV
        // result, match "6".
        rows(a).getChildAt(4).performClick();
        assertEquals("6", shadowOf(a).getNextStartedActivity().getStringExtra("match_id"));
    }

    @Test
    public void noInternetOffersTryAgainAndARefreshKeepsTheList() {
        FextureResultsActivity a;
        try {
            // No stub listens on port 9, so requests fail.
            System.setProperty("https.proxyPort", "9");
            a = Robolectric.buildActivity(FextureResultsActivity.class).setup().get();
            assertTrue(TestHost.waitFor(() -> a.btn_try_again.getVisibility() == View.VISIBLE));
            assertEquals(View.VISIBLE, a.no_internet.getVisibility());
            assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        } finally {
            TestHost.backend();
        }
        // The finally block restored the back end, so try again now loads.
        a.btn_try_again.performClick();
        assertTrue(TestHost.waitFor(() -> rows(a).getChildCount() == 14));
        assertEquals(View.INVISIBLE, a.no_internet.getVisibility());

        try {
            System.setProperty("https.proxyPort", "9");
            ShadowToast.reset();
            pull(a.swipeToRefresh);
            // Taken as the refresh circle, which the layout keeps as its last child.
            View spinner = a.swipeToRefresh.getChildAt(a.swipeToRefresh.getChildCount() - 1);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            // The back button stays disabled while the refresh runs.
            assertFalse(a.back_layout.isEnabled());
            // Advances the looper's clock by 1500 ms, running delayed tasks without waiting in
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(View.GONE, spinner.getVisibility());
            assertTrue(a.back_layout.isEnabled());
            assertTrue(TestHost.waitFor(() -> "No Internet".equals(ShadowToast.getTextOfLatestToast())));
            // A failed refresh with data already shown keeps the 14 rows and does not offer try
            // again.
            assertEquals(View.INVISIBLE, a.btn_try_again.getVisibility());
            assertEquals(14, rows(a).getChildCount());
        } finally {
            TestHost.backend();
        }
    }

    @Test
    public void teamHeadersSwitchPlayersAndColourAndNoInternetOffersTryAgain() {
        // Match "5" is the HH against Mountain Lynx match whose players are listed below.
        Intent open = new Intent().putExtra("match_id", "5");
        FextureTeamPlayersActivity m;
        try {
            System.setProperty("https.proxyPort", "9");
            m = Robolectric.buildActivity(FextureTeamPlayersActivity.class, open).setup().get();
            assertTrue(TestHost.waitFor(() -> m.btn_try_again.getVisibility() == View.VISIBLE));
            // With nothing loaded, switching teams leaves the full name empty rather than failing.
            m.team2_layout.performClick();
            assertEquals("", m.tv_team_full_name.getText().toString());
        } finally {
            TestHost.backend();
        }
        m.btn_try_again.performClick();
        assertTrue(TestHost.waitFor(() -> m.team1_name.getText().toString().equals("HH")));
        assertEquals(View.INVISIBLE, m.no_internet.getVisibility());
        View list = m.findViewById(R.id.team_players_RV);
        List<String> hawks = List.of("Bilal Rauf", "121", "Kamil Hayat", "110", "Rehan Shafiq", "128", "Zain Mirza", "97");
        // Name and points alternate, one pair per row.
        assertEquals(hawks, TestHost.texts(list));
        assertEquals("Harbour Hawks", m.tv_team_full_name.getText().toString());

        m.team2_layout.performClick();
        assertEquals("Mountain Lynx", m.tv_team_full_name.getText().toString());
        assertEquals(List.of("Hamza Tareen", "66", "Nabeel Aslam", "58", "Usman Jaffery", "71", "Fahad Kamal", "57"), TestHost.texts(list));
        // The selected header turns #02C852 and the other goes white; the next block checks the
        // same swap the other way round.
        assertEquals(Color.parseColor("#02C852"), ((ColorDrawable) m.team2_layout.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) m.team1_layout.getBackground()).getColor());

        m.team1_layout.performClick();
        assertEquals("Harbour Hawks", m.tv_team_full_name.getText().toString());
        assertEquals(hawks, TestHost.texts(list));
        assertEquals(Color.parseColor("#02C852"), ((ColorDrawable) m.team1_layout.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) m.team2_layout.getBackground()).getColor());
    }
}
