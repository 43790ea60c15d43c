// Stand-in for recyclerview-v7's LinearLayoutManager: answers which rows of its vertical list are on screen.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; recyclerView != null && i < recyclerView.rows.getChildCount(); i++) {
            if (recyclerView.rowOnScreen(i)) {
                return i;
            }
        }
        return -1;
    }
}
