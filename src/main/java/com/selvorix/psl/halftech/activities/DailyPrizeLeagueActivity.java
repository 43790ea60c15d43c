/*
 * Shows the sponsor list for the daily prize league. onCreate sets up the fonts, HUD and
 * RecyclerView before asking SponserService for sponsors, because the service needs the HUD and
 * the callback needs the list view. The service replies through getFextureResultObject with a
 * Sponser object, whose sponserData is wrapped in a new SponserAdapter.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.SponserService;
import com.selvorix.psl.halftech.adapter.SponserAdapter;
import com.selvorix.psl.halftech.model.Sponser;
import com.kaopiz.kprogresshud.KProgressHUD;

public class DailyPrizeLeagueActivity extends AppCompatActivity implements FextureResultInterface, View.OnClickListener {

    Typeface font_regular, font_bold;
    TextView h, tv_daily_league;
    RecyclerView sponser_RV;
    RecyclerView.LayoutManager mLayoutManager;
    KProgressHUD progressHUD;
    SponserAdapter sponserAdapter;
    Sponser sponser;
    LinearLayout back_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_prize_league);
        getSupportActionBar().hide();
        initilzation();
        // Must follow initilzation, since the service call uses progressHUD and the reply fills
        // sponser_RV.
        getSponerFromDB();

    }

    private void getSponerFromDB() {
        SponserService sponserService = new SponserService(this, this, progressHUD);
        sponserService.getSponer();
    }

    private void initilzation() {
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);

        h = (TextView) findViewById(R.id.h);
        h.setTypeface(font_bold);

        tv_daily_league = (TextView) findViewById(R.id.tv_daily_league);
        tv_daily_league.setTypeface(font_bold);

        sponser_RV = (RecyclerView) findViewById(R.id.sponser_RV);
        // A vertical linear layout, so sponsors appear as a single scrolling column.
        mLayoutManager = new LinearLayoutManager(this);
        sponser_RV.setLayoutManager(mLayoutManager);

        back_layout.setOnClickListener(this);


    }


    @Override
    public void getFextureResultObject(Object object) {
        // Each callback builds a new adapter, replacing the whole list rather than merging rows.
        sponser = (Sponser) object;
        // The HUD is also passed to the adapter.
        sponserAdapter = new SponserAdapter(this, sponser.sponserData, progressHUD);
        sponser_RV.setAdapter(sponserAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
        }
    }
}
