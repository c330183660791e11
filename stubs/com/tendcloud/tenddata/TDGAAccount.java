/*
 * Stand-in for TalkingData's player account (the SDK is not served here); see TalkingDataGA.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.deliver("setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        TalkingDataGA.deliver("setLevel " + accountId + " " + level);
    }
}
