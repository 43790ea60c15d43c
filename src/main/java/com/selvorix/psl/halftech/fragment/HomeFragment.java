/*
 * Loads the home feed through HomeService and lists it in a RecyclerView. Swipe-to-refresh and a
 * try-again button both repeat the same request. HomeService answers through getHomeObject with
 * the data or through error with a message. The last Home received is kept in mHome, which decides
 * whether an "Internet" error hides or shows the no-connection views.
 */
package com.selvorix.psl.halftech.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.HomeObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.HomeService;
import com.selvorix.psl.halftech.adapter.HomeAdapter;
import com.selvorix.psl.halftech.model.Home;
import com.kaopiz.kprogresshud.KProgressHUD;

public class HomeFragment extends Fragment implements HomeObjectInterface,ErrorInterface,View.OnClickListener {
    TextView no_internet;
    Button btn_try_again;
    Home mHome;

    RecyclerView home_recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    HomeAdapter homeAdapter;
    KProgressHUD progressHUD;

    SwipeRefreshLayout swipeRefreshLayout; //pull down to refresh


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        initilization(view);
        getHomeDataFormDB();

        return view;
    }

    /**
     * A fresh HomeService is made for each request, with this fragment as both the data and the
     * error callback.
     */
    private void getHomeDataFormDB() {
        HomeService homeService = new HomeService(getContext(), this,progressHUD,this);
        homeService.getHomeData();
    }

    private void initilization(View view) {
        progressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        no_internet = (TextView) view.findViewById(R.id.no_internet);
        btn_try_again = (Button) view.findViewById(R.id.btn_try_again);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_to_refresh);

        home_recyclerView = (RecyclerView) view.findViewById(R.id.home_recyclerView);
        mLayoutManager = new LinearLayoutManager(getContext());
        home_recyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkYellow, R.color.colorGreen, R.color.colorLBlue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // The spinner shows for a fixed 2000 ms, then the request is sent and the spinner
                // stops at once, without waiting for the response. The Handler is made on the main
                // thread, so the delayed run touches views on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHomeDataFormDB();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },2000);
            }
        });
        btn_try_again.setOnClickListener(this);
    }

    @Override
    public void getHomeObject(Home home) {
        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);

        // The adapter's counters are static and shared by all instances; each bind sets them
        // again from the row's position.
        HomeAdapter.countFexture=0;
        HomeAdapter.countResult=0;

        // Each response replaces the whole adapter; setting mHome is what makes later errors leave
        // the list showing.
        mHome = home;
        homeAdapter = new HomeAdapter(getContext(),mHome);
        home_recyclerView.setAdapter(homeAdapter);
        progressHUD.dismiss();

    }

    @Override
    public void error(String error) {
        // Only the "Internet" message is handled; any other error string leaves the views as they
        // are. If data has already loaded, the error views stay hidden so the old list remains;
        // before the first load they appear.
        if(error.equals("Internet")){
            if(mHome != null){
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);

            }
            else {
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retries the same request as the first load; the error views hide again only when
            // getHomeObject receives data.
            case R.id.btn_try_again:
                getHomeDataFormDB();
                break;
        }
    }
}
