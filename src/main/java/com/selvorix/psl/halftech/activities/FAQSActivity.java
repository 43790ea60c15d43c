/*
 * Shows the FAQ list. onCreate builds the HUD, fonts and RecyclerView, then asks FaqsService for
 * the entries. The service replies through getFextureResultObject with an FAQs object, which is
 * handed whole to a new FAQsAdapter.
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
import com.selvorix.psl.halftech.WebServices.FaqsService;
import com.selvorix.psl.halftech.adapter.FAQsAdapter;
import com.selvorix.psl.halftech.model.FAQs;
import com.kaopiz.kprogresshud.KProgressHUD;

public class FAQSActivity extends AppCompatActivity implements FextureResultInterface, View.OnClickListener {

    Typeface font_regular, font_bold;
    TextView h;
    RecyclerView.LayoutManager mLayoutManager;
    KProgressHUD progressHUD;
    RecyclerView faq_RV;
    FAQsAdapter faQsAdapter;
    FAQs faQs;
    LinearLayout back_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        getSupportActionBar().hide();

        // Created before getFAQsFromDB runs, because the service receives and uses this HUD.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        h= (TextView) findViewById(R.id.h);
        h.setTypeface(font_bold);
        faq_RV=(RecyclerView) findViewById(R.id.faq_RV);
        mLayoutManager = new LinearLayoutManager(this);
        faq_RV.setLayoutManager(mLayoutManager);
        back_layout.setOnClickListener(this);
        getFAQsFromDB();

    }

    private void getFAQsFromDB(){
        FaqsService faqsService=new FaqsService(this,this,progressHUD);
        faqsService.getFaqs();
    }

    @Override
    public void getFextureResultObject(Object object) {
        // The object must be an FAQs instance, or the cast throws.
        faQs= (FAQs) object;
        faQsAdapter =new FAQsAdapter(this,faQs);
        // A fresh adapter replaces any previous one on each callback.
        faq_RV.setAdapter(faQsAdapter);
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
