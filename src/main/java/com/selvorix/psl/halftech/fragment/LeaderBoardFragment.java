/*
 * Shows the leaderboard in a list, with a search box, pull-to-refresh and a retry button for when
 * there is no connection. A new LeaderBoardService is created and asked for the board when the
 * view is created, on retry and on refresh, and this fragment is passed in as both its data
 * listener and its error listener. A received board replaces the list adapter, and typing in the
 * search box filters that adapter. The error callback decides between two states, offline message
 * with retry or list with search, depending on whether a board has already arrived.
 */
package com.selvorix.psl.halftech.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.LeaderBoardInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.LeaderBoardService;
import com.selvorix.psl.halftech.adapter.LeaderBoardAdapter;
import com.selvorix.psl.halftech.model.LeaderBoard;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Acts as its own data callback, error callback and click listener, so the service and the retry
 * button report straight back into this fragment's fields.
 */
public class LeaderBoardFragment extends Fragment implements LeaderBoardInterface, ErrorInterface, View.OnClickListener {

    private boolean loading = true;
    LinearLayoutManager mLayoutManager;

    KProgressHUD progressHUD;
    RecyclerView leader_board_RV;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LeaderBoardAdapter leaderBoardAdapter;
    SwipeRefreshLayout swipeToRefresh;
    SearchView searchView;
    TextView pos, txt, txt1, h, no_internet;
    Typeface font_bold, font_regular;
    Button btn_try_again;

    public LeaderBoardFragment() {
        // Required empty public constructor
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);

        // Binding comes first because the service is handed progressHUD and the callbacks touch
        // no_internet, btn_try_again, searchView and the list, all of which must already be bound.
        initilization(view);
        getLeaderBoardData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void getLeaderBoardData() {

        // The fragment is passed twice, once as the LeaderBoardInterface that receives the board
        // and once as the ErrorInterface; the HUD goes in as well.
        LeaderBoardService leaderBoardService = new LeaderBoardService(getContext(), this, progressHUD, this);
        leaderBoardService.getLeaderBoard();

    }

    private void initilization(View view) {

        // The HUD is only configured here and is dismissed in getLeaderBoardObject once a board
        // arrives.
        this.progressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        searchView = (SearchView) view.findViewById(R.id.search);
        no_internet = (TextView) view.findViewById(R.id.no_internet);
        btn_try_again = (Button) view.findViewById(R.id.btn_try_again);
        // Fonts are read from assets each time the view is created; the bold one goes to the
        // heading h and the regular one to pos, txt and txt1.
        font_regular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/lineto-brown-bold.ttf");
        h = (TextView) view.findViewById(R.id.h);
        pos = (TextView) view.findViewById(R.id.pos);
        txt = (TextView) view.findViewById(R.id.txt);
        txt1 = (TextView) view.findViewById(R.id.txt1);
        swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        leader_board_RV = (RecyclerView) view.findViewById(R.id.leader_board_RV);

        mLayoutManager = new LinearLayoutManager(getContext());
        leader_board_RV.setLayoutManager(mLayoutManager);

        h.setTypeface(font_bold);
        txt.setTypeface(font_regular);
        txt1.setTypeface(font_regular);
        pos.setTypeface(font_regular);
        // onActionViewExpanded opens the text field, so a tap anywhere on the SearchView starts
        // editing rather than only a tap on its icon.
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
            public boolean onQueryTextChange(String newText) {
                // Every keystroke refilters the adapter's current list, once one has loaded.
                // Returning false keeps the SearchView's default handling.
                if (leaderBoardAdapter != null) {
                    leaderBoardAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        swipeToRefresh.setColorSchemeResources(R.color.colorDarkYellow,
                R.color.colorGreen,
                R.color.colorLBlue);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(true);
                // The spinner is shown, and after 2000 ms the board is requested again and the
                // spinner is stopped straight away, so it stops when the request is sent rather
                // than when the new board arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLeaderBoardData();
                        swipeToRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        leader_board_RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        }
                    }
                }
            }
        });

        btn_try_again.setOnClickListener(this);
    }

    /**
     * Last board received; error() treats a non-null value as data already on screen.
     */
    LeaderBoard mleaderBoard;

    @Override
    public void getLeaderBoardObject(LeaderBoard leaderBoard) {

        // Success hides the offline text and retry button and shows the search box, undoing what
        // error() sets when nothing has loaded.
        mleaderBoard = leaderBoard;
        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);
        searchView.setVisibility(View.VISIBLE);
        // Each load builds a new adapter over the received list and replaces the old one; the
        // search listener filters whichever adapter is current at the time.
        leaderBoardAdapter = new LeaderBoardAdapter(getContext(), mleaderBoard.leaderBoardArrayList);
        leader_board_RV.setAdapter(leaderBoardAdapter);
        progressHUD.dismiss();
    }

    @Override
    public void error(String error) {
        // Only the "Internet" error string changes the screen; any other message is ignored. If an
        // earlier board is kept, the list and search stay visible; if none has arrived, search is
        // hidden and the offline text and retry button are shown.
        if (error.equals("Internet")) {
            if (mleaderBoard != null) {
                searchView.setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);
            } else {
                searchView.setVisibility(View.INVISIBLE);
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the retry button is registered with this listener, so a tap repeats the fetch.
        switch (v.getId()) {
            case R.id.btn_try_again:
                getLeaderBoardData();
                break;
        }
    }
}
