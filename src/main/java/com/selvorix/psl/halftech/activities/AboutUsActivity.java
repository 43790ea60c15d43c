/*
 * Shows a static About screen. onCreate applies the two asset fonts, fills in the texts and makes
 * three views clickable. The back area closes the screen, the website text opens HalfTechActivity,
 * and the email button hands a mailto intent to whatever app can handle it.
 */
package com.selvorix.psl.halftech.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    Button email;
    Typeface font_regular, font_bold;
    TextView h, txt_about_us, email_txt, email_txt1;
    LinearLayout back_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Resizes the window when the keyboard appears instead of letting it cover the content.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportActionBar().hide();

        // createFromAsset throws at runtime if the font file is absent from assets.
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        back_layout=findViewById(R.id.back_layout);
        email_txt=findViewById(R.id.email_txt);
        h=findViewById(R.id.h);
        txt_about_us=findViewById(R.id.txt_about_us);
        email_txt1=findViewById(R.id.email_txt1);
        email=findViewById(R.id.email);
        h.setTypeface(font_bold);
        email_txt.setTypeface(font_regular);
        txt_about_us.setTypeface(font_regular);
        email_txt1.setTypeface(font_regular);
        email.setTypeface(font_regular);
        // Text set here replaces whatever the layout defines for these views.
        txt_about_us.setText("PSL - Cricket Fantasy League is an app that allows users to play PSL fantasy matches along with the PSL teams and live matches. You will receive points based on your player\u2019s performance. \n\n\nWe are a creative development studio, that creates creative solutions for businesses and various start-ups.\n");
        email_txt.setText("www.studio-site.example\n");
        email_txt1.setText("You can email us with your queries at\ninfo@studio-site.example");
        back_layout.setOnClickListener(this);
        email_txt.setOnClickListener(this);
        email.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in onCreate reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.email_txt:
                // Tapping the website text opens an in-app screen rather than a browser.
                Intent intent = new Intent(this, HalfTechActivity.class);
                startActivity(intent);
                break;
            case R.id.email:
                emailsent();
                break;
        }

    }


    private void emailsent() {
        // ACTION_VIEW with a mailto URI opens a mail app addressed to that recipient. The subject
        // is empty and the body is placeholder text.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@studio-site.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Text Here");
        // If no app handles mailto, the exception is only logged and the user sees nothing.
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
}
