/*
 * Loads a FextureAndResults object through FextureResultService and shows it in a RecyclerView
 * through RecyclerViewSectionAdapter. A load starts in onCreate, from the try-again button, and
 * from a pull-to-refresh that first waits 1.5 seconds. The service reports back through
 * getFextureResultObject on success or through error, because this activity is handed to it as
 * both callback interfaces. The last loaded object is kept in fextureAndResults, and error checks
 * it to decide whether the offline message and retry button appear or stay hidden over a list
 * already on screen.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.FextureResultService;
import com.selvorix.psl.halftech.adapter.RecyclerViewSectionAdapter;
import com.selvorix.psl.halftech.model.FextureAndResults;
import com.kaopiz.kprogresshud.KProgressHUD;

public class FextureResultsActivity extends AppCompatActivity implements View.OnClickListener, FextureResultInterface, ErrorInterface{

    LinearLayout back_layout;
    KProgressHUD progressHUD;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerViewSectionAdapter recyclerViewSectionAdapter;
    /**
     * Holds the last successful result and stays null until the first one arrives, which is how
     * error tells "nothing shown yet" apart from "an older list is still visible".
     */
    FextureAndResults fextureAndResults;
    RecyclerView fexture_result_recycler_view;
    SwipeRefreshLayout swipeToRefresh;
    TextView no_internet;
    Button btn_try_again;
    Typeface font_regular, font_bold;
    TextView h;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fexture_results);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        // One spinner is built here and passed to every service call; getFextureResultObject
        // dismisses it, and being cancellable lets the user close it early.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        no_internet = findViewById(R.id.no_internet);
        btn_try_again = findViewById(R.id.btn_try_again);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        font_regular = Typeface.createFromAsset(getAssets(),"fonts/Brown-Regular.otf");
        font_bold  = Typeface.createFromAsset(getAssets(),"fonts/lineto-brown-bold.ttf");
        h = findViewById(R.id.h);
        back_layout = findViewById(R.id.back_layout);
        fexture_result_recycler_view = findViewById(R.id.fexture_result_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);

        fexture_result_recycler_view.setLayoutManager(mLayoutManager);

        h.setTypeface(font_bold);

        swipeToRefresh.setColorSchemeResources(R.color.colorDarkYellow, R.color.colorGreen,R.color.colorLBlue);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back is disabled while the delayed reload is pending and re-enabled inside the
                // runnable, and the refresh indicator is switched off right after the request is
                // issued.
                back_layout.setEnabled(false);
                swipeToRefresh.setRefreshing(true);
                // The Handler is created on the main thread, so the runnable and the view changes
                // it makes also run there after the fixed 1500 ms wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFexturResult();
                        back_layout.setEnabled(true);
                        swipeToRefresh.setRefreshing(false);
                    }
                }, 1500);
            }
        });

        back_layout.setOnClickListener(this);
        btn_try_again.setOnClickListener(this);

        getFexturResult();
    }

    private void getFexturResult() {

        // Each call builds a new service, passing this activity as the context and as both
        // callbacks, together with the shared spinner, and then starts the request.
        FextureResultService fextureResultService = new FextureResultService(this, FextureResultsActivity.this, progressHUD, this);
        fextureResultService.getFextureResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:

                onBackPressed();

                break;

            case R.id.btn_try_again:

                getFexturResult();

                break;
        }
    }

    @Override
    public void getFextureResultObject(Object object) {
        progressHUD.dismiss();
        // A success hides the offline message and retry button that an earlier failure may have
        // shown.
        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);
        // The cast relies on the service delivering a FextureAndResults; any other type throws
        // ClassCastException here.
        fextureAndResults = (FextureAndResults) object;
        setResultFextureAdapter();
    }

    private void setResultFextureAdapter() {

        // A new adapter is created on every success instead of updating the old one, so a refresh
        // replaces the whole list.
        recyclerViewSectionAdapter = new RecyclerViewSectionAdapter(this,fextureAndResults);
        fexture_result_recycler_view.setAdapter(recyclerViewSectionAdapter);
    }

    @Override
    public void error(String error) {
        // Only the "Internet" error string changes the screen, and other strings are ignored. For
        // example, a failed refresh after one good load keeps the old list and hides the message,
        // while a failure on the very first load shows the message and the button.
        if(error.equals("Internet")){
            if(fextureAndResults!=null){
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);
            }
            else {
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);
            }
        }
    }
}
