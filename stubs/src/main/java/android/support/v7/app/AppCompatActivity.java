// Stand-in for appcompat's AppCompatActivity: a FragmentActivity whose support action bar is the window's own.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        // Never null in this stub, unlike appcompat, which gives null when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
