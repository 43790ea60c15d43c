/*
 * Lets the user pick a favourite team from a spinner filled from the back end, then moves on to
 * naming their own team. onCreate sets up the views and progress spinner, then asks TeamsService
 * for the teams. getTeamOject receives the list, dismisses the spinner and fills the dropdown with
 * a prompt row followed by one row per team. Picking a row records its position in idex and, for a
 * real team, stores the team id in ShareMemory. The button only goes on to TeamNameActivity with
 * that id once idex is not zero, and the back key is disabled on this screen.
 */
package com.selvorix.psl.halftech.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.TeamObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.TeamsService;
import com.selvorix.psl.halftech.model.Team;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class SelectTeamActivity extends AppCompatActivity implements View.OnClickListener, TeamObjectInterface {
    Spinner spinner;
    Button btn_select_team;
    TextView h,   h1 , h2 , spinner_txt;
    EditText ed_team_name;
    View spinner_under_view;
    Typeface font_regular, font_bold;
    /**
     * Hold the last picked team; they keep their initial values until a row other than the prompt
     * is chosen.
     */
    String teamId = "" ,teamName = "";
    ArrayList<Team> spinerteamArrayList;
    KProgressHUD progressHUD;

    /**
     * Spinner position of the current choice; 0 is the prompt row, so 0 means nothing is picked
     * yet.
     */
    int idex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        initilization();
        getTeamsFromDB();
    }
    private void getTeamsFromDB(){
        TeamsService teamsService = new TeamsService(this, this,progressHUD);
        teamsService.getTeams();
    }

    private void initilization() {
        progressHUD = KProgressHUD.create(SelectTeamActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // setSoftInputMode replaces the whole mode, so this call takes the place of the ADJUST_PAN
        // value set in onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        spinner_under_view = findViewById(R.id.spinner_under_view);
        ed_team_name = (EditText)findViewById(R.id.ed_team_name);

        h = (TextView) findViewById(R.id.h);
        h1 = (TextView) findViewById(R.id.h1);
        h2 = (TextView) findViewById(R.id.h2);

        spinner = (Spinner)findViewById(R.id.spinner);
        btn_select_team = (Button) findViewById(R.id.btn_select_team);

        btn_select_team.setTypeface(font_bold);
        h.setTypeface(font_bold);
        h1.setTypeface(font_bold);
        h2.setTypeface(font_bold);

        btn_select_team.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_team:
                // Picking the prompt row again later sets idex back to 0, so this check blocks
                // moving on even though teamId still holds the earlier team's id.
                if (idex != 0) {
                    Intent teamNameIntent = new Intent(SelectTeamActivity.this, TeamNameActivity.class);
                    teamNameIntent.putExtra("team_id", teamId);
                    startActivity(teamNameIntent);
                } else {
                    Toast.makeText(this,"Select Team",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * An empty override means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void getTeamOject(ArrayList<Team> teamArrayList) {
        // Dismisses the progress spinner that the service was given.
        progressHUD.dismiss();
        spinerteamArrayList = teamArrayList;
        addTeamsOnSpinner(spinerteamArrayList);

    }
    private void addTeamsOnSpinner(ArrayList<Team> teamArrayList){
        ArrayList<String> teamname = new ArrayList<>();
        teamname.add("Select Your Favorite Team");
        // Row i of the spinner shows team i-1, after the prompt at row 0. With 3 teams the spinner
        // has 4 rows, and row 2 shows teamArrayList.get(1).
        for (int i = 1; i < teamArrayList.size()+1; i++) {
            teamname.add(teamArrayList.get(i-1).getTeamName());
        }
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, teamname);
        teamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(teamAdapter);
        // Selects the prompt and greys its text; the listener is attached only afterwards.
        spinner.setSelection(0,true);
        View v = spinner.getSelectedView();
        ((TextView)v).setTextColor(Color.GRAY);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                idex = position;
                if (position == 0) {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView)view).setText("Select Your Favorite Team");
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    // The same position-1 offset maps the row back to its team.
                    teamId = teamArrayList.get(position-1).getTeamId();
                    teamName = teamArrayList.get(position-1).getTeamName();
                    // The favourite team's id is stored as soon as it is picked, before the user
                    // confirms with the button.
                    ShareMemory.getInstance().setFavouriteTeam(teamId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
}
