/*
 * Manages the ads. The constructor initializes the ads SDK, creates the interstitial and starts
 * loading it, and tampilIklanKecil loads a banner into a given view. iklanMuncul records one
 * calculation through SimpanPreferences and shows the interstitial when that count is due. After
 * an interstitial closes, its listener requests the next one, so loading resumes in the
 * background.
 */
package com.syneren.simplifyingfractionway;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class iklan {
    final Context konteks;
    InterstitialAd interstitialAd;
    AdRequest adRequestInterstitial, adRequestKecil;
    SimpanPreferences sp;


    iklan(Context konteks1) {
        this.konteks = konteks1;
        sp=new SimpanPreferences(konteks1);
        MobileAds.initialize(konteks1, this.konteks.getString(R.string.iklan));
        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(konteks1);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(konteks1.getString(R.string.terestrial));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Start loading the next ad in the background.
                super.onAdClosed();
                mintaIklan();
            }
        });
        mintaIklan();
    }

    protected void tampilIklanKecil(AdView iklanKecil) {
        this.adRequestKecil = new AdRequest.Builder().build();
        iklanKecil.loadAd(adRequestKecil);
    }


    protected void mintaIklan() {
        // Load a new interstitial ad
        this.adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(this.adRequestInterstitial);
    }

    /**
     * If no ad has finished loading, nothing is shown and that due count simply passes.
     */
    void tampilIklan() {
        // Check if the interstitial ad is loaded
        if (interstitialAd.isLoaded()) {
            // Show the ad
            interstitialAd.show();
        }
    }

    protected void iklanMuncul() {
        sp.hitungKlik();
        if (sp.iklanTampil()) {
            tampilIklan();
            // A new request follows each show attempt, so an ad that failed to load earlier is
            // tried again.
            mintaIklan();
        }
    }
}
