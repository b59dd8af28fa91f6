// A plain stand-in for Google's Mobile Ads SDK: the callback that the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
