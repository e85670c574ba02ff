/*
 * Wraps the Unity Ads SDK for GoogleAds. It reports readiness and shows either the "rewardedVideo"
 * placement or the default one. Only when the rewarded placement finishes does it forward a result
 * to GoogleAds.sendCallback.
 */
package com.solnerel.intouch;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MyUnityAds implements IUnityAdsListener{
    
    private Activity activity = null;
    public MyUnityAds(Activity act) {
        activity = act;
        // gameId and isTest already hold their values here, because instance field initializers
        // run before the constructor body.
        UnityAds.initialize(activity, gameId, this, isTest);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsStart(String placementId) {
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (placementId.equals(rewardedVideo)) {
            // COMPLETED counts as success; any other finish state reports failure.
            if (result == UnityAds.FinishState.COMPLETED) {
            	GoogleAds.sendCallback(true, "1");
            } else {
            	GoogleAds.sendCallback(false, "1");
            }
        }
    }
    
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }

    private final String gameId = "YOUR_UNITY_GAME_ID";
    private final boolean isTest = false;
    private final String rewardedVideo = "rewardedVideo";

    public boolean isLoaded() {
        return UnityAds.isReady(rewardedVideo);
    }
    public void showVideo() {
        UnityAds.show(activity,rewardedVideo);
    }


    public boolean isLoadedNormalVideo() {
        // With no placement argument, this checks the default placement.
        return UnityAds.isReady();
    }

    public void showNormalVideo() {
        UnityAds.show(activity);
    }

}
