// Stand-in for the mobile ads SDK (not served by the registry):
// a banner view whose load posts a placeholder "Ad" child or a no-fill error.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private int loadCount;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener l) {
        this.listener = l;
    }

    /** Loads asked so far (for tests). */
    public int getLoadCount() {
        return loadCount;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        // A missing size or ad unit id ends in a posted no-fill error here, where the real view
        // throws IllegalStateException.
        boolean ok = adSize != null && adUnitId != null && !adUnitId.isEmpty();
        MobileAds.postLoad(ok, () -> {
            addView(placeholder());
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    /**
     * A grey "Ad" label stands in for the creative; 320 dp at density 2 gives 640 px.
     */
    private TextView placeholder() {
        TextView view = new TextView(getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        int w = adSize.getWidth() > 0 ? Math.round(adSize.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int h = adSize.getHeight() > 0 ? Math.round(adSize.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        return view;
    }
}
