// Stand-in for AdMob's interstitial: a load fills unless MobileAds.noFill; a show is watched and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This stub calls the listener before returning, whereas AdMob loads over the network and
     * reports later.
     */
    public void loadAd(AdRequest request) {
        loaded = !MobileAds.noFill;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "showing " + adUnitId);
            listener.onAdClosed();
        }
    }
}
