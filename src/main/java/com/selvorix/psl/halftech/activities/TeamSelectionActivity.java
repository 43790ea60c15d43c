/*
 * Builds an eleven-player team across four category tabs: batsmen, bowlers, all-rounders and one
 * wicket keeper. onCreate prepares the views and progress dialog, starts the player request, then
 * builds the tabs. getPlayerObject receives the loaded Players, seeds one selection list per
 * category from players flagged as selected, and fills the batsman list. Each tab change rebuilds
 * the RecyclerView adapter with that category's list and gives it this activity as the selection
 * callback; playerSelectClickInterface swaps in the new list and updates the tab counter. The
 * confirm button is enabled only at exactly 3 batsmen, 3 bowlers, 4 all-rounders and 1 keeper, and
 * then passes the merged list to SelectCaptainActivity.
 */
package com.selvorix.psl.halftech.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.PlayerSelectClickIterface;
import com.selvorix.psl.halftech.Interfaces.PlayersObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.PlayersService;
import com.selvorix.psl.halftech.adapter.PlayersAdapter;
import com.selvorix.psl.halftech.model.Players;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class TeamSelectionActivity extends AppCompatActivity implements View.OnClickListener,
        PlayersObjectInterface, PlayerSelectClickIterface, ErrorInterface {

    /**
     * Static and public, so the value is shared beyond this instance; it is parsed from the loaded
     * user budget and shown after each selection change.
     */
    public static int budget = 0;

    /**
     * Taken from the "hasTeam" intent extra and passed unchanged to every adapter; stays empty
     * when the activity is started without extras.
     */
    String hasTeam = "";

    RecyclerView.LayoutManager mLayoutManager;
    public TabLayout tablayout;
    ViewPager view_pager;
    TabLayout.Tab BatsmanTab, BowlerTab, AllRounderTab, KipperTab;
    RecyclerView players_recycler_view;

    TextView transfer_txt, h, budget_txt, tv_player_catagry, tv_player, tv_team,tv_player_value, tv_transfer_value, tv_budget_value;
    TextView tv_budget_total_value;

    TextView no_internet;
    Button btn_try_again;

    PlayersAdapter playersAdapter;
    Button btn_conform;

    /**
     * Rebuilt from the four category lists on every confirm click; public so it can be read
     * outside the class.
     */
    public ArrayList<Players.SuportsPlayer> myTeamList = new ArrayList<>();
    /**
     * One list per category holds the current picks; each is cleared on load and replaced by the
     * adapter's list when a selection callback arrives for that category.
     */
    ArrayList<Players.SuportsPlayer> selected_batsmanList = new ArrayList<>();
    ArrayList<Players.SuportsPlayer> selected_bowlerList = new ArrayList<>();
    ArrayList<Players.SuportsPlayer> selected_allrounderList = new ArrayList<>();
    ArrayList<Players.SuportsPlayer> selected_keeper = new ArrayList<>();


    Typeface font_regular, font_bold;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    Players players;

    KProgressHUD progressHUD;

    /**
     * Records which category's adapter is showing, so the selection callback knows which list to
     * replace.
     */
    SelectedCatagry selectedCatagry;

    Context context;

    public enum SelectedCatagry {
        BAT, BALL, ALLROUNDER, KEEPER
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_team_selection);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getSupportActionBar().hide();

        context = this;

        // Must run before the request because it creates the progress dialog handed to
        // PlayersService and the views the response fills.
        initilzation();
        getPlaylistFromDB();
        // Creates the tabs whose labels populateArrayes later updates with selection counts.
        setTabLayout();

    }

    private void getPlaylistFromDB() {
        // The activity is passed as context and as the player and error callbacks, so results
        // arrive in getPlayerObject and failures in error.
        PlayersService playersService = new PlayersService(this, this, progressHUD, this);
        playersService.getAllPlayers();
    }

    private void initilzation() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hasTeam = bundle.getString("hasTeam");
        }

        // Cancellable spinner that getPlayerObject dismisses once players arrive.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Starts on batsmen, matching the first tab.
        selectedCatagry = SelectedCatagry.BAT;

        no_internet = findViewById(R.id.no_internet);
        btn_try_again = findViewById(R.id.btn_try_again);

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        tv_player_catagry = findViewById(R.id.tv_player_catagry);
        tv_player_catagry.setTypeface(font_bold);

        players_recycler_view = findViewById(R.id.players_recycler_view);
        mLayoutManager = new LinearLayoutManager(TeamSelectionActivity.this);
        players_recycler_view.setLayoutManager(mLayoutManager);

        transfer_txt = findViewById(R.id.transfer_txt);
        transfer_txt.setTypeface(font_bold);

        h = findViewById(R.id.h);
        h.setTypeface(font_bold);

        budget_txt = findViewById(R.id.budget_txt);
        budget_txt.setTypeface(font_bold);

        tv_player = findViewById(R.id.tv_player);
        tv_player.setTypeface(font_regular);

        tv_team = findViewById(R.id.tv_team);
        tv_team.setTypeface(font_regular);

        tv_player_value = findViewById(R.id.tv_player_value);
        tv_player_value.setTypeface(font_regular);

        btn_conform = findViewById(R.id.btn_conform);
        btn_conform.setTypeface(font_bold);


        tv_budget_total_value = findViewById(R.id.tv_budget_total_value);
        tv_budget_value = findViewById(R.id.tv_budget_value);
        tv_transfer_value = findViewById(R.id.tv_transfer_value);
        tablayout = findViewById(R.id.tab_layout_team);
        view_pager = findViewById(R.id.view_pager);

        tv_transfer_value.setTypeface(font_bold);
        tv_budget_total_value.setTypeface(font_bold);
        tv_budget_value.setTypeface(font_bold);

        fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry, including the bottom one, so no earlier fragment state
        // remains.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction = fragmentManager.beginTransaction();

        btn_conform.setOnClickListener(this);
        btn_try_again.setOnClickListener(this);
    }

    private void setTabLayout() {
        BatsmanTab = tablayout.newTab();
        BowlerTab = tablayout.newTab();
        AllRounderTab = tablayout.newTab();
        KipperTab = tablayout.newTab();

        BatsmanTab.setIcon(R.drawable.bat);
        BowlerTab.setIcon(R.drawable.ball);
        AllRounderTab.setIcon(R.drawable.batball);
        KipperTab.setIcon(R.drawable.glove);

        // Insertion order fixes positions 0 to 3, which onTabSelected maps to BAT, BALL,
        // ALLROUNDER and KEEPER.
        tablayout.addTab(BatsmanTab, 0);
        tablayout.addTab(BowlerTab, 1);
        tablayout.addTab(AllRounderTab, 2);
        tablayout.addTab(KipperTab, 3);

        tablayout.setupWithViewPager(view_pager);

        // This selection happens before the listener is attached, so it does not build an adapter;
        // getPlayerObject fills the batsman list once data arrives.
        tablayout.getTabAt(0).select();

        // Keeps the tab strip in step with swipes on the pager.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                view_pager.setCurrentItem(tab.getPosition());

                // Maps the selected position to a category: tapping the third tab gives position
                // 2, so ALLROUNDER is stored and the all-rounder adapter is built. pupulateAdater
                // returns early if players are not loaded yet.
                if(tablayout.getSelectedTabPosition()==0){

                    selectedCatagry = SelectedCatagry.BAT;
                    pupulateAdater(selectedCatagry);

                } else if(tablayout.getSelectedTabPosition()==1){

                    selectedCatagry = SelectedCatagry.BALL;
                    pupulateAdater(selectedCatagry);

                } else if(tablayout.getSelectedTabPosition()==2){

                    selectedCatagry = SelectedCatagry.ALLROUNDER;
                    pupulateAdater(selectedCatagry);


                } else if(tablayout.getSelectedTabPosition()==3){

                    selectedCatagry = SelectedCatagry.KEEPER;
                    pupulateAdater(selectedCatagry);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Creates a new adapter for each category switch and hands it that category's selection list,
     * so picks survive tab changes. Until players are loaded it does nothing.
     */
    private void pupulateAdater(SelectedCatagry selectedCatagry) {
        if (players == null) {
            return;
        }

        switch(selectedCatagry) {

            case BAT:

                tv_player_catagry.setText("Batsmans");

                // The adapter receives this category's selection list itself, not a copy made
                // here, together with the user's transfer value and the hasTeam flag.
                playersAdapter = new PlayersAdapter(TeamSelectionActivity.this, players.batsmanList, players.userTransfers, this, selectedCatagry,selected_batsmanList, hasTeam);
                players_recycler_view.setAdapter(playersAdapter);

                break;

            case BALL:

                tv_player_catagry.setText("Bowlers");

                playersAdapter = new PlayersAdapter(TeamSelectionActivity.this, players.bowlerList, players.userTransfers, this, selectedCatagry,selected_bowlerList, hasTeam);
                players_recycler_view.setAdapter(playersAdapter);

                break;

            case ALLROUNDER:

                tv_player_catagry.setText("All Rounders");

                playersAdapter = new PlayersAdapter(TeamSelectionActivity.this, players.allRounderList, players.userTransfers, this,  selectedCatagry, selected_allrounderList, hasTeam);
                players_recycler_view.setAdapter(playersAdapter);

                break;

            case KEEPER:

                tv_player_catagry.setText("Wicket Keepers");

                playersAdapter = new PlayersAdapter(TeamSelectionActivity.this, players.keeperlist, players.userTransfers, this,  selectedCatagry, selected_keeper, hasTeam);
                players_recycler_view.setAdapter(playersAdapter);

                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_conform:

                //GOTO CAPTAIN PAGE

                myTeamList.clear();

                // The merged list is ordered batsmen, bowlers, all-rounders, then the keeper.
                // Clearing it first stops repeat confirms from adding duplicates.
                myTeamList.addAll(selected_batsmanList);
                myTeamList.addAll(selected_bowlerList);
                myTeamList.addAll(selected_allrounderList);
                myTeamList.addAll(selected_keeper);

                Intent captainIntent = new Intent(TeamSelectionActivity.this, SelectCaptainActivity.class);
                // Sent as a Serializable extra under "mylist", so the player objects must be
                // serializable for the captain screen to receive them.
                captainIntent.putExtra("mylist", myTeamList);
                startActivity(captainIntent);

                break;

            case R.id.btn_try_again:

                // Repeats the same request; the response or error callback updates the screen
                // again.
                getPlaylistFromDB();

                break;
        }
    }

    @Override
    public void getPlayerObject(Players loadedPlayers) {

        progressHUD.dismiss();

        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);

        // Lists are cleared before reseeding so a retry or repeated load does not double the
        // picks.
        selected_allrounderList.clear();
        selected_batsmanList.clear();
        selected_bowlerList.clear();
        selected_keeper.clear();

        players = loadedPlayers;

        populateArrayes(loadedPlayers);

        // An empty budget string leaves the previous static budget untouched. Otherwise it is
        // parsed as a whole number, for example "500" becomes 500.
        if (!players.getUserBudget().isEmpty()) {
            budget = Integer.parseInt(players.getUserBudget());
        }

        tv_transfer_value.setText(players.getUserTransfers());
        tv_budget_value.setText(players.getUserBudget());

        // Only the batsman tab is rebuilt here; any other selected tab gets its adapter on the
        // next tab selection.
        if(tablayout.getSelectedTabPosition()==0){

            selectedCatagry = SelectedCatagry.BAT;
            pupulateAdater(selectedCatagry);

        }

    }

    private void populateArrayes(Players loadedPlayers) {


        //=========BATSMAN LIST ======================================//

        for (Players.SuportsPlayer batsman: loadedPlayers.batsmanList) {
            // A flag of "1" marks a player already in the user's saved team, so that player starts
            // selected.
            if (batsman.getIsSelected().equals("1")) {
                selected_batsmanList.add(batsman);
            }
        }


        //=========BOWLERS LIST ====================================//

        for (Players.SuportsPlayer bowlers: loadedPlayers.bowlerList) {
            if (bowlers.getIsSelected().equals("1")) {
                selected_bowlerList.add(bowlers);
            }
        }


        //=========ALL ROUNDERS ====================================//


        for (Players.SuportsPlayer allRounders: loadedPlayers.allRounderList) {
            if (allRounders.getIsSelected().equals("1")) {
                selected_allrounderList.add(allRounders);
            }
        }


        //=========KEEPERS ====================================//

        for (Players.SuportsPlayer keepers: loadedPlayers.keeperlist) {
            if (keepers.getIsSelected().equals("1")) {
                selected_keeper.add(keepers);
            }
        }


        // Labels read picked over required; for example, two saved batsmen show "2/3".
        BatsmanTab.setText(selected_batsmanList.size() + "/3");
        BowlerTab.setText(selected_bowlerList.size() + "/3");
        AllRounderTab.setText(selected_allrounderList.size() + "/4");
        KipperTab.setText(selected_keeper.size() + "/1");

        checkTeamMember();
    }

    @Override
    public void playerSelectClickInterface(ArrayList<Players.SuportsPlayer> selectedPlayers) {

        // The callback carries no category, so the target list is chosen by selectedCatagry, which
        // matches the adapter built on the last tab change.
        switch(selectedCatagry) {

            case BAT:

                // The reference is replaced, so this field now shares the adapter's list and later
                // tab switches pass that same list back in.
                selected_batsmanList = selectedPlayers;

                // Shows the current static budget; this method does not change the value.
                tv_budget_value.setText(budget + "");
                // The icon is set again along with the text, so the tab keeps both.
                BatsmanTab.setIcon(R.drawable.bat).setText(selected_batsmanList.size() + "/3");

                break;

            case BALL:

                selected_bowlerList = selectedPlayers;

                tv_budget_value.setText(budget + "");
                BowlerTab.setIcon(R.drawable.ball).setText(selected_bowlerList.size() + "/3");
                break;

            case ALLROUNDER:

                selected_allrounderList = selectedPlayers;

                tv_budget_value.setText(budget + "");
                AllRounderTab.setIcon(R.drawable.batball).setText(selected_allrounderList.size() + "/4");

                break;

            case KEEPER:
                selected_keeper = selectedPlayers;
                tv_budget_value.setText(budget + "");
                KipperTab.setIcon(R.drawable.glove).setText(selected_keeper.size() + "/1");

                break;

        }
            // Re-evaluated after every change so the confirm button follows the counts.
            checkTeamMember();

    }

    private void checkTeamMember() {

        // Requires exact counts, 3+3+4+1 = 11 players; for example 3, 3, 3, 1 leaves the button
        // disabled.
        if (selected_batsmanList.size() == 3 && selected_bowlerList.size() == 3 && selected_allrounderList.size() == 4 && selected_keeper.size() == 1) {
            btn_conform.setEnabled(true);
        } else {
            btn_conform.setEnabled(false);
        }
    }


    @Override
    public void error(String error) {

        // Only the "Internet" error is handled; any other message leaves the screen unchanged.
        if (error.equals("Internet")) {

            // When players are already loaded, the existing list stays in view and the retry
            // controls stay hidden.
            if (players != null) {
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);

            } else {
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Time of the previous back press in milliseconds; zero before the first press.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;

    @Override
    public void onBackPressed() {

        // Exits only if this press comes within 2000 ms of the last one. A press at 10,000 ms
        // shows the toast and records 10,000; a press at 11,500 ms then exits because 12,000 is
        // later.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();

        } else {
            Toast.makeText(getBaseContext(), "Tap Again To Exit", Toast.LENGTH_SHORT).show();
        }

        // Updated on every press, so a press after the window restarts the two-tap sequence.
        mBackPressed = System.currentTimeMillis();

    }
}
