package com.solnerel.intouch;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part, as its scripts call the plug-in. An example, not a test: run it
 * with mvn -q test -Dtest=UnityHostExample and read the log it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        GoogleAds.init(activity);

        GoogleAds.ShowWithCallbackName(-1, "AdsManager");
        System.out.println("-- interstitial asked at once: held back, nothing is shown");
        GoogleAds.ShowWithCallbackName(0, "AdsManager");

        System.out.println("-- waiting out the 60 s hold-back");
        Thread.sleep(60000);
        GoogleAds.ShowWithCallbackName(0, "AdsManager");
    }
}
