// Stand-in for Google Mobile Ads' AdView: a plain placeholder banner, a grey box
// with a short label, of the ad size's height. Nothing is fetched from the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private final TextView label;
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText("Anúncio");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, heightPx(), Gravity.CENTER));
    }

    private int heightPx() {
        return Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        label.getLayoutParams().height = heightPx();
        label.requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Load: only keeps the request, the placeholder is already shown. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
