/*
 * Stand-in for the MoPub ad SDK, an ad service whose servers are gone and whose SDK's
 * dependencies are not served: a network that fills every request. Starting it finishes at once.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {

    private static boolean initialized = false;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        initialized = true;
        listener.onInitializationFinished();
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }
}
