/*
 * Acts as the launch gate. It shows a welcome screen with a sign-in button, and when a user email
 * is already stored in ShareMemory it forwards straight to the first unfinished setup step or to
 * the home screen. It checks the stored favourite team, user team name and selected-team flag in
 * that order, with "0" or "False" marking a step as not done. When no favourite team is stored, it
 * signs in again with the saved email and password, and getSigninObject writes the returned User
 * into ShareMemory and routes with the same order. A broadcast receiver lives from onCreate to
 * onDestroy.
 */
package com.selvorix.psl.halftech.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.SigninObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.SigninService;
import com.selvorix.psl.halftech.auth.LoginActivity;
import com.selvorix.psl.halftech.model.User;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kaopiz.kprogresshud.KProgressHUD;

public class WelcomeFantasyActivity extends AppCompatActivity implements View.OnClickListener, SigninObjectInterface{

    Button btn_signin ;
    TextView welcome_txt,txt,txt2,txt3,txt4;
    KProgressHUD progressHUD ;
    ShareMemory shareMemory;
    // receiver for the fcm token broadcast, registered on every creation of this activity
    BroadcastReceiver broadcastReceiver ;

    //for typface declarations :
    Typeface  font_regular,font_bold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate so vector drawables referenced from resources can be
        // inflated when the layout is set.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_fantasy);

        //for soft keyboard not hiding button
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getSupportActionBar().hide();
        // for first time walkthrough:
        if (ShareMemory.getInstance().getIsfirsttimewalkthrough())
        {
            // The walkthrough is launched only once, because the flag is cleared right after; the
            // routing below still runs in this same onCreate.
            startActivity(new Intent(WelcomeFantasyActivity.this, AppWalkThrough.class));
            ShareMemory.getInstance().setIsfirsttimewalkthrough(false);
        }


        // The client service and key are written into the singleton on every creation, before
        // SigninService is constructed below.
        shareMemory = ShareMemory.getInstance();
        shareMemory.setClientService("YOUR_CLIENT_SERVICE");
        shareMemory.setKey("YOUR_API_KEY");

        Log.i("Detail user", "userid "+shareMemory.getUserId());
        // Must run before the routing below: it builds progressHUD, which SigninService receives,
        // and it looks up the views.
        initilization();
        // An empty stored email means there is no saved session, so the user stays here and signs
        // in through btn_signin.
        if(!TextUtils.isEmpty(shareMemory.getUserEmail()))
        {

            if(!TextUtils.isEmpty(shareMemory.getFavouriteTeam()))
            {

                // Example: a favourite team of "0" goes to SelectTeamActivity; a favourite of "5"
                // with a user team name that is "0" or empty goes to TeamNameActivity carrying
                // team_id "5".
                if(shareMemory.getFavouriteTeam().equals("0")) { // if favourite team is not set then
                    Intent selectTeamIntent = new Intent(WelcomeFantasyActivity.this, SelectTeamActivity.class);
                    startActivity(selectTeamIntent);
                }
                // then check user team name is "0"
                else if (!TextUtils.isEmpty(shareMemory.getUserTeamName())) {
                    if (shareMemory.getUserTeamName().equals("0")) {
                        Intent teamNameIntent = new Intent(WelcomeFantasyActivity.this, TeamNameActivity.class);
                        teamNameIntent.putExtra("team_id", shareMemory.getFavouriteTeam());
                        startActivity(teamNameIntent);
                    } else
                        // then check whether Selected team is set by user or not
                        if (!TextUtils.isEmpty(shareMemory.getSelectedTeam())) {

                            // An empty selected-team value falls to the outer else branch and,
                            // like "False", leads to TeamSelectionActivity.
                            if (shareMemory.getSelectedTeam().equals("False")) {

                                Intent intent = new Intent(WelcomeFantasyActivity.this, TeamSelectionActivity.class);
                                startActivity(intent);

                            } else {
                                Intent homeIntent = new Intent(WelcomeFantasyActivity.this, HomeActivity.class);
                                startActivity(homeIntent);
                            }
                        } else {
                            Intent intent = new Intent(WelcomeFantasyActivity.this, TeamSelectionActivity.class);
                            startActivity(intent);
                        }
                } else {
                    Intent teamNameIntent = new Intent(WelcomeFantasyActivity.this, TeamNameActivity.class);
                    teamNameIntent.putExtra("team_id", shareMemory.getFavouriteTeam());
                    startActivity(teamNameIntent);
                }
            }
            else {

                // No favourite team is stored locally, so the saved credentials are sent again;
                // this activity is passed as the SigninObjectInterface callback, and the HUD comes
                // from initilization.
                SigninService signinService = new SigninService(this,WelcomeFantasyActivity.this,progressHUD);
                signinService.getSignin(shareMemory.getUserEmail(),shareMemory.getUserPassword());
            }


        }



        // broad cast receiver
        BroadCastReceiverInitialization();


    }

    private void BroadCastReceiverInitialization()
    {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // subscribe this device to the topic for all devices
                FirebaseMessaging.getInstance().subscribeToTopic("allDevices");
            }
        };
        // Registered on every creation, so each new instance of this activity adds its own
        // receiver and removes it when destroyed.
        registerReceiver(broadcastReceiver, new IntentFilter("myfcmtokenbroadcast"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so each instance removes only the
        // receiver it added.
        unregisterReceiver(broadcastReceiver);
    }


    private void initilization() {
        //declaaration for typeface:
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        // A cancellable, half-dimmed indeterminate spinner, created here and handed to
        // SigninService for the sign-in request.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        shareMemory = ShareMemory.getInstance();

        welcome_txt = (TextView) findViewById(R.id.welcome_txt);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt = (TextView) findViewById(R.id.txt);
        txt4 = (TextView) findViewById(R.id.txt4);

        btn_signin = (Button) findViewById(R.id.btn_signin);




        // The headline texts and the button take the bold face; the body texts txt2 and txt3 take
        // the regular one.
        txt.setTypeface(font_bold);
        txt4.setTypeface(font_bold);
        welcome_txt.setTypeface(font_bold);
        btn_signin.setTypeface(font_bold);
        txt2.setTypeface(font_regular);
        txt3.setTypeface(font_regular);

        btn_signin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {

            // btn_signin is the only view given this listener, so it is the only case handled.
            case R.id.btn_signin :
                Intent signinIntent = new Intent(WelcomeFantasyActivity.this,LoginActivity.class);
                startActivity(signinIntent);
                break;

        }

    }
    /**
     * Left empty so that pressing back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Stores the returned User in ShareMemory first, so a later onCreate finds the favourite team
     * and skips signing in again, then routes with the same check order as onCreate.
     */
    @Override
    public void getSigninObject(User userObject) {

        shareMemory.setToken(userObject.getToken());
        shareMemory.setUserName(userObject.getUserName());
        shareMemory.setUserEmail(userObject.getUserEmail());
        shareMemory.setUserId(userObject.getUserId());
        shareMemory.setSelectedTeam(userObject.getSelected_team());
        shareMemory.setLeaugePin(userObject.getLeaguePin());

        shareMemory.setLeague(userObject.getLeauge());
        shareMemory.setUserTeamName(userObject.getUser_team());
        shareMemory.setFavouriteTeam(userObject.getUser_favourite_team());
        //============ now serch whether user favourite team has selected or not )
        if (userObject.getUser_favourite_team().equals("0")) {
            Intent selectTeamIntent = new Intent(WelcomeFantasyActivity.this, SelectTeamActivity.class);
            startActivity(selectTeamIntent);}
        else if (userObject.getUser_team().equals("0"))
        {
            Intent teamNameIntent = new Intent(WelcomeFantasyActivity.this,TeamNameActivity.class);
            startActivity(teamNameIntent);
        }
        else if (userObject.getSelected_team().equals("False")) {
            Intent intent = new Intent(WelcomeFantasyActivity.this, TeamSelectionActivity.class);
            startActivity(intent);
        }
        else {Intent homeIntent = new Intent(WelcomeFantasyActivity.this,HomeActivity.class);
            startActivity(homeIntent);}
    }

}
