// Stand-in for ShowcaseView, built on the platform's FrameLayout: a dark backdrop over the window
// with a hole on the target, a title, a text and a button that hides the view and tells the
// listener. Its Builder makes the view and adds it over the activity's window.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends FrameLayout {

    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    private final ShowcaseDrawer defaultDrawer;
    private SimpleShowcaseEventListener listener;
    private Target target;
    private ShowcaseDrawer drawer;
    private Bitmap bitmap;

    public ShowcaseView(Context context) {
        this(context, null);
    }

    public ShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ShowcaseView's own default drawer is a StandardShowcaseDrawer that draws its showcase
        // graphic; here the fallback only cuts a round hole.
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

    public void setOnShowcaseEventListener(SimpleShowcaseEventListener listener) {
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

    void setTarget(Target target) {
        this.target = target;
        invalidate();
    }

    void setDrawer(ShowcaseDrawer drawer) {
        this.drawer = drawer;
        invalidate();
    }

    /** Hides the view, then tells the listener. */
    void hide() {
        // ShowcaseView fades out and then reports the end through onShowcaseViewDidHide; this stub
        // hides at once, plays no animation and calls only onShowcaseViewHide.
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onShowcaseViewHide(this);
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
            ShowcaseDrawer shape = drawer != null ? drawer : defaultDrawer;
            shape.erase(bitmap);
            Point point = targetPoint();
            if (point != null) {
                shape.drawShowcase(bitmap, point.x, point.y, 1f);
            }
            shape.drawToCanvas(canvas, bitmap);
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
    static class CircleDrawer implements ShowcaseDrawer {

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
        public float getBlurRadius() {
            return radius;
        }

        @Override
        public int getShowcaseWidth() {
            return (int) (radius * 2);
        }

        @Override
        public int getShowcaseHeight() {
            return (int) (radius * 2);
        }

        @Override
        public void setBackgroundColour(int color) {
            backgroundColor = color;
        }

        @Override
        public void setShowcaseColour(int color) {
            clearPaint.setColor(color);
        }

        @Override
        public void erase(Bitmap bitmap) {
            bitmap.eraseColor(backgroundColor);
        }

        @Override
        public void drawShowcase(Bitmap bitmap, float x, float y, float scale) {
            new Canvas(bitmap).drawCircle(x, y, radius * scale, clearPaint);
        }

        @Override
        public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
    }

    public static class Builder {

        private final Activity activity;
        private String title = "";
        private String text = "";
        private int textColor = Color.WHITE;
        private SimpleShowcaseEventListener listener;
        private Target target = Target.NONE;
        private ShowcaseDrawer drawer;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Material look: the only look this stand-in has. */
        public Builder withMaterialShowcase() {
            // ShowcaseView switches to a material drawer here; in this stub the call changes
            // nothing.
            return this;
        }

        /** Title. */
        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        /** Text. */
        public Builder setContentText(String text) {
            this.text = text;
            return this;
        }

        /** Style: its android:textColor, when set, colours the title and text. */
        public Builder setStyle(int styleRes) {
            // Only android:textColor is read; ShowcaseView reads its own sv_ attributes from the
            // style, such as the backdrop and showcase colours, the button text and the title and
            // detail text appearances.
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

        public Builder setShowcaseEventListener(SimpleShowcaseEventListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTarget(Target target) {
            this.target = target;
            return this;
        }

        public Builder setShowcaseDrawer(ShowcaseDrawer drawer) {
            this.drawer = drawer;
            return this;
        }

        /** Builds the view, shows it over the whole window and returns it. */
        public ShowcaseView build() {
            ShowcaseView view = new ShowcaseView(activity);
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
}
