/*
 * Only inflates the activity_fragment_move layout; it sets no listeners and loads no data.
 */
package com.selvorix.psl.halftech.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selvorix.psl.halftech.R;

public class FragmentMoveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_move);
    }
}
