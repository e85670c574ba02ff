/*
 * Shows interstitial and rewarded ads for a Unity game, trying Unity Ads first and falling back to
 * AdMob. init keeps the activity once, initializes AdMob, creates MyUnityAds, and loads both AdMob
 * ad types on the UI thread. ShowWithCallbackName records a Unity object name and picks the ad
 * type. Results return through sendCallback as OnSuccess or OnFail, with "0" for interstitial and
 * "1" for rewarded. All state is static and shared with MyUnityAds, so init must run before any
 * show call.
 */
package com.solnerel.intouch;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class GoogleAds {
    	
	/**
	 * Created in init and checked before AdMob in both show paths.
	 */
	private static MyUnityAds myUnityAds = null;
    private static RewardedVideoAd rewardedVideoAd= null;
    
	// admob 插屏
	private static String interstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
	private static String admobId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	
	// admob 激励视频
	private static String videoId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
	
    /**
     * Starts at init, so the first interstitial waits a full interval. For example, with init at 0
     * ms, a request at 30000 ms is skipped and one at 60000 ms may show. Rewarded shows also reset
     * it.
     */
    private static long counttime = 0;// 最后一次显示广告的时间
    private static long atleasttime = 60000;//两次显示插屏间隔的时间

	private static InterstitialAd mInterstitialAd = null;
	
	private static Activity activity = null;

	/**
	 * Stays null until ShowWithCallbackName runs, and while null sendCallback sends nothing.
	 */
	private static String callbackName = null;
	
	/**
	 * The null check makes later calls no-ops, even with a different activity.
	 */
	public static void init(Activity act)
    {
        if(activity == null)
        {
	        activity = act;
	    	counttime = System.currentTimeMillis();

	        MobileAds.initialize(activity, admobId);

	        myUnityAds = new MyUnityAds(activity);

	        initInterstitialAd();
	        initRewardAd();
        }
        
    }
    
    private static void initInterstitialAd()
    { 
		// Creation and loading are posted to the UI thread, so mInterstitialAd can still be null
		// right after init returns.
		activity.runOnUiThread(new Runnable()
		{ 
			@Override
			public void run(){
		        mInterstitialAd = new InterstitialAd(activity);
				mInterstitialAd.setAdUnitId(interstitialId);

				mInterstitialAd.loadAd(new AdRequest.Builder().build());
				
				mInterstitialAd.setAdListener(new AdListener(){
								@Override
					            public void onAdClosed() { 
					            	Log.d("GoogleAds", "interstitialAd onAdClosed");
					            	// Reloads before reporting so the next show has an ad pending,
					            	// then sends success with type "0".
					            	mInterstitialAd.loadAd(new AdRequest.Builder().build());
					            	sendCallback(true, "0");
					            }
									@Override
									public void onAdFailedToLoad(int errorCode) {
										Log.d("GoogleAds", "interstitialAd onAdFailedToLoad " + errorCode);
									}
								});
			}
		});
    } 

    /**
     * Ignores act and name and uses the stored activity. Inside the interval, or when no ad is
     * loaded, nothing is shown and no callback is sent.
     */
    public static void showInterstitialAd(Activity act, String name)
    {
    	if(System.currentTimeMillis() - counttime >= atleasttime){
    		if(myUnityAds.isLoadedNormalVideo()){
    			myUnityAds.showNormalVideo();
    			// The timestamp moves only when an ad is actually shown.
    			counttime = System.currentTimeMillis();
    		}else if(isInterstitialAdReady()){
        		Log.d("GoogleAds", "showInterstitialAd");
    			mInterstitialAd.show();
    			counttime = System.currentTimeMillis();	
	    	}else{
            	// Requests a fresh interstitial so a later call may find one loaded.
            	mInterstitialAd.loadAd(new AdRequest.Builder().build());
	    	}
	    }
    }

    private static void initRewardAd()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                // The listener is attached before the first load so load results reach it.
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
                {
                    @Override
                    public void onRewardedVideoAdLoaded()
                    {
                    	Log.d("GoogleAds", "onRewardedVideoAdLoaded");
                    }

                    @Override
                    public void onRewardedVideoAdOpened()
                    {
                    	Log.d("GoogleAds", "onRewardedVideoAdOpened");
                    }

                    @Override
                    public void onRewardedVideoStarted()
                    {

                    }

                    @Override
                    public void onRewardedVideoAdClosed()
                    {
                        // Loads the next rewarded ad once the current one closes.
                        loadRewardedVideoAd();
                    }
                    
                    @Override
                    public void onRewarded(RewardItem rewardItem)
                    {
                    	// Only an earned reward reports success; closing early sends nothing from
                    	// this listener.
                    	sendCallback(true, "1");
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication()
                    {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode)
                    {
                    	Log.d("GoogleAds", "onRewardedVideoAdFailedToLoad " + errorCode);
                    }
                });

                loadRewardedVideoAd();
            }
        });
    }

    private static void loadRewardedVideoAd()
    {
        rewardedVideoAd.loadAd(videoId, new AdRequest.Builder().build());
    }
    
    private static boolean isInterstitialAdReady(){
    	if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * Tries the Unity rewarded placement first, then AdMob. Failing both, it reloads and reports
     * failure "1" at once. A shown rewarded ad also delays the next interstitial by atleasttime.
     */
    public static void showRewardAd(Activity act, String name)
    {
        if(myUnityAds.isLoaded())
    	{
    		myUnityAds.showVideo();
    		counttime = System.currentTimeMillis();
    	}else if(rewardedVideoAd.isLoaded()){
			rewardedVideoAd.show();
			counttime = System.currentTimeMillis();
    	}else{
        	loadRewardedVideoAd();
            sendCallback(false, "1");
    	}
    }

    public static void ShowWithCallbackName(final int position, String name)
    {
    	// Each call overwrites the name, so results go to the most recent caller.
    	callbackName = name;
		
		activity.runOnUiThread(new Runnable()
        { 
			@Override
			public void run()
			{
				// 非负位置显示插屏，否则显示激励视频
				if(position >= 0)
	            {
	                showInterstitialAd(activity, "");
	            }else{
	            	showRewardAd(activity, "");
	            }
			}
		});
    }
    
    /**
     * Sends the method name OnSuccess or OnFail to the named Unity object, passing dataType as the
     * message.
     */
    public static void sendCallback(boolean result, String dataType){
    	if(callbackName != null){
    		if(result){
    			UnityPlayer.UnitySendMessage(callbackName, "OnSuccess", dataType);
    		}else{
    			UnityPlayer.UnitySendMessage(callbackName, "OnFail", dataType);
    		}
    	}
    }
}
