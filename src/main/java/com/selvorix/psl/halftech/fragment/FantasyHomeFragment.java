/*
 * Shows the fantasy home screen: the user's score, a list of league leaders, and links to other
 * fantasy screens. onCreateView builds the view and requests league data from MyLeagueService with
 * this fragment as MyLeagueInterface. getMyLeagueObject saves the user's points to ShareMemory,
 * shows them and replaces the leaders adapter. The fetch repeats from onResume, and through a
 * detach and attach whenever setUserVisibleHint reports the fragment visible. A click on the
 * league name is forwarded to the host activity.
 */
package com.selvorix.psl.halftech.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.MyLeagueInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.MyLeagueService;
import com.selvorix.psl.halftech.activities.CreateLeagueActivity;
import com.selvorix.psl.halftech.activities.DailyPrizeLeagueActivity;
import com.selvorix.psl.halftech.activities.FextureResultsActivity;
import com.selvorix.psl.halftech.activities.HelpActivity;
import com.selvorix.psl.halftech.activities.MyTeamActivity;
import com.selvorix.psl.halftech.adapter.MyLeagueAdapter;
import com.selvorix.psl.halftech.fragment.interfaces.FantasytoHomeActivityInterface;
import com.selvorix.psl.halftech.model.MyLeague;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class FantasyHomeFragment extends Fragment implements MyLeagueInterface,View.OnClickListener{

    TextView tv,tv_league,tv_pos,league_name,overall_points,your_score,tv_join_prize_league,tv_fpsl,
            tv_my_team,tv_fexture_result,tv_join_create_league,tv_help;
    Typeface font_regular,font_bold;
    RecyclerView league_recycler_view;
    MyLeagueAdapter myLeagueAdapter;
    KProgressHUD progressHUD;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<MyLeague.Leader> leaderArrayList = new ArrayList<>();
    FantasytoHomeActivityInterface fantasytoHomeActivityInterface;

    /**
     * The host must implement FantasytoHomeActivityInterface. Otherwise attaching throws
     * IllegalArgumentException at once, rather than failing later on the league-name click.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (!(activity instanceof FantasytoHomeActivityInterface )) throw new IllegalArgumentException("Containing activity must implement OnSearchListener interface");
        fantasytoHomeActivityInterface  = (FantasytoHomeActivityInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fantasy_home, container, false);

        initilization(view);
        getMyleague();

        // Shows the score cached in ShareMemory from an earlier response until the new one
        // arrives; with nothing cached it shows "0".
        if(!TextUtils.isEmpty(ShareMemory.getInstance().getUserScore()))
            your_score.setText(ShareMemory.getInstance().getUserScore());
        else
            your_score.setText("0");

        return view;
    }

    private void getMyleague() {
        // A new service is made per request; its result comes back to getMyLeagueObject on this
        // fragment.
        MyLeagueService myLeagueService = new MyLeagueService(this,getContext(),progressHUD);
        myLeagueService.getMyLeague();
    }

    /**
     * Hides the host's action bar and registers this fragment as click listener for six labels.
     * Overall points are set to "-" here and not changed elsewhere in this class.
     */
    private void initilization(View view) {
        progressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ((AppCompatActivity)getActivity()).getSupportActionBar() .hide();
        font_regular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/lineto-brown-bold.ttf");

        tv_join_prize_league = (TextView)view.findViewById(R.id.tv_join_prize_league);
        tv = (TextView)view.findViewById(R.id.tv);
        tv_fpsl = (TextView)view.findViewById(R.id.tv_fpsl);
        tv_pos = (TextView)view.findViewById(R.id.tv_pos);
        tv_league = (TextView)view.findViewById(R.id.tv_league);
        league_name = (TextView)view.findViewById(R.id.league_name);
        league_recycler_view = (RecyclerView)view.findViewById(R.id.league_recycler_view);
        mLayoutManager = new LinearLayoutManager(getContext());
        league_recycler_view.setLayoutManager(mLayoutManager);
        overall_points = (TextView)view.findViewById(R.id.overall_points);
        your_score = (TextView)view.findViewById(R.id.your_score);
        tv_my_team = (TextView)view.findViewById(R.id.tv_my_team);
        tv_fexture_result = (TextView)view.findViewById(R.id.tv_fexture_result);
        tv_join_create_league = (TextView)view.findViewById(R.id.tv_join_create_league);
        tv_help = (TextView)view.findViewById(R.id.tv_help_rule);

        tv_join_prize_league.setTypeface(font_bold);
        tv_fpsl.setTypeface(font_bold);
        tv_join_create_league.setTypeface(font_bold);
        tv_fexture_result.setTypeface(font_bold);
        tv_my_team.setTypeface(font_bold);
        your_score.setTypeface(font_bold);
        tv_help.setTypeface(font_bold);

        overall_points.setTypeface(font_regular);
        overall_points.setText("-");
        tv.setTypeface(font_regular);
        tv_pos.setTypeface(font_regular);
        tv_league.setTypeface(font_regular);

        league_name.setTypeface(font_bold);

        tv_help.setOnClickListener(this);
        tv_join_create_league.setOnClickListener(this);
        tv_fexture_result.setOnClickListener(this);
        tv_my_team.setOnClickListener(this);
        league_name.setOnClickListener(this);
        tv_join_prize_league.setOnClickListener(this);
    }

    @Override
    public void getMyLeagueObject(MyLeague myLeague) {
        // Saved first so a later onCreateView can show it before its own request completes.
        ShareMemory.getInstance().setUserScore(myLeague.getUser_point());

        your_score.setText(ShareMemory.getInstance().getUserScore());

        // The field is replaced by the response's list, not appended to, so each response shows
        // only its own leaders.
        leaderArrayList = myLeague.leaderArrayList;
        setMyLeaguAdapter(leaderArrayList);
    }



    /**
     * A new adapter is built for each response instead of updating the previous one.
     */
    private void setMyLeaguAdapter(ArrayList<MyLeague.Leader> leaderArrayList) {
        myLeagueAdapter = new MyLeagueAdapter(getContext(),leaderArrayList);
        league_recycler_view.setAdapter(myLeagueAdapter);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each label starts its own activity; only the league name goes through the host interface
        // instead.
        switch (v.getId()) {

            case R.id.tv_help_rule:
                i = new Intent(getContext(),HelpActivity.class);
                startActivity(i);
                break;

            case R.id.tv_join_create_league:
                i = new Intent(getContext(),CreateLeagueActivity.class);
                startActivity(i);
                break;

            case R.id.tv_fexture_result:
                i = new Intent(getContext(),FextureResultsActivity.class);
                startActivity(i);
                break;

            case R.id.tv_my_team:
                 i = new Intent(getContext(),MyTeamActivity.class);
                startActivity(i);
                break;

            case R.id.league_name:
                fantasytoHomeActivityInterface.LeageNameButtonClick();
                break;

            case R.id.tv_join_prize_league:
                i = new Intent(getContext(),DailyPrizeLeagueActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and attaching destroys and recreates this fragment's view. That runs
        // onCreateView again, so the league data is fetched anew each time the fragment becomes
        // visible.
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreateView on first display, so the first showing issues
        // two league requests.
        getMyleague();
    }
}
