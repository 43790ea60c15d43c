/*
 * Displays a fixed privacy notice: it loads two asset fonts, then sets the heading and a long body
 * text on the layout it shares with the terms screen. Tapping the back control returns to the
 * previous screen. Nothing is fetched from the network, so changing the policy means changing the
 * string in initilization.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;

/**
 * Static privacy policy screen with a back control; reuses the terms screen's layout.
 */
public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout back_layout;
    TextView txt_terms, h;
    Typeface font_regular, font_bold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_cond);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();

        initilization();
    }

    private void initilization() {
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        back_layout = findViewById(R.id.back_layout);
        txt_terms = findViewById(R.id.txt_terms);
        h = findViewById(R.id.h);

        h.setTypeface(font_bold);
        txt_terms.setTypeface(font_regular);

        // The heading must be set here because the layout is shared with the terms screen.
        h.setText("Privacy Policy");
        // The body is one concatenated string in which blank lines ("\n\n") separate an opening
        // line and three upper-case section headings from their paragraphs; txt_terms keeps its
        // terms-screen name because the id comes from that layout.
        txt_terms.setText("This application is operated by Northwind Apps, a subsidiary of Bluefield Media." +
                "\n\n" +
                "WHAT WE STORE\n\n" +
                "When you sign up we store your name and e-mail address on our server. " +
                "We also store your favourite team, your team name, the players you pick and the leagues you join, " +
                "so that your points and ranks can be worked out." +
                "\n\n" +
                "HOW WE USE IT\n\n" +
                "Your team name, user name and points are shown to other players in leaderboards and leagues. " +
                "Your e-mail address is used only to sign you in and is never shown to other players or sold." +
                "\n\n" +
                "YOUR CHOICES\n\n" +
                "You can log out at any time. To have your account and data removed, write to privacy@northwind.example.");

        back_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // The back control acts like the system Back key and closes this screen.
                onBackPressed();
                break;
        }
    }
}
