// Stand-in for AdMob's rewarded video: a load fills unless MobileAds.noFill; a show is watched, rewarded and closed.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(String id, AdRequest request) {
        adUnitId = id;
        loaded = !MobileAds.noFill;
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike AdMob, this stub fires every callback, reward included, at once inside show rather
     * than as the video plays.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("RewardedVideoAd", "showing " + adUnitId);
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}
