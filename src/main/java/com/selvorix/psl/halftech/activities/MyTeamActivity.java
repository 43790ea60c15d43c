/*
 * Loads the user's saved squad through MyTeamService, which reports back to this activity with
 * either a MyTeam or an error string. A loaded team fills the budget and transfer figures and a
 * list adapter built from the whole team object, and it hides the retry prompt. An "Internet"
 * error shows that prompt only while no team has loaded yet, and the prompt's button repeats the
 * same request. The change button opens team selection marked as editing an existing team.
 */
package com.selvorix.psl.halftech.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.MyTeamInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.WebServices.MyTeamService;
import com.selvorix.psl.halftech.adapter.MyTeamAdapter;
import com.selvorix.psl.halftech.model.MyTeam;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Shows the user's saved squad by role with the remaining budget and transfers, and opens the team
 * selection to change it.
 */
public class MyTeamActivity extends AppCompatActivity implements View.OnClickListener, MyTeamInterface, ErrorInterface {

    LinearLayout back_layout;
    KProgressHUD progressHUD;
    RecyclerView.LayoutManager mLayoutManager;
    MyTeamAdapter myTeamAdapter;
    /**
     * Stays null until the first successful load; error() checks it to decide whether to offer a
     * retry.
     */
    MyTeam myTeam;
    RecyclerView my_team_RV;
    TextView no_internet, h, tv_budget_value, tv_transfer_value;
    Button btn_try_again, btn_change_team;
    Typeface font_regular, font_bold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        initilization();
        getMyTeamFromDB();
    }

    private void initilization() {
        // One HUD is reused for every request, retries included.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        back_layout = findViewById(R.id.back_layout);
        h = findViewById(R.id.h);
        tv_budget_value = findViewById(R.id.tv_budget_value);
        tv_transfer_value = findViewById(R.id.tv_transfer_value);
        btn_change_team = findViewById(R.id.btn_change_team);
        no_internet = findViewById(R.id.no_internet);
        btn_try_again = findViewById(R.id.btn_try_again);

        my_team_RV = findViewById(R.id.my_team_RV);
        mLayoutManager = new LinearLayoutManager(this);
        my_team_RV.setLayoutManager(mLayoutManager);

        h.setTypeface(font_bold);
        tv_budget_value.setTypeface(font_bold);
        tv_transfer_value.setTypeface(font_bold);
        btn_change_team.setTypeface(font_bold);
        no_internet.setTypeface(font_regular);

        back_layout.setOnClickListener(this);
        btn_change_team.setOnClickListener(this);
        btn_try_again.setOnClickListener(this);
    }

    private void getMyTeamFromDB() {
        // This activity is passed three times, as the context, the team callback and the error
        // callback, together with the shared HUD.
        MyTeamService myTeamService = new MyTeamService(this, this, progressHUD, this);
        myTeamService.getMyTeam();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;

            case R.id.btn_change_team:
                Intent intent = new Intent(this, TeamSelectionActivity.class);
                // "1" tells the selection screen that the user already has a team; the flag is a
                // string, not a boolean.
                intent.putExtra("hasTeam", "1");
                startActivity(intent);
                break;

            case R.id.btn_try_again:
                // A retry builds a new service and sends the same request again; the team is
                // loaded only here and in onCreate.
                getMyTeamFromDB();
                break;
        }
    }

    @Override
    public void getMyTeamObject(MyTeam loadedTeam) {
        // A successful load clears any retry prompt left from an earlier failure.
        no_internet.setVisibility(View.INVISIBLE);
        btn_try_again.setVisibility(View.INVISIBLE);
        myTeam = loadedTeam;
        // Budget and transfers come straight from the loaded team, with no formatting here.
        tv_budget_value.setText(myTeam.getUserBudget());
        tv_transfer_value.setText(myTeam.getUserTransfers());
        myTeamAdapter = new MyTeamAdapter(this, myTeam);
        my_team_RV.setAdapter(myTeamAdapter);
    }

    @Override
    public void error(String error) {
        // Only the "Internet" error is handled, and any other error text changes nothing on
        // screen.
        if (error.equals("Internet")) {
            // A team already on screen stays there; the retry prompt shows only when nothing loaded.
            if (myTeam != null) {
                no_internet.setVisibility(View.INVISIBLE);
                btn_try_again.setVisibility(View.INVISIBLE);
            } else {
                no_internet.setVisibility(View.VISIBLE);
                btn_try_again.setVisibility(View.VISIBLE);
            }
        }
    }
}
