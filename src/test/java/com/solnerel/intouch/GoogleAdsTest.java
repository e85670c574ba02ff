/*
 * Checks the GoogleAds plug-in under Robolectric against stub ad networks, whose static noFill
 * flags decide whether Unity Ads or AdMob has an ad. Each test calls init to clear the plug-in's
 * static state and start it on a fresh activity. It then drives ShowWithCallbackName with 0 for an
 * interstitial or -1 for a rewarded video. Messages to the game reach the UnityPlayer stub, which
 * logs them under the tag UnityPlayer, and assertSent reads them back. Interstitials are held back
 * by the static counttime, which passHoldBack sets to 0.
 */
package com.solnerel.intouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.ads.UnityAds;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest {

    /** Starts the plug-in as a game does, with or without an ad from each network. */
    private static void init(boolean unityFills, boolean admobFills) {
        // A second init keeps the first activity, as the first test shows, so these statics are
        // cleared to let each test's init run in full with no callback name yet.
        ReflectionHelpers.setStaticField(GoogleAds.class, "activity", null);
        ReflectionHelpers.setStaticField(GoogleAds.class, "callbackName", null);
        // Set before init because init loads both AdMob ads, and the stubs decide fill when a load
        // runs.
        UnityAds.noFill = !unityFills;
        MobileAds.noFill = !admobFills;
        GoogleAds.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static void passHoldBack() {
        // Zero stands for a hold-back already passed; shows restart it, as the tests below expect.
        ReflectionHelpers.setStaticField(GoogleAds.class, "counttime", 0L);
    }

    private static <T> T field(String name) {
        return ReflectionHelpers.getStaticField(GoogleAds.class, name);
    }

    private static boolean interstitialLoaded() {
        return ((InterstitialAd) field("mInterstitialAd")).isLoaded();
    }

    private static boolean rewardedLoaded() {
        return ((RewardedVideoAd) field("rewardedVideoAd")).isLoaded();
    }

    /** Asserts the messages that reached the game so far. */
    private static void assertSent(String... messages) {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent.add(item.msg);
        }
        // List equality also checks order and count, so an extra or missing message fails.
        assertEquals(Arrays.asList(messages), sent);
    }

    @Test
    public void initLoadsBothAdMobAdsOnlyOnFirstCall() {
        init(true, true);
        Activity activity = field("activity");
        InterstitialAd interstitial = field("mInterstitialAd");
        assertTrue(interstitialLoaded() && rewardedLoaded());

        GoogleAds.init(Robolectric.buildActivity(Activity.class).setup().get());
        assertSame(activity, field("activity"));
        assertSame(interstitial, field("mInterstitialAd"));
    }

    @Test
    public void interstitialShowsUnityFirstWithoutMessage() {
        init(true, true);
        passHoldBack();
        GoogleAds.ShowWithCallbackName(0, "Game");
        // Unity fills the first call, which sends the game nothing but restarts the hold-back, so
        // the second call shows nothing and the Unity stub logs one show.
        GoogleAds.ShowWithCallbackName(0, "Game");
        assertSent();
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
    }

    @Test
    public void interstitialFallsBackToAdMobWhichReportsAndReloads() {
        init(false, true);
        passHoldBack();
        GoogleAds.ShowWithCallbackName(0, "Game");
        GoogleAds.ShowWithCallbackName(0, "Game");
        // The AdMob stub closes at once, giving OnSuccess 0, and the second call falls in the
        // restarted hold-back; the stub clears loaded on show, so a loaded ad afterwards means the
        // plug-in reloaded.
        assertSent("Game OnSuccess 0");
        assertTrue(interstitialLoaded());
    }

    @Test
    public void interstitialWithNothingReadyOnlyReloads() {
        init(false, false);
        passHoldBack();
        // The load at init failed; clearing the flag lets the reload made by the next call fill.
        MobileAds.noFill = false;
        GoogleAds.ShowWithCallbackName(0, "Game");
        assertSent();
        assertTrue(interstitialLoaded());
        // Nothing was shown, so the hold-back did not restart.
        GoogleAds.ShowWithCallbackName(0, "Game");
        assertSent("Game OnSuccess 0");
    }

    @Test
    public void interstitialIsHeldBackAfterInitAndAfterEitherRewardedShow() {
        init(false, true);
        GoogleAds.ShowWithCallbackName(0, "Game");
        assertSent();

        passHoldBack();
        GoogleAds.ShowWithCallbackName(-1, "Game");
        // Each rewarded show, from AdMob here and from Unity below, restarts the hold-back, so
        // both interstitial calls send nothing.
        GoogleAds.ShowWithCallbackName(0, "Game");
        passHoldBack();
        UnityAds.noFill = false;
        GoogleAds.ShowWithCallbackName(-1, "Game");
        UnityAds.noFill = true;
        GoogleAds.ShowWithCallbackName(0, "Game");
        assertSent("Game OnSuccess 1", "Game OnSuccess 1");
    }

    @Test
    public void rewardedUnityReportsByFinishStateForItsPlacementOnly() {
        init(true, true);
        GoogleAds.ShowWithCallbackName(-1, "Game");
        MyUnityAds unityAds = field("myUnityAds");
        // The show above already ended COMPLETED in the stub, giving OnSuccess 1; a skipped finish
        // on rewardedVideo must give OnFail 1, and a finish on video, the stub's default
        // placement, nothing.
        unityAds.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        unityAds.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        assertSent("Game OnSuccess 1", "Game OnFail 1");
    }

    @Test
    public void rewardedFallsBackToAdMobWhichRewardsAndReloads() {
        init(false, true);
        // The AdMob stub rewards and closes inside show, so the message arrives before the call
        // returns.
        GoogleAds.ShowWithCallbackName(-1, "Game");
        assertSent("Game OnSuccess 1");
        assertTrue(rewardedLoaded());
    }

    @Test
    public void rewardedWithNothingReadyFailsAtOnceAndReloads() {
        init(false, false);
        MobileAds.noFill = false;
        GoogleAds.ShowWithCallbackName(-1, "Game");
        assertSent("Game OnFail 1");
        assertTrue(rewardedLoaded());
    }

    @Test
    public void messagesWaitForANameAndGoToTheLatest() {
        init(true, true);
        // No show has named a game object yet, so nothing may be sent.
        GoogleAds.sendCallback(true, "0");
        assertSent();
        GoogleAds.ShowWithCallbackName(-1, "First");
        GoogleAds.ShowWithCallbackName(-1, "Second");
        assertSent("First OnSuccess 1", "Second OnSuccess 1");
    }

    @Test
    public void manifestDeclaresAndUsesTheC2dPermissionThatBothClassesName() throws Exception {
        String permission = com.renverel.rules.battlegrounds.warriorfiregames.Manifest.permission.C2D_MESSAGE;
        assertEquals(permission,
                com.renverel.rules.battlegrounds.warriorfiregames.resources.Manifest.permission.C2D_MESSAGE);
        // Read from the working directory; whitespace runs are collapsed so the tags match however
        // the file breaks its lines.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8")
                .replaceAll("\\s+", " ");
        assertTrue(manifest.contains("<permission android:name=\"" + permission
                + "\" android:protectionLevel=\"signature\" />"));
        assertTrue(manifest.contains("<uses-permission android:name=\"" + permission + "\" />"));
    }
}
