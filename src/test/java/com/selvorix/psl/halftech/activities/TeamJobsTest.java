/*
 * Drives the team-building screens end to end under Robolectric. Each step moves on by reading the
 * intent the current activity queued and building the target activity from that intent. Every test
 * runs after TestHost.backend(), and TestHost is also used to create accounts, wait for
 * asynchronous loads and query the server directly. The private helpers reach into view
 * hierarchies by child index: rows() and box() address list rows, tab() addresses the category
 * tabs whose text reads picked over limit, and captainAndVice() takes a full squad through the
 * captain and vice-captain screens. Budget, pick counts and the confirm button's state are checked
 * as picks are made.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.auth.SignupActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @Before
    public void setUp() {
        TestHost.backend();
    }

    @Test
    public void newUserSignsUpPicksElevenAndSeesTeamAndRank() {
        SignupActivity signup = open(SignupActivity.class, new Intent());
        type(signup, R.id.ed_name, "Nida Tariq");
        type(signup, R.id.ed_email, "nida@t9.pk");
        type(signup, R.id.ed_password_signup, "secret9");
        ((Spinner) signup.findViewById(R.id.spiner_country)).setSelection(1, true);
        // Country was moved to position 1 first because position 0 is not accepted; signup then
        // queues the favourite-team screen.
        signup.findViewById(R.id.btn_signup).performClick();
        SelectTeamActivity fav = next(signup, SelectTeamActivity.class);
        Spinner spinner = fav.findViewById(R.id.spinner);
        // The favourite-team list fills asynchronously, so the spinner count is polled until all
        // seven entries are there.
        assertTrue(TestHost.waitFor(() -> spinner.getCount() == 7));
        spinner.setSelection(2, true);
        TestHost.waitFor(() -> true);
        fav.findViewById(R.id.btn_select_team).performClick();
        TeamNameActivity name = next(fav, TeamNameActivity.class);
        type(name, R.id.ed_team_name, "Nida XI");
        name.findViewById(R.id.btn_select_team).performClick();

        TeamSelectionActivity sel = next(name, TeamSelectionActivity.class);
        // A fresh squad opens with six rows in the first tab and a budget of 100.
        assertTrue(TestHost.waitFor(() -> rows(sel, R.id.players_recycler_view).getChildCount() == 6));
        assertEquals("100", text(sel, R.id.tv_budget_value));
        View confirm = sel.findViewById(R.id.btn_conform);
        // Row indexes to tick per tab, 3 + 3 + 4 + 1 = 11 players; full holds the text each tab
        // should show once its quota is met.
        int[][] picks = {{3, 4, 5}, {3, 4, 5}, {2, 3, 4, 5}, {5}};
        String[] full = {"3/3", "3/3", "4/4", "1/1"};
        for (int tab = 0; tab < 4; tab++) {
            // Confirm must stay disabled until the last tab is full, so it is checked at the start
            // of each pass, before that tab's picks.
            assertFalse(confirm.isEnabled());
            tab(sel, tab).performClick();
            // Before any pick a tab reads zero over its limit, built from full: "3/3" becomes
            // "0/3".
            assertEquals("0" + full[tab].substring(1), tab(sel, tab).getText());
            for (int row : picks[tab]) {
                box(sel, R.id.players_recycler_view, row).performClick();
            }
            assertEquals(full[tab], tab(sel, tab).getText());
            // The three first-tab picks take the budget from 100 to 79, so those players cost 21
            // together.
            if (tab == 0) {
                assertEquals("79", text(sel, R.id.tv_budget_value));
            }
        }
        // All eleven picks leave 26, so the squad cost 74 of the 100.
        assertEquals("26", text(sel, R.id.tv_budget_value));
        assertTrue(confirm.isEnabled());

        // Captain is row 2 and vice captain row 4 of the eleven-row captain list.
        HomeActivity home = captainAndVice(sel, 2, 4);
        home.findViewById(R.id.tv_my_team).performClick();
        MyTeamActivity my = next(home, MyTeamActivity.class);
        // The saved squad shows 15 rows whose texts include a player tagged C, one tagged VC, an
        // untagged player and the "Wicket Keeper" heading.
        assertTrue(TestHost.waitFor(() -> rows(my, R.id.my_team_RV).getChildCount() == 15));
        List<String> team = TestHost.texts(my.findViewById(R.id.my_team_RV));
        assertTrue(team.toString(), team.contains("Idris Sadiq C") && team.contains("Nabeel Aslam  VC")
                && team.contains("Ghulam Sabir") && team.contains("Wicket Keeper"));
        // The budget left after selection carries over, and a first squad has made no transfers.
        assertEquals("26", text(my, R.id.tv_budget_value));
        assertEquals("0", text(my, R.id.tv_transfer_value));

        ((TextView) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(2)).performClick();
        // The third home tab opens the leaderboard; the wait also covers its view not existing
        // yet, and both the new team name and its owner must appear.
        assertTrue(TestHost.waitFor(() -> home.findViewById(R.id.leader_board_RV) != null
                && TestHost.texts(home.findViewById(R.id.leader_board_RV)).contains("Nida XI")));
        assertTrue(TestHost.texts(home.findViewById(R.id.leader_board_RV)).contains("Nida Tariq"));
    }

    @Test
    public void myTeamChangeGoesThroughSelectionAndIsSavedAsUpdate() throws Exception {
        // signedInUserWithTeam returns the user id used below to read the saved squad back from
        // the server; this stored squad has 2 budget left.
        String id = TestHost.signedInUserWithTeam("Rafay", "rafay@t9.example");
        MyTeamActivity my = open(MyTeamActivity.class, new Intent());
        assertTrue(TestHost.waitFor(() -> rows(my, R.id.my_team_RV).getChildCount() == 15));
        List<String> team = TestHost.texts(my.findViewById(R.id.my_team_RV));
        assertTrue(team.toString(), team.contains("Arman Qadri C") && team.contains("Bilal Rauf VC")
                && team.contains("Laiq Zaman") && team.contains("Zain Mirza"));
        assertEquals("2", text(my, R.id.tv_budget_value));
        assertEquals("0", text(my, R.id.tv_transfer_value));

        my.findViewById(R.id.btn_change_team).performClick();
        TeamSelectionActivity sel = next(my, TeamSelectionActivity.class);
        // Opened for a change, selection loads the existing squad, so the budget shows 2 and
        // confirm is already enabled.
        assertTrue(TestHost.waitFor(() -> "2".equals(text(sel, R.id.tv_budget_value))));
        assertTrue(sel.findViewById(R.id.btn_conform).isEnabled());
        tab(sel, 1).performClick();
        // In the second tab row 2 is unticked and row 3 ticked; the budget goes from 2 to 3, so
        // the incoming player costs one less.
        box(sel, R.id.players_recycler_view, 2).performClick();
        box(sel, R.id.players_recycler_view, 3).performClick();
        assertEquals("3", text(sel, R.id.tv_budget_value));
        captainAndVice(sel, 0, 1);

        // The squad is read back from the server after confirming: Bowler must list 204 instead of
        // 203, one transfer is counted and the budget of 3 is saved.
        JSONObject players = TestHost.post("Book/getMyTeam", "user_id", id).getJSONObject("Players");
        assertTrue(players.getJSONArray("Bowler").toString(), players.getJSONArray("Bowler").toString().contains("\"204\""));
        assertFalse(players.getJSONArray("Bowler").toString().contains("\"203\""));
        assertEquals("1", players.get("user_transfers").toString());
        assertEquals("3", players.get("user_budget").toString());
    }

    @Test
    public void selectionKeepsCapsBudgetAndExactCounts() throws Exception {
        TestHost.signedInUserWithTeam("Saba", "saba@t9.example");
        TeamSelectionActivity sel = open(TeamSelectionActivity.class, new Intent());
        // The stored squad is full in every tab, so any unticked row is refused with a toast and
        // stays unchecked, leaving counts and budget as they were.
        assertTrue(TestHost.waitFor(() -> "2".equals(text(sel, R.id.tv_budget_value))));
        View confirm = sel.findViewById(R.id.btn_conform);
        String[] full = {"3/3", "3/3", "4/4", "1/1"};
        // For each tab, a row index that is not part of the stored squad.
        int[] unpicked = {3, 3, 0, 0};
        for (int tab = 0; tab < 4; tab++) {
            tab(sel, tab).performClick();
            // Toast state is cleared so the assertion reads only the toast raised by this click.
            ShadowToast.reset();
            CheckBox extra = box(sel, R.id.players_recycler_view, unpicked[tab]);
            extra.performClick();
            assertEquals("Players Selection Limit is full", ShadowToast.getTextOfLatestToast());
            assertFalse(extra.isChecked());
            assertEquals(full[tab], tab(sel, tab).getText());
        }
        assertEquals("2", text(sel, R.id.tv_budget_value));

        // Unticking row 5 of the third tab refunds its cost, taking the budget from 2 to 8, and
        // drops the count to 3/4, which disables confirm.
        tab(sel, 2).performClick();
        box(sel, R.id.players_recycler_view, 5).performClick();
        assertEquals("8", text(sel, R.id.tv_budget_value));
        assertEquals("3/4", tab(sel, 2).getText());
        assertFalse(confirm.isEnabled());
        // Row 0 costs more than the 8 left, so the tick is refused and neither budget nor count
        // changes.
        CheckBox dear = box(sel, R.id.players_recycler_view, 0);
        dear.performClick();
        assertFalse(dear.isChecked());
        assertEquals("8", text(sel, R.id.tv_budget_value));
        assertEquals("3/4", tab(sel, 2).getText());
        // Ticking row 5 again spends the 6 back, returning to 2 and a full squad.
        box(sel, R.id.players_recycler_view, 5).performClick();
        assertEquals("2", text(sel, R.id.tv_budget_value));
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void selectionOfflineShowsTryAgainWhichReloads() throws Exception {
        TestHost.signedInUserWithTeam("Umar", "umar@t9.example");
        TeamSelectionActivity sel;
        // With the HTTPS proxy port set here the loads fail, and the screen shows the no-internet
        // view with a retry button.
        System.setProperty("https.proxyPort", "9");
        try {
            sel = open(TeamSelectionActivity.class, new Intent());
            assertTrue(TestHost.waitFor(() -> sel.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE));
            assertEquals(View.VISIBLE, sel.findViewById(R.id.btn_try_again).getVisibility());
            // Tabs tapped before any players have loaded show nothing yet.
            tab(sel, 1).performClick();
            tab(sel, 0).performClick();
        } finally {
            // Calling TestHost.backend() in finally lets the retry below reach the server again,
            // and it runs even if an assertion above fails.
            TestHost.backend();
        }
        // Try again reloads in the same activity; both offline views become INVISIBLE rather than
        // GONE, and the first tab shows the stored squad.
        sel.findViewById(R.id.btn_try_again).performClick();
        assertTrue(TestHost.waitFor(() -> "2".equals(text(sel, R.id.tv_budget_value))));
        assertEquals(View.INVISIBLE, sel.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.INVISIBLE, sel.findViewById(R.id.btn_try_again).getVisibility());
        assertEquals("3/3", tab(sel, 0).getText());
        assertEquals(6, rows(sel, R.id.players_recycler_view).getChildCount());
    }

    @Test
    public void firstSaveThatFailsLeavesTheTeamUnsaved() throws Exception {
        // Signs up and saves a favourite team directly through the server, then puts the session
        // into ShareMemory by hand with the selected-team flag "False", so selection opens as a
        // first squad with budget 100.
        JSONObject data = TestHost.post("Auth/signup", "username", "Wafa", "email", "wafa@t9.example", "password", "secret9",
                "country", "pk", "phone", "1", "social", "0").getJSONObject("Data");
        TestHost.post("Book/saveFavouriteTeam", "user_id", data.getString("user_id"), "team_id", "1", "team", "Wafa XI");
        ShareMemory.getInstance().setUserId(data.getString("user_id"));
        ShareMemory.getInstance().setToken(data.getString("token"));
        ShareMemory.getInstance().setSelectedTeam("False");
        TeamSelectionActivity sel = open(TeamSelectionActivity.class, new Intent());
        assertTrue(TestHost.waitFor(() -> "100".equals(text(sel, R.id.tv_budget_value))));
        int[][] picks = {{3, 4, 5}, {3, 4, 5}, {2, 3, 4, 5}, {5}};
        for (int tab = 0; tab < 4; tab++) {
            tab(sel, tab).performClick();
            for (int row : picks[tab]) {
                box(sel, R.id.players_recycler_view, row).performClick();
            }
        }
        // The network is cut only after all picks, so the captain and vice screens still open and
        // home is reached, but the flag in ShareMemory must stay "False".
        System.setProperty("https.proxyPort", "9");
        captainAndVice(sel, 2, 4);
        assertEquals("False", ShareMemory.getInstance().getSelectedTeam());
    }

    // Confirms the selection, picks captain and vice captain by row, confirms both; returns home.
    private HomeActivity captainAndVice(TeamSelectionActivity sel, int captainRow, int viceRow) {
        sel.findViewById(R.id.btn_conform).performClick();
        SelectCaptainActivity cap = next(sel, SelectCaptainActivity.class);
        assertEquals(11, rows(cap, R.id.captain_recycler_view).getChildCount());
        View capConfirm = cap.findViewById(R.id.btn_conform_captain);
        assertFalse(capConfirm.isEnabled());
        box(cap, R.id.captain_recycler_view, captainRow).performClick();
        assertTrue(capConfirm.isEnabled());
        capConfirm.performClick();
        confirmDialog();
        // Peeking leaves the intent queued for next() below; its captain extra must equal the
        // player id of the chosen row in the activity's own list.
        Intent toVice = shadowOf(cap).peekNextStartedActivity();
        assertEquals(cap.myTeamList.get(captainRow).getPlayerId(), toVice.getStringExtra("captain"));

        SelcetViceCaptainActivity vice = next(cap, SelcetViceCaptainActivity.class);
        assertEquals(11, rows(vice, R.id.vice_recycler_view).getChildCount());
        // The vice screen shows the captain's row already ticked.
        assertTrue(box(vice, R.id.vice_recycler_view, captainRow).isChecked());
        View viceConfirm = vice.findViewById(R.id.btn_conform_vice);
        assertFalse(viceConfirm.isEnabled());
        box(vice, R.id.vice_recycler_view, viceRow).performClick();
        assertTrue(viceConfirm.isEnabled());
        viceConfirm.performClick();
        confirmDialog();
        // The save runs behind a progress HUD, and waiting for it to close ensures the next intent
        // is the one queued after the save.
        assertTrue(TestHost.waitFor(() -> !vice.progressHUD.isShowing()));
        // Home is opened with positionCheck "1".
        assertEquals("1", shadowOf(vice).peekNextStartedActivity().getStringExtra("positionCheck"));
        HomeActivity home = next(vice, HomeActivity.class);
        assertTrue(TestHost.waitFor(() -> home.findViewById(R.id.tv_my_team) != null));
        return home;
    }

    private static void confirmDialog() {
        // Presses the positive button on the most recent alert dialog, then gives the click's
        // follow-up work a pass through waitFor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> true);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and any loads
        // started there are live on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits for a queued start, then getNextStartedActivity removes it so later calls see only
        // newer starts; the same intent builds the target, so its extras arrive.
        assertTrue(TestHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static ViewGroup rows(Activity a, int list) {
        // The view with the list id holds, as its first child, the group whose children are the
        // rows, so row n is child n of the returned group.
        return (ViewGroup) ((ViewGroup) a.findViewById(list)).getChildAt(0);
    }

    private static CheckBox box(Activity a, int list, int row) {
        // Each row holds a check box, and the index counts only rows currently laid out as
        // children.
        return rows(a, list).getChildAt(row).findViewById(R.id.check_box_team);
    }

    private static TextView tab(TeamSelectionActivity sel, int i) {
        // The tab layout's children are TextViews whose text reads picked over limit, such as
        // "3/4".
        return (TextView) ((ViewGroup) sel.tablayout).getChildAt(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
