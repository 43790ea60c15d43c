/*
 * Signs a user in by email and password, Google or Facebook, saves the returned user fields in the
 * ShareMemory singleton, and opens the next setup screen. Email login checks the input, then calls
 * SigninService. Google and Facebook first call SignupService with the account's name and email
 * and a stored password of "1". If the signup result text says the email exists,
 * getFextureResultObject retries as a sign-in with those stored values. Both user callbacks save
 * the same fields and route by favourite team, then team name, then the selected-team flag. The
 * instance fields carry values between these asynchronous steps.
 */
package com.selvorix.psl.halftech.auth;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Interfaces.SigninObjectInterface;
import com.selvorix.psl.halftech.Interfaces.SignupObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.SigninService;
import com.selvorix.psl.halftech.WebServices.SignupService;
import com.selvorix.psl.halftech.activities.HomeActivity;
import com.selvorix.psl.halftech.activities.SelectTeamActivity;
import com.selvorix.psl.halftech.activities.TeamNameActivity;
import com.selvorix.psl.halftech.activities.TeamSelectionActivity;
import com.selvorix.psl.halftech.model.User;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, SigninObjectInterface,
        SignupObjectInterface, FextureResultInterface {
    EditText ed_email, ed_password;
    TextView h, txt, txt1;
    Button btn_login, btn_signup, btn_facebook, btn_google;
    LinearLayout back_layout;
    Typeface font_regular, font_bold;
    /**
     * Built once in initilization and handed to every sign-in and signup service this screen
     * creates.
     */
    KProgressHUD progressHUD;
    /**
     * Receives Facebook login results only because onActivityResult forwards every result to it.
     */
    CallbackManager callbackManager;
    ShareMemory shareMemory;
    RelativeLayout register_black;
    /**
     * Shared between the login paths and their later callbacks; callSigninServiceGoogle reads
     * user_email as last set by whichever path ran.
     */
    String userPassword,user_name,token,userId,user_email;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Passed with the Google sign-in intent and matched in onActivityResult to pick out its
     * result.
     */
    int REQUEST_CODE = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Pans the window instead of resizing it when the keyboard opens over the fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Assumes the theme provides an action bar; with none this returns null.
        getSupportActionBar().hide();
        initilization();
    }

    private void initilization() {


        // Cancellable, so the user can dismiss the spinner while a request is still running.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        shareMemory = ShareMemory.getInstance();

        // google obejct

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Only email is requested in the options, so no ID token is requested and
        // account.getIdToken in handleSignInResult comes back null.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // font
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        // Must exist before facebookLogin registers its callback, and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        // id assign
        btn_signup = (Button) findViewById(R.id.btn_signup);
        h = (TextView) findViewById(R.id.h);
        txt = (TextView) findViewById(R.id.txt);
        txt1 = (TextView) findViewById(R.id.txt1);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_facebook = (Button) findViewById(R.id.btn_facebook);
        btn_google = (Button) findViewById(R.id.btn_google);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_password = (EditText) findViewById(R.id.ed_password);
        register_black = (RelativeLayout) findViewById(R.id.register_black);


        // set font

        btn_signup.setTypeface(font_bold);
        btn_login.setTypeface(font_bold);
        btn_facebook.setTypeface(font_bold);
        btn_google.setTypeface(font_bold);
        h.setTypeface(font_bold);
        txt.setTypeface(font_regular);
        txt1.setTypeface(font_regular);

        // listener

        btn_login.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        register_black.setOnClickListener(this);
        btn_facebook.setOnClickListener(this);
        btn_google.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The signup button and the register layout both open the same signup screen.
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;

            case R.id.btn_facebook:
                facebookLogin();
                break;

            case R.id.btn_google:
                googleLogin();
                break;

            case R.id.btn_login:
                // The typed values go into fields because callSigninService reads them from there.
                user_email = ed_email.getText().toString();
                userPassword = ed_password.getText().toString();
                // Checks run in order: empty email, then format, then password length. For
                // example, a five-character password "abc12" fails only at the length check, and
                // needs more than 5 characters.
                if (!TextUtils.isEmpty(user_email)) {
                    if (isEmailValid(user_email)) {
                        if (userPassword.length() > 5) {
                            callSigninService();
                        } else {
                            Toast.makeText(this, "Enter 6 digit password", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Invalid Email", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Enter Email", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.btn_signup:
                Intent signupIntent1 = new Intent(this,SignupActivity.class);
                startActivity(signupIntent1);
                break;

            case R.id.register_black:
                Intent signupIntent = new Intent(this,SignupActivity.class);
                startActivity(signupIntent);
                break;
        }
    }
    private void googleLogin() {
        // The result comes back through onActivityResult with REQUEST_CODE.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Every result goes to the Facebook callback manager first; only a matching request code
        // is then read as a Google result.
        callbackManager.onActivityResult(requestCode, responseCode, data);

        if (requestCode == REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when sign-in did not succeed; the catch below only logs the
            // status code.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            user_name = account.getDisplayName();
            user_email = account.getEmail();
            token = account.getIdToken();
            userId = account.getId();
            // The same password value "1" is later sent by getSignUpDataFromDB and by the fallback
            // sign-in in callSigninServiceGoogle.
            shareMemory.setUserPassword("1");
            shareMemory.setUserName(user_name);
            shareMemory.setUserEmail(user_email);

            // Always tries signup first; an existing account is handled through
            // getFextureResultObject.
            getSignUpDataFromDB();
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.d("fhajfja", String.valueOf(e.getStatusCode()));
        }
    }
    private void getSignUpDataFromDB() {
        // The activity, which implements the signup and result interfaces, is passed in, so
        // responses come back to getSignupobject or getFextureResultObject.
        SignupService signupService = new SignupService(this, this, this, progressHUD, true);
        String country= "paksitan";

        String phone = "0321";

        // The password sent is read back from shareMemory, where handleSignInResult just stored
        // "1".
        signupService.getSignup(user_name,user_email,shareMemory.getUserPassword(),phone,country);
    }


    private void facebookLogin() {
        // Login results arrive through onActivityResult and callbackManager, which reach the
        // callback registered just below.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos", "email", "public_profile"));
        LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // On success, fetches the user's profile with the new access token before
                        // any account call is made.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        Log.d("Main", response.toString());

                                        setProfileToView(response.getJSONObject());
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Only the id and name of these fields are read in setProfileToView.
                        parameters.putString("fields", "id,name,email,gender, birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("fbException", exception.toString());
                    }
                });
    }

    private void setProfileToView(JSONObject jsonObject) {

        try {
            // The Facebook "id" is stored as the email, so signup and any later fallback sign-in
            // send that id in the email field.
            user_email = jsonObject.getString("id");
            user_name = jsonObject.getString("name");

            shareMemory.setUserEmail(user_email);

            shareMemory.setUserPassword("1");

            SignupService signupService = new SignupService(this, this, this, progressHUD, true);
            String phone = "32";
            String country = "pakistan";
            // Email and password are read back from shareMemory right after being set, so they
            // equal the id and "1".
            String email = shareMemory.getUserEmail();
            String password = shareMemory.getUserPassword();
            signupService.getSignup(user_name, email, password,phone, country);


        } catch (JSONException e) {
            // A missing id or name only prints the trace, and no signup call is made.
            e.printStackTrace();
        }

    }

    private void callSigninService() {

        // The activity receives the result through getSigninObject.
        SigninService signinService = new SigninService(this, this,progressHUD);
        signinService.getSignin(user_email,userPassword);
    }

    @Override
    public void getSigninObject(User userObject) {
        // Saves every session field before routing, so the next screen can read them from
        // ShareMemory.
        shareMemory.setToken(userObject.getToken());
        shareMemory.setUserName(userObject.getUserName());
        shareMemory.setUserEmail(userObject.getUserEmail());
        shareMemory.setUserId(userObject.getUserId());
        shareMemory.setSelectedTeam(userObject.getSelected_team());
        shareMemory.setLeaugePin(userObject.getLeaguePin());
        shareMemory.setLeague(userObject.getLeauge());
        shareMemory.setUserTeamName(userObject.getUser_team());
        shareMemory.setFavouriteTeam(userObject.getUser_favourite_team());
        // The first match wins. For example, a favourite team of "0" opens SelectTeamActivity
        // whatever the other values are. With a favourite set and a team name of "0",
        // TeamNameActivity opens. With both set and a selected team of "False",
        // TeamSelectionActivity opens; otherwise Home opens. Each value must be non-null.
        if (userObject.getUser_favourite_team().equals("0")) {
            Intent selectTeamIntent = new Intent(this, SelectTeamActivity.class);
            startActivity(selectTeamIntent);

        } else if (userObject.getUser_team().equals("0")) {
            Intent teamNameIntent = new Intent(this, TeamNameActivity.class);
            startActivity(teamNameIntent);
        } else if (userObject.getSelected_team().equals("False")) {
            Intent intent = new Intent(this, TeamSelectionActivity.class);
            startActivity(intent);
        } else {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            startActivity(homeIntent);
        }
    }
    @Override
    public void getSignupobject(User userObject) {
        // Saves the same fields as getSigninObject in a different order and routes with the same
        // three checks.
        shareMemory.setUserEmail(userObject.getUserEmail());
        shareMemory.setUserName(userObject.getUserName());

        shareMemory.setToken(userObject.getToken());
        shareMemory.setSelectedTeam(userObject.getSelected_team());
        shareMemory.setLeague(userObject.getLeauge());
        shareMemory.setLeaugePin(userObject.getLeaguePin());
        shareMemory.setUserTeamName(userObject.getUser_team());
        shareMemory.setFavouriteTeam(userObject.getUser_favourite_team());
        shareMemory.setUserId(userObject.getUserId());


        if (userObject.getUser_favourite_team().equals("0")){
            Intent selectTeamIntent = new Intent(this,SelectTeamActivity.class);
            startActivity(selectTeamIntent);

        }
        else if (userObject.getUser_team().equals("0")){
            Intent teamNameIntent = new Intent(this,TeamNameActivity.class);
            startActivity(teamNameIntent);
        }
        else if (userObject.getSelected_team().equals("False")){
            Intent intent = new Intent(this,TeamSelectionActivity.class);
            startActivity(intent);
        }
        else {
            Intent homeIntent = new Intent(this,HomeActivity.class);
            startActivity(homeIntent);
        }
    }
    @Override
    public void getFextureResultObject(Object object) {
        // The object must be a String, or the cast throws ClassCastException.
        String result = (String) object;

        // Only this exact text triggers the sign-in retry; any other result is ignored here.
        if (result.equals("Email Already Exist.")){

        callSigninServiceGoogle();
        }
    }
    private void callSigninServiceGoogle() {
        SigninService signinService = new SigninService(this, this,progressHUD);
        // Uses the stored password "1" rather than the text field, matching what the social signup
        // sent.
        signinService.getSignin(user_email,shareMemory.getUserPassword());
    }


    /**
     * Returns true only when the whole string matches the pattern.
     */
    public boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
