// Stand-in for the AdMob SDK's entry point: every ad request fills unless noFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** No ad fills any request. Only tests and tries set it. */
    public static boolean noFill;

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialized " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
