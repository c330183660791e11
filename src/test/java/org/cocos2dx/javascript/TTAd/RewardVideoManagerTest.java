/*
 * Checks which script callbacks each RewardVideoManager path produces, reading them in order from
 * the bridge's log. Every test starts through startClean, so the ad SDK has started and both
 * interstitials are loaded before the test's own calls. Some tests then overwrite initFinish,
 * mNormalInterstitial or mBackUpInterstitial to reach error paths. Listeners are also built
 * directly, to fire each event without the SDK.
 */
package org.cocos2dx.javascript.TTAd;

import static org.cocos2dx.javascript.AppStart.EVENT;
import static org.cocos2dx.javascript.AppStart.all;
import static org.cocos2dx.javascript.AppStart.scripts;
import static org.cocos2dx.javascript.AppStart.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {

    /**
     * InterstitialAdListener routes on these two ad units; any other unit gets no callback.
     */
    private static final String NORMAL = "43b2c95eeef64ec3b60d97a3ed9d8df2";
    private static final String BACKUP = "32542ad524be4d0eb3d856221a5912c5";

    /**
     * scripts drains the looper so the startup callbacks get logged, then the log is cleared,
     * leaving only lines from the test's own calls.
     */
    private static AppActivity startClean() {
        AppActivity activity = start();
        scripts();
        ShadowLog.clear();
        return activity;
    }

    @Test
    public void rewardedVideo() {
        startClean();
        RewardVideoManager.loadAd();
        RewardVideoManager.playVideoAd();
        // One load and one play give load finish, start, success, reward verification and close,
        // in that order.
        assertEquals(Arrays.asList("jsCallbackAdLoadFinish()", "jsCallbackAdDidStart()", "jsCallbackAdDidSucceed()",
                "jsCallbackAdRewardVerify()", "jsCallbackAdDidClose()"), scripts());
    }

    @Test
    public void rewardedVideoErrors() {
        startClean();
        RewardVideoManager.playVideoAd(); // nothing loaded
        // With initFinish false, the play is refused with the same error.
        RewardVideoManager.initFinish = false;
        RewardVideoManager.playVideoAd();
        // A listener made directly sends events without the SDK. A load failure passes the error's
        // int code (1 here), while a playback error passes none and becomes AdDidError.
        RewardedVideoListener listener = new RewardedVideoListener(RewardVideoManager.getInstance());
        listener.onRewardedVideoLoadFailure("u", MoPubErrorCode.SDK_NOT_INITIALIZED);
        listener.onRewardedVideoPlaybackError("u", MoPubErrorCode.SDK_NOT_INITIALIZED);
        listener.onRewardedVideoClicked("u");
        assertEquals(Arrays.asList("jsCallbackAdDidError()", "jsCallbackAdDidError()", "jsCallbackAdLoadError(1)",
                "jsCallbackAdDidError()", "jsCallbackAdBarClick()"), scripts());
    }

    @Test
    public void interstitial() {
        startClean();
        // The interstitial loaded at start is shown: start, finish, close.
        RewardVideoManager.playFullVideoAd();
        assertEquals(Arrays.asList("jsCallbackFullAdStart()", "jsCallbackFullAdFinish()", "jsCallbackFullAdClose()"),
                scripts());
        ShadowLog.clear();
        RewardVideoManager.playFullVideoAd(); // shown, so no longer ready
        // A missing normal instance gives the same error instead of throwing.
        RewardVideoManager.mNormalInterstitial = null;
        RewardVideoManager.playFullVideoAd();
        assertEquals(Arrays.asList("jsCallbackFullAdError()", "jsCallbackFullAdError()"), scripts());
    }

    @Test
    public void interstitialEventsRoutedByAdUnit() {
        startClean();
        // Each unit gets all five events, and a dismissal yields both Finish and Close. NORMAL
        // maps to FullAd callbacks, BACKUP to FullExtraAd ones and other to none, so twelve lines
        // come back.
        for (String unit : new String[] {NORMAL, BACKUP, "other"}) {
            InterstitialAdListener listener = new InterstitialAdListener(unit);
            listener.onInterstitialClicked(null);
            listener.onInterstitialShown(null);
            listener.onInterstitialDismissed(null);
            listener.onInterstitialLoaded(null);
            listener.onInterstitialFailed(null, MoPubErrorCode.SDK_NOT_INITIALIZED);
        }
        assertEquals(Arrays.asList("jsCallbackFullAdClick()", "jsCallbackFullAdStart()", "jsCallbackFullAdFinish()",
                "jsCallbackFullAdClose()", "jsCallbackFullAdLoadFinish()", "jsCallbackFullAdLoadError(1)",
                "jsCallbackFullExtraAdClick()", "jsCallbackFullExtraAdStart()", "jsCallbackFullExtraAdFinish()",
                "jsCallbackFullExtraAdClose()", "jsCallbackFullExtraAdLoadFinish()", "jsCallbackFullExtraAdLoadError(1)"),
                scripts());
    }

    @Test
    public void backupInterstitialLoad() {
        startClean();
        RewardVideoManager.loadFullAd(); // loaded at start
        // A backup already loaded at start answers at once with jsCallbackFullAdLoadFinish.
        assertEquals(Arrays.asList("jsCallbackFullAdLoadFinish()"), scripts());
    }

    @Test
    public void backupInterstitialLoadPaths() {
        // A backup instance that is built but not yet loaded, so loadFullAd has to load it, and
        // the Extra finish comes from its listener.
        MoPubInterstitial notLoaded = new MoPubInterstitial(startClean(), BACKUP);
        notLoaded.setInterstitialAdListener(new InterstitialAdListener(BACKUP));
        RewardVideoManager.mBackUpInterstitial = notLoaded;
        RewardVideoManager.loadFullAd();
        // A null backup gives the Extra load error.
        RewardVideoManager.mBackUpInterstitial = null;
        RewardVideoManager.loadFullAd();
        // initFinish false gives the same error text, so script cannot tell the two cases apart.
        RewardVideoManager.initFinish = false;
        RewardVideoManager.loadFullAd();
        assertEquals(Arrays.asList("jsCallbackFullExtraAdLoadFinish()", "jsCallbackFullExtraAdLoadError()",
                "jsCallbackFullExtraAdLoadError()"), scripts());
    }

    @Test
    public void adRevenue() {
        startClean();
        RewardVideoManager.playFullVideoAd();
        // Showing emits an impression, and AppsFlyer gets Mopub_ilrd right away with the normal ad
        // unit.
        assertTrue(all("AppsFlyerLib").matches("(?s).*logEvent Mopub_ilrd .*adunit_id=" + NORMAL + ".*"));
        // The ThinkingData Mopon_ilrd report waits for this next TACustEvent.
        SDKManager.TACustEvent("Home", EVENT + "}");
        String log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.matches("(?s).*name=Mopon_ilrd .*\"adunit_id\":\"" + NORMAL + "\".*"));
    }
}
