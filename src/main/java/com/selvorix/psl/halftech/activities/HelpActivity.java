/*
 * Shows help rules in a RecyclerView. onCreate prepares the spinner and the list, then
 * HelpRulesService fetches a HelpRules object and calls back getHelpAndRules, which attaches a
 * RuleAdapter and dismisses the spinner. Only the back layout is wired for clicks.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.HelpRuleInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.HelpRulesService;
import com.selvorix.psl.halftech.adapter.RuleAdapter;
import com.selvorix.psl.halftech.model.HelpRules;
import com.kaopiz.kprogresshud.KProgressHUD;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener, HelpRuleInterface {

    KProgressHUD progressHUD;
    LinearLayout back_layout;
    RecyclerView rule_recycler_view;
    RecyclerView.LayoutManager mLayoutManager;
    RuleAdapter ruleAdapter;
    Typeface font_bold, font_regular;
    TextView h,tv_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        // This spinner is handed to HelpRulesService, and getHelpAndRules dismisses it once the
        // adapter is set.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        rule_recycler_view = findViewById(R.id.rule_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        rule_recycler_view.setLayoutManager(mLayoutManager);

        back_layout = findViewById(R.id.back_layout);

        h = findViewById(R.id.h);
        h.setTypeface(font_bold);
        tv_help = findViewById(R.id.tv_help);
        back_layout.setOnClickListener(this);

        getHelpAndRulesFormDB();
    }

    private void getHelpAndRulesFormDB() {
        // The service gets this activity as context and as the HelpRuleInterface callback, plus
        // the spinner; no error callback is passed.
        HelpRulesService helpRulesService = new HelpRulesService(this, HelpActivity.this, progressHUD);
        helpRulesService.getHelpAndRule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:

                onBackPressed();

                break;

        }
    }

    @Override
    public void getHelpAndRules(HelpRules helpRules) {
        // Reads rulesList.size(), so rulesList must be non-null or this throws before the adapter
        // is built.
        Log.d("fjsafafdf", String.valueOf(helpRules.rulesList.size()));
        // The adapter receives the whole HelpRules object rather than only its rule list.
        ruleAdapter = new RuleAdapter(this, helpRules);
        rule_recycler_view.setAdapter(ruleAdapter);

        progressHUD.dismiss();
    }
}
