/*
 * Fetches the partner list through ParterService, which calls back into this activity with the
 * result, and shows it in a vertical list. The screen borrows the FAQ layout, so its heading is
 * renamed to "Partners" and its list view keeps the FAQ id. The back control returns to the
 * previous screen.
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
import com.selvorix.psl.halftech.WebServices.ParterService;
import com.selvorix.psl.halftech.adapter.ParterAdapter;
import com.selvorix.psl.halftech.model.Parter;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Partner logos loaded from the server, two per row; reuses the FAQ screen's layout.
 */
public class PartersActivity extends AppCompatActivity implements FextureResultInterface, View.OnClickListener {

    Typeface font_regular, font_bold;
    TextView h;
    RecyclerView.LayoutManager mLayoutManager;
    KProgressHUD progressHUD;
    RecyclerView faq_RV;
    ParterAdapter parterAdapter;
    Parter parter;
    LinearLayout back_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        getSupportActionBar().hide();

        initilization();
        getParterFromDB();
    }

    private void initilization() {
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        h = (TextView) findViewById(R.id.h);
        h.setTypeface(font_bold);
        // The shared layout carries the FAQ heading, so the text is replaced here.
        h.setText("Partners");
        faq_RV = (RecyclerView) findViewById(R.id.faq_RV);
        // A vertical, single-column layout; how the logos sit within each row is left to the
        // adapter.
        mLayoutManager = new LinearLayoutManager(this);
        faq_RV.setLayoutManager(mLayoutManager);
        back_layout.setOnClickListener(this);
    }

    private void getParterFromDB() {
        // This activity serves as both the context and the result callback, and the HUD is passed
        // for the service to use during the request.
        ParterService parterService = new ParterService(this, this, progressHUD);
        parterService.getParter();
    }

    @Override
    public void getFextureResultObject(Object object) {
        // The service must return a Parter here, because any other type fails the cast.
        parter = (Parter) object;
        // The adapter takes the whole Parter object rather than a list.
        parterAdapter = new ParterAdapter(this, parter);
        faq_RV.setAdapter(parterAdapter);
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
