/*
 * Hides the action bar and shows a WebView with JavaScript enabled, which loads one fixed web
 * address when the activity is created.
 */
package com.selvorix.psl.halftech.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.selvorix.psl.halftech.R;

public class HalfTechActivity extends AppCompatActivity{
    WebView web_view ;
    ActionBar actionBar;

    /**
     * JavaScript is switched on so the page's scripts run, the lint suppression covers that
     * setting, and RequiresApi marks onCreate as needing API 21 or later.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_tech);

        actionBar = getSupportActionBar();
        actionBar.hide();

        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl("http://www.studio.example/");
    }
}
