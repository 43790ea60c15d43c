/*
 * Reads the league's id and name from the starting intent and asks LeagueUsersService for that
 * league's members, with this activity as the callback, then shows them in a list once the reply
 * arrives. The reply builds a new adapter and only then reveals the search box. Each change to the
 * search text goes to that adapter's filter, which narrows the list by user or team name. The back
 * control returns to the previous screen.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.LeagueUsersService;
import com.selvorix.psl.halftech.adapter.LeagueUserAdapter;
import com.selvorix.psl.halftech.model.LeagueUsers;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Shows the members of one of the user's leagues, with a search box that filters them by name.
 */
public class LeagueUsersActivity extends AppCompatActivity implements FextureResultInterface, View.OnClickListener {
    Typeface font_regular, font_bold;
    KProgressHUD progressHUD;
    TextView toolbar_txt;
    RecyclerView league_user_RV;
    LeagueUserAdapter leagueUserAdapter;
    LeagueUsers leagueUsers;
    RecyclerView.LayoutManager mLayoutManager;
    SearchView searchView;
    LinearLayout back_layout;
    /**
     * A single space, not an empty string, is sent as the league id when the intent carries no
     * extras; if extras exist but lack a key, getString returns null and replaces this default.
     */
    String leagueID = " ", leagueName = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_league_members);
        // Panning moves the window instead of shrinking it when the keyboard opens for the search
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        initilization();
        getLeagueUsersFormDB();
    }

    private void initilization() {
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        toolbar_txt = (TextView) findViewById(R.id.toolbar_txt);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            leagueID = bundle.getString("league_id");
            leagueName = bundle.getString("league_name");
            toolbar_txt.setText(leagueName);
        }

        // Built once here and handed to the service for the request; setCancellable lets Back
        // dismiss it.
        progressHUD = KProgressHUD.create(LeagueUsersActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        toolbar_txt.setTypeface(font_bold);

        searchView = (SearchView) findViewById(R.id.search_members);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);

        league_user_RV = (RecyclerView) findViewById(R.id.league_user_RV);
        mLayoutManager = new LinearLayoutManager(this);
        league_user_RV.setLayoutManager(mLayoutManager);
        back_layout.setOnClickListener(this);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed search view opens its text field, not just
                // tapping the icon.
                searchView.onActionViewExpanded();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The search view is shown only once the members (and so the adapter) have arrived.
                leagueUserAdapter.getFilter().filter(query);
                return false;
            }
        });
    }

    private void getLeagueUsersFormDB() {
        LeagueUsersService leagueUsersService = new LeagueUsersService(this, this, progressHUD);
        leagueUsersService.getLeagueUsers(leagueID);
    }

    @Override
    public void getFextureResultObject(Object object) {
        // The service must hand back a LeagueUsers here, because any other type fails the cast.
        leagueUsers = (LeagueUsers) object;
        leagueUserAdapter = new LeagueUserAdapter(leagueUsers.leagueMembers, LeagueUsersActivity.this);
        league_user_RV.setAdapter(leagueUserAdapter);
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // The back control acts like the system Back key.
                onBackPressed();
                break;
        }
    }
}
