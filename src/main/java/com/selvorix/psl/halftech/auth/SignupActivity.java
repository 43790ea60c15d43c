/*
 * Collects name, email, password, phone and a country picked from a spinner, checks them in a
 * fixed order, and passes them to SignupService with this activity as its callbacks. onCreate
 * wires the views first, then fills the spinner from the device's locale list. When a User comes
 * back through getSignupobject, its fields are copied into the ShareMemory singleton and
 * SelectTeamActivity is started. The password is also put in ShareMemory before the request is
 * sent.
 */
package com.selvorix.psl.halftech.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Interfaces.SignupObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.SignupService;
import com.selvorix.psl.halftech.activities.SelectTeamActivity;
import com.selvorix.psl.halftech.model.User;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignupActivity extends AppCompatActivity implements View.OnClickListener,SignupObjectInterface,FextureResultInterface {
    LinearLayout back_layout;
    TextView h,txt;
    Typeface font_bold,font_regular;
    EditText ed_name,ed_email,ed_passwprd,ed_phone;
    String name,email,password,phone,userCountry;
    Button btn_signup;
    Spinner spiner_country;

    KProgressHUD progressHUD;
    ShareMemory shareMemory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // ADJUST_PAN pans the window rather than resizing it, so the focused field stays above the
        // soft keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        // Must run before addCountryInSpinner, which uses the spiner_country field that
        // initilization assigns; swapping the two calls would dereference null.
        initilization();
        addCountryInSpinner();
    }

    /**
     * Builds one entry per distinct, non-empty country display name across the available locales.
     * The list is sorted case-insensitively, and the empty entry is put at index 0 after sorting
     * so it stays first. Names come out in the device's default language.
     */
    private void addCountryInSpinner() {

        //get the locales
        Locale[] locale= Locale.getAvailableLocales();


        //filter duplicates
        ArrayList<String> countries = new ArrayList<String>();
        for( Locale loc : locale){
            String country = loc.getDisplayCountry();
            // Language-only locales have an empty display country and are skipped; contains drops
            // repeats from locales that share a country.
            if( country.length() > 0 && !countries.contains(country) ){
                countries.add( country );
            }
        }
        //sort
        Collections.sort(countries, String.CASE_INSENSITIVE_ORDER);
        countries.add(0, "");

        // set adapter to dropdown
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiner_country.setAdapter(adapter);

        // Position 0 is an empty entry shown as the "Select Country" hint. Reading the selected
        // view right after setSelection assumes the spinner has already made a TextView for it.
        spiner_country.setSelection(0, true);
        View v = spiner_country.getSelectedView();
        ((TextView)v).setTextColor(Color.GRAY);

        // the first entry is shown as a "Select Country" hint
        spiner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                // Position 0 keeps the "" item but shows hint text on its view and leaves
                // userCountry unchanged; any other position stores the chosen name.
                if(position == 0){
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setText("Select Country");
                }
                else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    userCountry = spiner_country.getSelectedItem().toString();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The progress HUD built here is cancellable and is later passed to SignupService; both asset
     * fonts must load before the views are styled.
     */
    private void initilization() {
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        shareMemory = ShareMemory.getInstance();


        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");
        spiner_country = (Spinner) findViewById(R.id.spiner_country);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        h = (TextView) findViewById(R.id.h);
        txt = (TextView) findViewById(R.id.txt);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_passwprd = (EditText) findViewById(R.id.ed_password_signup);
        ed_phone = (EditText) findViewById(R.id.ed_phone);

        // set font on buttons and textview
        btn_signup.setTypeface(font_bold);
        h.setTypeface(font_regular);
        txt.setTypeface(font_regular);

        // setonClickListener on buttop or layout
        back_layout.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back leaves the screen; sign-up starts validation.
        switch (v.getId())
        {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.btn_signup:
                getValueFromfileds();
                break;
        }

    }

    /**
     * Checks run in this order: name, email present, email format, password, country. The first
     * failure shows its toast and nothing is sent. The phone field is not checked and is sent as
     * typed, even if empty.
     */
    private void getValueFromfileds() {
        name = ed_name.getText().toString();
        email = ed_email.getText().toString();
        password = ed_passwprd.getText().toString();
        phone = ed_phone.getText().toString();

        // This reads the adapter item rather than the view text, so at position 0 it gives the
        // empty entry and not the hint, and the country check below fails.
        userCountry = spiner_country.getSelectedItem().toString();
        if(!TextUtils.isEmpty(name)){
            if(!TextUtils.isEmpty(email)){
                if(isEmailValid(email)){
                    // Length above 5 means at least six characters of any kind: "abcde" is
                    // rejected, "abc123" passes.
                    if(password.length()>5){
                        if(!TextUtils.isEmpty(userCountry)){
                            getSignUpDataFromDB();
                        }
                        else{
                            Toast.makeText(this, "Select country", Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        Toast.makeText(this, "Enter 6 digit password", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Invalid Email", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(this, "Enter email", Toast.LENGTH_SHORT).show();
            }
        } else{
            Toast.makeText(this, "Enter name", Toast.LENGTH_SHORT).show();
        }
    }

    private void getSignUpDataFromDB() {
        // This activity fills each of the first three arguments, as it supplies the Context and
        // implements both callback interfaces.
        SignupService signupService = new SignupService(this,this,this,progressHUD,false);
        // Stored before the request goes out, so it is in ShareMemory whatever the outcome.
        shareMemory.setUserPassword(password);
        signupService.getSignup(name,email,password,phone,userCountry);
    }

    @Override
    public void getSignupobject(User user) {
        // Every field of the returned User goes into ShareMemory, where later screens read the
        // session from.
        shareMemory.setUserName(user.getUserName());
        shareMemory.setUserEmail(user.getUserEmail());
        shareMemory.setToken(user.getToken());
        shareMemory.setUserId(user.getUserId());
        shareMemory.setSelectedTeam(user.getSelected_team());
        shareMemory.setLeague(user.getLeauge());
        shareMemory.setLeaugePin(user.getLeaguePin());
        shareMemory.setUserTeamName(user.getUser_team());
        shareMemory.setFavouriteTeam(user.getUser_favourite_team());
        // This activity is not finished, so going back from SelectTeamActivity returns to the
        // filled sign-up form.
        Intent i = new Intent(this,SelectTeamActivity.class);
        startActivity(i);
    }

    @Override
    public void getFextureResultObject(Object object) {

    }

    public boolean isEmailValid(String email)
    {
        String regExpn =
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        Pattern pattern = Pattern.compile(regExpn,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if(matcher.matches())
            return true;
        else
            return false;
    }
}
