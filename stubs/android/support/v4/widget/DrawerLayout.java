// Stand-in for the support library's DrawerLayout, built on the platform's FrameLayout.
// The drawer is the child laid out with a start/left (or end/right) layout_gravity: it starts
// hidden (GONE) and is shown over the content when opened. Only the members the app calls, plus
// openDrawer(int) for the toggle.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private ActionBarDrawerToggle toggle;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the toggle, which is told when the drawer opens or closes. */
    public void addDrawerListener(ActionBarDrawerToggle toggle) {
        this.toggle = toggle;
    }

    /** Closes the drawer on the given side. */
    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null && drawer.getVisibility() == View.VISIBLE) {
            drawer.setVisibility(View.GONE);
            notifyToggle(false);
        }
    }

    /** True when the drawer on the given side is open. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    /** Opens the drawer on the given side, over the content. */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null && drawer.getVisibility() != View.VISIBLE) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            notifyToggle(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerSide(child) != 0) {
            child.setVisibility(View.GONE);
        }
    }

    /** A touch outside an open drawer closes it and goes no further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (drawerSide(child) != 0 && child.getVisibility() == View.VISIBLE
                        && !isInside(child, ev)) {
                    closeDrawer(drawerSide(child));
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isInside(View child, MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        return x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom();
    }

    private void notifyToggle(boolean opened) {
        if (toggle != null) {
            toggle.onDrawerChanged(opened);
        }
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content. */
    private int drawerSide(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = absoluteSide(gravity);
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private int absoluteSide(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawer(int gravity) {
        int side = absoluteSide(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }
}
