// Stand-in for the design library's NavigationView, built on the platform's LinearLayout.
// Reads the "headerLayout" and "menu" attributes of its tag, inflates the header into itself and
// shows each visible menu item as a clickable row; a tap goes to the OnNavigationItemSelectedListener.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        int headerRes = 0;
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null) {
                    continue;
                }
                name = name.substring(name.indexOf(':') + 1);
                if (name.equals("headerLayout")) {
                    headerRes = attrs.getAttributeResourceValue(i, 0);
                } else if (name.equals("menu")) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }

        if (headerRes != 0) {
            LayoutInflater.from(context).inflate(headerRes, this, true);
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Unless the layout fixes the width, the drawer is 280 dp wide (at most the room it has). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int width = dp(280);
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addRows(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                if (item.getTitle() != null) {
                    TextView section = newRow(item.getTitle());
                    section.setTextColor(0x8A000000);
                    section.setTypeface(Typeface.DEFAULT_BOLD);
                    addView(section);
                }
                addRows(subMenu);
            } else {
                addView(newItemRow(item));
            }
        }
    }

    private TextView newItemRow(final MenuItem item) {
        TextView row = newRow(item.getTitle());
        if (item.getItemId() != 0) {
            row.setId(item.getItemId());
        }
        if (item.getIcon() != null) {
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(dp(32));
        }
        row.setEnabled(item.isEnabled());
        row.setClickable(true);
        row.setOnClickListener(view -> {
            if (listener != null) {
                // This stub ignores the boolean the listener returns, whereas the design library's
                // NavigationView shows the item as the selected one when the listener returns
                // true.
                listener.onNavigationItemSelected(item);
            }
        });
        return row;
    }

    private TextView newRow(CharSequence title) {
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setTextColor(0xDE000000);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(48));
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Told which drawer menu item the user tapped. */
    public interface OnNavigationItemSelectedListener {

        /** Called with the drawer menu item the user tapped. */
        boolean onNavigationItemSelected(MenuItem item);
    }
}
