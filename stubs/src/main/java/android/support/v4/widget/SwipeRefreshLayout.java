// Stand-in for support-v4's SwipeRefreshLayout: a frame round its list; a pull down from the list's top refreshes.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour is used, unlike support-v4, which cycles through all the given
        // colours.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    public void setRefreshing(boolean refreshing) {
        if (spinner.getParent() == null) {
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    // Watches every touch on its way to the list: down at the list's top, then up 64dp lower, is a pull.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pulling && listener != null
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            pulling = false;
            listener.onRefresh();
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
