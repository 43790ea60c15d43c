// Stand-in for support-v4's FragmentStatePagerAdapter: puts the page's fragment into the pager through the FragmentManager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private Fragment current;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (current != null) {
            current.setUserVisibleHint(false);
        }
        // Replaces the shown page and commits at once; support-v4 adds pages and commits in
        // finishUpdate.
        fragmentManager.fragmentManager.beginTransaction().replace(container.getId(), fragment.host).commitAllowingStateLoss();
        fragmentManager.fragmentManager.executePendingTransactions();
        current = fragment;
        fragment.setUserVisibleHint(true);
        return fragment;
    }
}
