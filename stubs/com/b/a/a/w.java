// Stand-in for ShowcaseView (short name w), built on the platform's FrameLayout: a dark backdrop
// over the window with a hole on the target, a title, a text and a button that hides the view
// and tells the listener.
package com.b.a.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class w extends FrameLayout {

    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    private final v defaultDrawer;
    private ac listener;
    private com.b.a.a.a.a target;
    private v drawer;
    private Bitmap bitmap;

    public w(Context context) {
        this(context, null);
    }

    public w(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultDrawer = new CircleDrawer(getResources());

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(0, dp(8), 0, 0);
        setTextColor(Color.WHITE);

        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(dp(24), dp(24), dp(24), dp(24));
        textBlock.addView(titleView);
        textBlock.addView(textView);
        LayoutParams blockParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        blockParams.topMargin = dp(72);
        addView(textBlock, blockParams);

        button = new Button(context);
        button.setText("OK");
        button.setOnClickListener(view -> hide());
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(dp(16), dp(16), dp(16), dp(16));
        addView(button, buttonParams);
    }

    public void setOnShowcaseEventListener(ac listener) {
        this.listener = listener;
    }

    void setContentTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void setContentText(String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void setTextColor(int color) {
        titleView.setTextColor(color);
        textView.setTextColor(color);
    }

    void setTarget(com.b.a.a.a.a target) {
        this.target = target;
        invalidate();
    }

    void setDrawer(v drawer) {
        this.drawer = drawer;
        invalidate();
    }

    /** Hides the view, then tells the listener. */
    void hide() {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.a(this);
        }
    }

    /** The target's centre in this view's coordinates, or null. */
    private Point targetPoint() {
        Point point = target == null ? null : target.getPoint();
        if (point == null) {
            return null;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        return new Point(point.x - location[0], point.y - location[1]);
    }

    /** The text goes to the half of the screen away from the target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Point point = targetPoint();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean below = point != null && point.y < height / 2;
        LayoutParams params = (LayoutParams) textBlock.getLayoutParams();
        if (below) {
            params.gravity = Gravity.BOTTOM;
            params.topMargin = 0;
            params.bottomMargin = dp(80);
        } else {
            params.gravity = Gravity.TOP;
            params.topMargin = dp(72);
            params.bottomMargin = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            v shape = drawer != null ? drawer : defaultDrawer;
            shape.a(bitmap);
            Point point = targetPoint();
            if (point != null) {
                shape.a(bitmap, point.x, point.y, 1f);
            }
            shape.a(canvas, bitmap);
        }
        super.dispatchDraw(canvas);
    }

    /** The tour covers the window: touches do not reach the screen below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Drawer used when the builder got none: a dark backdrop with a round hole. */
    static class CircleDrawer implements v {

        private final Paint clearPaint = new Paint();
        private final Paint bitmapPaint = new Paint();
        private final float radius;
        private int backgroundColor = 0xCC000000;

        CircleDrawer(Resources resources) {
            radius = 64 * resources.getDisplayMetrics().density;
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clearPaint.setAntiAlias(true);
        }

        @Override
        public float c() {
            return radius;
        }

        @Override
        public int a() {
            return (int) (radius * 2);
        }

        @Override
        public int b() {
            return (int) (radius * 2);
        }

        @Override
        public void b(int color) {
            backgroundColor = color;
        }

        @Override
        public void a(int color) {
            clearPaint.setColor(color);
        }

        @Override
        public void a(Bitmap bitmap) {
            bitmap.eraseColor(backgroundColor);
        }

        @Override
        public void a(Bitmap bitmap, float x, float y, float scale) {
            new Canvas(bitmap).drawCircle(x, y, radius * scale, clearPaint);
        }

        @Override
        public void a(Canvas canvas, Bitmap bitmap) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
    }
}
