/*
 * Supplies a four-page pager: getItem builds a new HomeFragment, FantasyHomeFragment,
 * LeaderBoardFragment or MoreFragment for positions 0 to 3, and getCount tells the pager that only
 * those four positions exist.
 */
package com.selvorix.psl.halftech.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvorix.psl.halftech.fragment.FantasyHomeFragment;
import com.selvorix.psl.halftech.fragment.HomeFragment;
import com.selvorix.psl.halftech.fragment.LeaderBoardFragment;
import com.selvorix.psl.halftech.fragment.MoreFragment;

public class Pageradapter extends FragmentStatePagerAdapter {


    public Pageradapter(FragmentManager fragmentManager) {
        super(fragmentManager);


    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FantasyHomeFragment();
            case 2:
                return new LeaderBoardFragment();
            case 3:
                return new MoreFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Kept equal to the number of cases in getItem, so the pager only asks for positions 0 to
        // 3.
        return 4;
    }


}
