/*
 * Stand-in for TalkingData's missions (the SDK is not served here); see TalkingDataGA.
 */
package com.tendcloud.tenddata;

public class TDGAMission {

    public static void onBegin(String missionId) {
        TalkingDataGA.deliver("onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        TalkingDataGA.deliver("onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        TalkingDataGA.deliver("onFailed " + missionId + " " + cause);
    }
}
