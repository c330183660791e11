/*
 * Stand-in for MoPub's reward for a completed rewarded video (see MoPub).
 */
package com.mopub.common;

/**
 * Empty here; MoPub's reward carries a label and amount.
 */
public class MoPubReward {
}
