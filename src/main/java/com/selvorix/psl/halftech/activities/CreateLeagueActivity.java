/*
 * Lets the user create a personal league or join one by code. At start it builds a PIN from the
 * first two characters of the user name, the user id and today's date. It then shows either the
 * create form or the stored league and PIN, depending on whether ShareMemory holds a league name.
 * Creating sends the name and PIN to CreateLeagueService, whose callback with "True" saves both to
 * ShareMemory and switches to the league view. Joining sends the trimmed code to
 * JoinLeagueService, which is not given this activity as a callback. A long press on the PIN
 * copies it.
 */
package com.selvorix.psl.halftech.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.CreateLeagueService;
import com.selvorix.psl.halftech.WebServices.JoinLeagueService;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateLeagueActivity extends AppCompatActivity implements View.OnClickListener, FextureResultInterface {

    EditText ed_name_league, ed_code;
    Typeface font_regular, font_bold;
    Button btn_create;
    Button btn_join, btn_join_price_league;
    TextView tv_league_name, tv_pin, tv_your_code;
    Button create_laegue_view, join_laegue_view;
    TextView h;
    LinearLayout back_layout;
    String status;
    ShareMemory shareMemory;
    KProgressHUD progressHUD;

    /**
     * Set on each create click and read again in the callback, where it is saved as the league
     * name.
     */
    String leagueName="";
    String dateForPin;
    String nameChatforPin;
    String pin;
    String edCode;
    /**
     * Produces six digits: two each for day, month and two-digit year.
     */
    final DateFormat sdf = new SimpleDateFormat("ddMMyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportActionBar().hide();
        initilization();

    }


    private void initilization() {
        shareMemory = ShareMemory.getInstance();
        // The HUD can be cancelled by the user and is shared with both services, which show and
        // dismiss it.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        create_laegue_view = (Button) findViewById(R.id.create_laegue_view);
        join_laegue_view = (Button) findViewById(R.id.join_laegue_view);
        h = (TextView) findViewById(R.id.h);
        tv_your_code = (TextView) findViewById(R.id.tv_your_code);
        tv_league_name = (TextView) findViewById(R.id.tv_league_name);
        tv_pin = (TextView) findViewById(R.id.tv_pin);
        btn_join = (Button) findViewById(R.id.btn_join);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        ed_code = (EditText) findViewById(R.id.ed_code);
        ed_name_league = (EditText) findViewById(R.id.ed_name_league);
        btn_create = (Button) findViewById(R.id.btn_create);

        join_laegue_view.setTypeface(font_bold);
        create_laegue_view.setTypeface(font_bold);
        h.setTypeface(font_bold);
        tv_your_code.setTypeface(font_bold);
        tv_league_name.setTypeface(font_bold);
        tv_pin.setTypeface(font_bold);
        btn_join.setTypeface(font_bold);
        btn_create.setTypeface(font_bold);

        back_layout.setOnClickListener(this);

        btn_join.setOnClickListener(this);
        btn_create.setOnClickListener(this);

        // Copies the pin field built below, not the text currently shown in tv_pin.
        tv_pin.setOnLongClickListener(new View.OnLongClickListener(){

            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text",pin);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Pin copied to Clipboard", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        // The name is trimmed first, so leading spaces do not become part of the PIN.
        nameChatforPin=fistTwoCharacterOfUserName(ShareMemory.getInstance().getUserName().trim());
        Date date = new Date();
        dateForPin = sdf.format(date);


        // For example, user name "Ali" and id "42" give "Al42" followed by the six date digits.
        pin = nameChatforPin + ShareMemory.getInstance().getUserId() + dateForPin;


        // An empty stored league name means the user has no league yet; otherwise the form is
        // hidden and the saved name and PIN are shown.
        if (ShareMemory.getInstance().getLeague().equals("")) {
            btn_create.setVisibility(View.VISIBLE);
            btn_create.setVisibility(View.VISIBLE);
        } else {
            btn_create.setVisibility(View.INVISIBLE);
            ed_name_league.setVisibility(View.INVISIBLE);
            create_laegue_view.setText("Your League");
            tv_pin.setVisibility(View.VISIBLE);
            tv_league_name.setVisibility(View.VISIBLE);
            tv_your_code.setVisibility(View.VISIBLE);
            tv_league_name.setText(shareMemory.getLeague());
            tv_pin.setText(shareMemory.getLeaugePin());
        }
    }

    /**
     * Names shorter than two characters are returned unchanged, so "A" stays "A" and an empty name
     * adds nothing to the PIN.
     */
    private String fistTwoCharacterOfUserName(String userName) {
        if(userName.length()>=2){
            userName= userName.substring(0,2);
        }
        return userName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.btn_create:
                // Not trimmed, so only a zero-length name is rejected here.
                leagueName = ed_name_league.getText().toString();

                if(!TextUtils.isEmpty(leagueName)) {
                    CreateLeagueService createLeagueService = new CreateLeagueService(CreateLeagueActivity.this, CreateLeagueActivity.this,progressHUD);
                    createLeagueService.createLeague(leagueName, pin);
                }else {
                    Toast.makeText(this, "Enter league name", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_join:
                edCode=ed_code.getText().toString().trim();
                if(!TextUtils.isEmpty(edCode)) {
                    // No result callback is passed, so this activity's views do not change after a
                    // join.
                    JoinLeagueService joinLeagueService = new JoinLeagueService(CreateLeagueActivity.this,progressHUD);
                    joinLeagueService.joinLeague(edCode);
                }else {
                    Toast.makeText(this, "Enter Code", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    @Override
    public void getFextureResultObject(Object object) {
        // The create service is expected to pass a String status here.
        status = (String) object;
        if (status.equals("True")) {


            btn_create.setVisibility(View.INVISIBLE);
            ed_name_league.setVisibility(View.INVISIBLE);
            create_laegue_view.setText("Your League");
            tv_pin.setVisibility(View.VISIBLE);
            tv_league_name.setVisibility(View.VISIBLE);
            tv_your_code.setVisibility(View.VISIBLE);
            // Saved so the next launch takes the existing-league branch in initilization.
            shareMemory.setLeague(leagueName);
            shareMemory.setLeaugePin(pin);
            tv_pin.setText(shareMemory.getLeaugePin());
            tv_league_name.setText(shareMemory.getLeague());
            Toast.makeText(this, "League successfully created", Toast.LENGTH_SHORT).show();
        }
    }
}
