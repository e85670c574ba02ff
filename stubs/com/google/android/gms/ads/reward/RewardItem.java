// Stand-in for AdMob's reward, which the plug-in receives and does not read.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
