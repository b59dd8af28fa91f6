// A plain stand-in for Google's Mobile Ads SDK: a banner view that is filled at once by each request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A banner stand-in is never closed, so the listener is never called.
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd");
    }
}
