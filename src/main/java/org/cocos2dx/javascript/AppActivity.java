/*
 * Runs the engine's own onCreate first, then sets up SDKManager with this activity for both of its
 * parameters, and only after that RewardVideoManager, so the ad SDK starts last.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, which Android launches. It starts the device and analytics bridge and the
 * ad SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKManager.getInstance().init(this, this);
        RewardVideoManager.getInstance().init(this);
    }
}
