/*
 * Shows the members of one prize league in a searchable list. onCreate reads the league id and
 * display name from the launching intent, sets up the list and progress spinner, then asks
 * PrizeLeagueUserService for the members of that id. The loaded PrizeLeagueUser comes in through
 * getFextureResultObject, which builds a fresh adapter over its members and makes the search box
 * visible. Each change of the query text then runs that adapter's filter, and the back row calls
 * onBackPressed.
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
import com.selvorix.psl.halftech.WebServices.PrizeLeagueUserService;
import com.selvorix.psl.halftech.adapter.PrizeLeagueUserAdapter;
import com.selvorix.psl.halftech.model.PrizeLeagueUser;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class PrizeLeagueUsersActivity extends AppCompatActivity implements FextureResultInterface, View.OnClickListener {
    Typeface font_regular, font_bold;
    KProgressHUD progressHUD;
    TextView  toolbar_txt;
    RecyclerView league_user_RV;
    PrizeLeagueUserAdapter prizeLeagueUserAdapter;
    PrizeLeagueUser prizeLeagueUser;
    RecyclerView.LayoutManager mLayoutManager;
    SearchView searchView;
    LinearLayout  back_layout;
    /**
     * Both values start as a single space and keep it if the activity opens without extras, so the
     * service request then goes out with " " as the league id.
     */
    String leagueID = " ", leagueName = " ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_league_members);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        toolbar_txt = (TextView)findViewById(R.id.toolbar_txt);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
           leagueID  = bundle.getString("league_id");
           leagueName = bundle.getString("sponser_name");
           toolbar_txt.setText(leagueName);
        }

        // Built before getLeagueUsersFormDB runs, since the service is handed this same instance.
        progressHUD = KProgressHUD.create(PrizeLeagueUsersActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        toolbar_txt.setTypeface(font_bold);

        searchView = (SearchView)findViewById(R.id.search_members);
        back_layout = (LinearLayout)findViewById(R.id.back_layout);

        league_user_RV = (RecyclerView)findViewById(R.id.league_user_RV);
        mLayoutManager = new LinearLayoutManager(this);
        league_user_RV.setLayoutManager(mLayoutManager);
        back_layout.setOnClickListener(this);

        // Called after the RecyclerView has its layout manager, so the result callback can attach
        // an adapter straight away.
        getLeagueUsersFormDB();


        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters whichever adapter the last result created; every keystroke, including
                // clearing the text, reruns the filter with the current query.
                prizeLeagueUserAdapter.getFilter().filter(query);
                return false;
            }
        });
    }

    /**
     * The method returns nothing; the members reach this screen only through
     * getFextureResultObject.
     */
    private void getLeagueUsersFormDB(){
        PrizeLeagueUserService prizeLeagueUserService = new PrizeLeagueUserService(this,this,progressHUD);
        prizeLeagueUserService.getPrizeLeagueUsers(leagueID);
    }
    @Override
    public void getFextureResultObject(Object object) {
         // The object must be a PrizeLeagueUser; any other type throws ClassCastException here.
         prizeLeagueUser = (PrizeLeagueUser)object;
        setLeagueAdapter(prizeLeagueUser.prizeLeagueMembers);
        searchView.setVisibility(View.VISIBLE);

    }

    /**
     * Replaces any previous adapter, so a second result discards the old list and any filter state
     * it held.
     */
    private void setLeagueAdapter(ArrayList<PrizeLeagueUser.PrizeLeagueMembers> prizeLeagueMembers){
        prizeLeagueUserAdapter = new PrizeLeagueUserAdapter(prizeLeagueMembers,PrizeLeagueUsersActivity.this);
        league_user_RV.setAdapter(prizeLeagueUserAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                onBackPressed();
                break;
        }

    }
}
