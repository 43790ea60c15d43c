/*
 * Loads MatchPlayers for one match id taken from the launching intent through MatchPlayersService,
 * and shows one team's players at a time in a RecyclerView. Two header layouts act as tabs:
 * tapping one highlights it, turns the other white, shows that team's full name and swaps in a new
 * MatchPlayersAdapter over that team's list. Every successful load, whether it comes from
 * onCreate, try-again or the 2.5-second delayed pull-to-refresh, resets the screen to team 1. The
 * matchPlayers field is shared by the tab handlers, which do nothing until it is set, and by
 * error, which keeps the offline notice hidden once data is shown.
 */
package com.selvorix.psl.halftech.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.MatchPlayersService;
import com.selvorix.psl.halftech.adapter.MatchPlayersAdapter;
import com.selvorix.psl.halftech.model.MatchPlayers;
import com.kaopiz.kprogresshud.KProgressHUD;

public class FextureTeamPlayersActivity extends AppCompatActivity implements View.OnClickListener, FextureResultInterface, ErrorInterface {

    Context context;
    Typeface font_regular, font_bold;
    KProgressHUD progressHUD;
    SwipeRefreshLayout swipe_to_refresh;
    TextView no_internet, btn_try_again;

    RecyclerView players_recycler_view;
    RecyclerView.LayoutManager mLayoutManager;
    MatchPlayersAdapter matchPlayersAdapter;
    ImageView team1_logoImage, team2_logoImage;
    TextView tv_player, tv_player_value, team1_name, team2_name;
    TextView tv_team_full_name;
    TextView toolbar_team1_name, toolbar_team2_name;
    LinearLayout back_layout, tab_layout_team;

    /**
     * Filled from the intent extras. matchId is what every fetch sends to the service, and it
     * stays null when the activity starts without extras.
     */
    String matchId, team1_nick_name, team2_nick_name, team2_logo, team1_logo;
    RelativeLayout team1_layout, team2_layout;
    ViewPager view_pager;

    /**
     * Null until the first successful load; it guards the tab clicks and decides what error
     * displays.
     */
    MatchPlayers matchPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fexture_team);
        context = this;
        getSupportActionBar().hide();
        // getExtras returns null when the intent carries no extras, and then all five strings stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("match_id");
            team1_nick_name = bundle.getString("team1_nick_name");
            team2_nick_name = bundle.getString("team2_nick_name");
            team2_logo = bundle.getString("team2_logo");
            team1_logo = bundle.getString("team1_logo");
        }

        // Must run before the fetch because it creates progressHUD, which the service receives;
        // with the calls reversed the service would get a null spinner.
        initilization();

        getTeamPlayersFromDB();
    }

    private void getTeamPlayersFromDB() {
        MatchPlayersService matchPlayersService = new MatchPlayersService(this, FextureTeamPlayersActivity.this, progressHUD, this);
        matchPlayersService.getMatchPlayers(matchId);
    }

    private void initilization() {

        font_regular = Typeface.createFromAsset(context.getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(context.getAssets(), "fonts/lineto-brown-bold.ttf");

        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        swipe_to_refresh = findViewById(R.id.swipe_to_refreshTeam);

        no_internet = findViewById(R.id.no_internet);
        btn_try_again = findViewById(R.id.btn_try_again);

        tv_player = findViewById(R.id.tv_player);
        tv_player_value = findViewById(R.id.tv_player_value);

        players_recycler_view = findViewById(R.id.team_players_RV);
        mLayoutManager = new LinearLayoutManager(this);
        players_recycler_view.setLayoutManager(mLayoutManager);

        team1_layout = findViewById(R.id.team1_layout);
        team2_layout = findViewById(R.id.team2_layout);

        team1_name = findViewById(R.id.team1_name);
        team2_name = findViewById(R.id.team2_name);

        team1_logoImage = findViewById(R.id.team1_logo);
        team2_logoImage = findViewById(R.id.team2_logo);

        tv_team_full_name = findViewById(R.id.tv_team_full_name);

        tv_player.setTypeface(font_regular);
        tv_player_value.setTypeface(font_regular);

        team2_name.setTypeface(font_bold);
        team1_name.setTypeface(font_bold);

        tv_team_full_name.setTypeface(font_bold);

        toolbar_team1_name = findViewById(R.id.toolbar_team1_name);
        toolbar_team2_name = findViewById(R.id.toolbar_team2_name);

        tab_layout_team = findViewById(R.id.tab_layout_team);
        view_pager = findViewById(R.id.view_pager);

        back_layout = findViewById(R.id.back_layout);
        // This activity is the single click listener for back, both team tabs and retry, and
        // onClick tells them apart by view id.
        back_layout.setOnClickListener(this);
       team1_layout.setOnClickListener(this);
       team2_layout.setOnClickListener(this);
       btn_try_again.setOnClickListener(this);

        swiptoRefreshMethod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:

                onBackPressed();

                break;

            case R.id.btn_try_again:
                getTeamPlayersFromDB();
                break;
            case R.id.team1_layout:
                // A tab tap before the first load has no data to show and is ignored.
                if (matchPlayers != null) {
                    // The tapped tab gets the highlight colour and the other goes white, so only
                    // one header looks selected.
                    team1_layout.setBackgroundColor(Color.parseColor("#02C852"));
                    team2_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    tv_team_full_name.setText(matchPlayers.getTeam1Name());

                    // The adapter is built directly over team1PlayersList and replaces whatever
                    // list was shown before.
                    matchPlayersAdapter = new MatchPlayersAdapter(FextureTeamPlayersActivity.this, matchPlayers.team1PlayersList);
                    players_recycler_view.setAdapter(matchPlayersAdapter);
                }

                break;

            case R.id.team2_layout:
                if (matchPlayers != null) {
                    team2_layout.setBackgroundColor(Color.parseColor("#02C852"));
                    team1_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    tv_team_full_name.setText(matchPlayers.getTeam2Name());

                    matchPlayersAdapter = new MatchPlayersAdapter(FextureTeamPlayersActivity.this, matchPlayers.team2PlayersList);
                    players_recycler_view.setAdapter(matchPlayersAdapter);
                }

                break;
        }
    }

    @Override
    public void getFextureResultObject(Object object) {
        // The cast relies on MatchPlayersService delivering a MatchPlayers; any other type throws
        // ClassCastException.
        matchPlayers = (MatchPlayers) object;

        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);
        // The tab labels come from the response's nick names, not from the intent extras.
        team1_name.setText(matchPlayers.getTeam1_nick_name());
        team2_name.setText(matchPlayers.getTeam2_nick_name());

        // Glide loads both logos asynchronously from the URLs returned by the getters, tied to
        // this activity's context.
        Glide.with(context).load(matchPlayers.getTeam1Logo()).into(team1_logoImage);
        Glide.with(context).load(matchPlayers.getTeam2Logo()).into(team2_logoImage);

        // Each successful load resets the view to team 1, header colours included.
        team1_layout.setBackgroundColor(Color.parseColor("#02C852"));
        team2_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_team_full_name.setText(matchPlayers.getTeam1Name());

        matchPlayersAdapter = new MatchPlayersAdapter(FextureTeamPlayersActivity.this, matchPlayers.team1PlayersList);
        players_recycler_view.setAdapter(matchPlayersAdapter);

    }

    @Override
    public void error(String error) {
        // Only the "Internet" string is handled. A failure after a good load keeps the loaded
        // teams visible, and a failure before any load shows the message and retry button.
        if(error.equals("Internet")){
            if(matchPlayers!=null){
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);
            }
            else {
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);
            }
        }
    }

    private void swiptoRefreshMethod() {

        swipe_to_refresh.setColorSchemeResources(R.color.colorDarkYellow, R.color.colorGreen, R.color.colorLBlue);
        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back stays disabled during the 2500 ms wait before the reload, and the indicator
                // is turned off as soon as the request is issued.
                back_layout.setEnabled(false);
                swipe_to_refresh.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getTeamPlayersFromDB();

                        back_layout.setEnabled(true);
                        swipe_to_refresh.setRefreshing(false);
                    }
                }, 2500);
            }
        });

    }
}
