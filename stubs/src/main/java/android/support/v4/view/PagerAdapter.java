// Stand-in for support-v4's PagerAdapter: the pages a ViewPager shows.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    // Shows page position in container and returns what stands for it.
    public abstract Object instantiateItem(ViewGroup container, int position);
}
