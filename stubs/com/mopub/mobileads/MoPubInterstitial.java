/*
 * Stand-in for MoPub's interstitial (see com.mopub.common.MoPub): a load fills the ad at once,
 * and showing it reports it shown, emits its impression and reports it dismissed.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.network.ImpressionsEmitter;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready = false;

    /**
     * The activity is dropped; MoPub's interstitial keeps it and returns it from getActivity.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!MoPub.isSdkInitialized()) {
            listener.onInterstitialFailed(this, MoPubErrorCode.SDK_NOT_INITIALIZED);
            return;
        }
        ready = true;
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns void here, while MoPub's show returns a boolean telling whether showing started.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onInterstitialShown(this);
        ImpressionsEmitter.send(adUnitId, "Fullscreen");
        listener.onInterstitialDismissed(this);
    }
}
