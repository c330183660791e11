/*
 * Stand-in for MoPub's rewarded videos (see com.mopub.common.MoPub): a load fills the unit at
 * once; showing a filled unit reports it started, emits its impression, then completed and closed.
 */
package com.mopub.mobileads;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.network.ImpressionsEmitter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener listener;
    private static final Set<String> ready = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (!MoPub.isSdkInitialized()) {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.SDK_NOT_INITIALIZED);
            return;
        }
        // MoPub loads an ad over the network and calls back later; this stub fills the unit and
        // calls back before returning, and its show does likewise.
        ready.add(adUnitId);
        listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return ready.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!ready.remove(adUnitId)) {
            return;
        }
        listener.onRewardedVideoStarted(adUnitId);
        ImpressionsEmitter.send(adUnitId, "Rewarded Video");
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        listener.onRewardedVideoClosed(adUnitId);
    }
}
