// Stand-in for ShowcaseView's Builder (short name ab): builds the tour view and adds it over the
// activity's window.
package com.b.a.a;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ViewGroup;

public class ab {

    private final Activity activity;
    private String title = "";
    private String text = "";
    private int textColor = Color.WHITE;
    private ac listener;
    private com.b.a.a.a.a target = com.b.a.a.a.a.a;
    private v drawer;

    public ab(Activity activity) {
        this.activity = activity;
    }

    /** Material look: the only look this stand-in has. */
    public ab b() {
        return this;
    }

    /** Title. */
    public ab a(String title) {
        this.title = title;
        return this;
    }

    /** Text. */
    public ab b(String text) {
        this.text = text;
        return this;
    }

    /** Style: its android:textColor, when set, colours the title and text. */
    public ab a(int styleRes) {
        TypedArray values = activity.obtainStyledAttributes(styleRes, new int[]{android.R.attr.textColor});
        try {
            if (values.hasValue(0)) {
                textColor = values.getColor(0, textColor);
            }
        } finally {
            values.recycle();
        }
        return this;
    }

    public ab a(ac listener) {
        this.listener = listener;
        return this;
    }

    public ab a(com.b.a.a.a.a target) {
        this.target = target;
        return this;
    }

    public ab a(v drawer) {
        this.drawer = drawer;
        return this;
    }

    /** Builds the view, shows it over the whole window and returns it. */
    public w a() {
        w view = new w(activity);
        view.setContentTitle(title);
        view.setContentText(text);
        view.setTextColor(textColor);
        view.setTarget(target);
        view.setDrawer(drawer);
        view.setOnShowcaseEventListener(listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
