// Stand-in for the support library's SwipeRefreshLayout, built on the platform's FrameLayout.
// A downward pull, started while its child list is at the top, calls the refresh listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    private static final float TRIGGER_DP = 64f;

    private OnRefreshListener listener;
    private boolean refreshing;
    private int touchSlop;
    private float triggerDistance;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private boolean canChildScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    /** Follows the gesture: where it went down, and whether it became a pull with the list at its top. */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling
                && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
            pulling = true;
        }
    }

    private static boolean ends(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            pulling = false;
            return false;
        }
        track(ev);
        if (ends(ev)) {
            pulling = false;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            pulling = false;
            return false;
        }
        track(ev);
        if (ends(ev)) {
            boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP
                    && pulling && ev.getY() - downY > triggerDistance;
            pulling = false;
            if (refresh) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
        return true;
    }

    /** A list at its top may not stop the pull; otherwise the request goes on as usual. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (disallow && !canChildScrollUp()) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Told when the user pulls the list down far enough to ask for a refresh. */
    public interface OnRefreshListener {

        /** Called when the user pulls the list down far enough to ask for a refresh. */
        void onRefresh();
    }
}
