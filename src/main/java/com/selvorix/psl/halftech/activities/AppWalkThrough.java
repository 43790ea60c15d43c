/*
 * One-screen introduction: it sets two bundled fonts on the heading, body and button, fills the
 * body with four numbered steps, and closes itself when the button is tapped, which returns to
 * whatever screen started it.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;

/**
 * Short introduction shown once on the first launch; the button closes it.
 */
public class AppWalkThrough extends AppCompatActivity implements View.OnClickListener {

    TextView h, txt_walk_through;
    Button btn_got_it;
    Typeface font_regular, font_bold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_walk_through);
        getSupportActionBar().hide();

        initilization();
    }

    private void initilization() {
        // Both fonts load from the app's assets, and a wrong file name throws when the screen
        // opens.
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        h = findViewById(R.id.h);
        txt_walk_through = findViewById(R.id.txt_walk_through);
        btn_got_it = findViewById(R.id.btn_got_it);

        h.setTypeface(font_bold);
        txt_walk_through.setTypeface(font_regular);
        btn_got_it.setTypeface(font_bold);

        // Blank lines separate the steps, so each number starts its own paragraph.
        txt_walk_through.setText("1. Sign up and pick your favourite team.\n\n" +
                "2. Give your fantasy team a name.\n\n" +
                "3. Pick 11 players within your budget, then choose a captain and a vice captain.\n\n" +
                "4. Join or create leagues and climb the leaderboard as your players score points.");

        btn_got_it.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_got_it:
                // Finishing removes this screen from the back stack, so Back will not show it
                // again.
                finish();
                break;
        }
    }
}
