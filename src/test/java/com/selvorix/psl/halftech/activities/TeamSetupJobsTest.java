/*
 * Covers the two steps before player selection: picking a favourite team from a spinner loaded
 * from the server, and naming the team. teamName() builds the naming screen with a team_id extra,
 * types a name and presses the button. The tests then read the queued intent, the latest toast
 * and, through TestHost, the account saved on the server. Where naming leads depends on the
 * session: with the selected-team flag "False" it goes to player selection, and for a user who
 * already has a team it goes home.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.ShareMemory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamSetupJobsTest {
    ShareMemory memory;

    @Before
    public void setUp() {
        TestHost.backend();
        memory = ShareMemory.getInstance();
    }

    /**
     * Returns right after the click; the save it starts may still be running, so callers wait for
     * the next intent.
     */
    static TeamNameActivity teamName(String teamId, String name) {
        TeamNameActivity screen = Robolectric.buildActivity(TeamNameActivity.class,
                new Intent().putExtra("team_id", teamId)).setup().get();
        ((EditText) screen.findViewById(R.id.ed_team_name)).setText(name);
        screen.findViewById(R.id.btn_select_team).performClick();
        return screen;
    }

    @Test
    public void favouriteTeamListComesFromTheServerAndAPickOpensTeamName() {
        SelectTeamActivity screen = Robolectric.buildActivity(SelectTeamActivity.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinner);
        // The spinner fills asynchronously from the server, and seven entries are expected.
        assertTrue(TestHost.waitFor(() -> spinner.getCount() == 7));
        assertEquals("Harbour Hawks", spinner.getItemAtPosition(2));
        // Pressing before a choice shows "Select Team" and starts nothing.
        screen.findViewById(R.id.btn_select_team).performClick();
        assertEquals("Select Team", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        spinner.setSelection(2, true);
        // Idling the main looper delivers the selection to the screen before the button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_select_team).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamNameActivity.class.getName(), next.getComponent().getClassName());
        // Spinner position 2 is passed on as team_id "2".
        assertEquals("2", next.getStringExtra("team_id"));
    }

    @Test
    public void teamNameIsRequiredThenSavedAndOpensPlayerSelection() throws Exception {
        JSONObject user = TestHost.post("Auth/signup", "username", "Tara", "email", "t8.tara@x.test",
                "password", "secret9", "country", "pk", "phone", "1", "social", "0").getJSONObject("Data");
        memory.setUserId(user.getString("user_id"));
        // The selected-team flag "False" is what sends a newly named team on to player selection.
        memory.setSelectedTeam("False");
        // An empty name is refused with a toast and no screen starts.
        TeamNameActivity screen = teamName("2", "");
        assertEquals("Enter Team name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.ed_team_name)).setText("Tara XI");
        screen.findViewById(R.id.btn_select_team).performClick();
        assertTrue(TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(TeamSelectionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Tara XI", memory.getUserTeamName());
        // Logging in again returns the account as stored, which shows that both the favourite team
        // and the name were saved.
        JSONObject saved = TestHost.post("Auth/login", "email", "t8.tara@x.test", "password", "secret9").getJSONObject("Data");
        assertEquals("2", saved.getString("user_favourite_team"));
        assertEquals("Tara XI", saved.getString("user_team"));
    }

    @Test
    public void teamNameOpensHomeWhenATeamIsAlreadySelected() throws Exception {
        // This user already has a team, so naming goes straight home.
        TestHost.signedInUserWithTeam("Uma", "t8.uma@x.test");
        TeamNameActivity screen = teamName("5", "Uma Stars");
        assertTrue(TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
