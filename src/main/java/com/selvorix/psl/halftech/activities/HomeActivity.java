package com.selvorix.psl.halftech.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.adapter.Pageradapter;
import com.selvorix.psl.halftech.fragment.interfaces.FantasytoHomeActivityInterface;

/**
 * Main screen: a pager of the four tab fragments (home, fantasy, leaderboard, more) with a tab
 * row under it. Opens on the fantasy tab when started with "positionCheck" = "1".
 */
public class HomeActivity extends AppCompatActivity implements FantasytoHomeActivityInterface {

    TabLayout tab_layout;
    ViewPager view_pager;
    Pageradapter pageradapter;
    /**
     * Names and icons are matched to tabs by index, so both arrays need as many entries as the
     * adapter has pages.
     */
    String[] tabNames = {"Home", "Fantasy", "Leaderboard", "More"};
    int[] tabIcons = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_sort_by_size, android.R.drawable.ic_menu_more};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();

        initilization();
        setTabLayout();

        int position = 0;
        Bundle bundle = getIntent().getExtras();
        // "1".equals copes with a missing extra; any other value opens the home tab.
        if (bundle != null && "1".equals(bundle.getString("positionCheck"))) {
            position = 1;
        }
        // Called after setAdapter, because the pages exist only once the adapter is set.
        view_pager.setCurrentItem(position);
    }

    private void initilization() {
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        pageradapter = new Pageradapter(getSupportFragmentManager());
        view_pager.setAdapter(pageradapter);
    }

    private void setTabLayout() {
        // setupWithViewPager rebuilds the tabs from the adapter and keeps tabs and pages in step,
        // so words and icons are set after it.
        tab_layout.setupWithViewPager(view_pager);
        for (int i = 0; i < tabNames.length; i++) {
            // getTabAt returns null past the last tab, so an extra name here would throw on
            // setText.
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            tab.setText(tabNames[i]);
            tab.setIcon(tabIcons[i]);
        }
    }

    @Override
    public void LeageNameButtonClick() {
        // The league name on the fantasy tab leads to the leaderboard tab.
        view_pager.setCurrentItem(2);
    }
}
