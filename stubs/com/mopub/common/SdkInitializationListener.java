/*
 * Stand-in for MoPub's start listener (see MoPub).
 */
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
