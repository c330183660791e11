/*
 * Drives SDKManager's static API after a Robolectric start of the app and checks its effects. The
 * effects it checks are the values it returns, the intents and vibration seen through Robolectric
 * shadows, and the log lines that the analytics and bridge classes leave. Each test begins with
 * start, which runs AppActivity.onCreate and so SDKManager's init; most then call one static
 * method and read the result through AppStart's log helpers. Analytics calls are checked as text
 * lines, so assertions match substrings or (?s) regexes that let . cross newlines.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppStart.EVENT;
import static org.cocos2dx.javascript.AppStart.all;
import static org.cocos2dx.javascript.AppStart.scripts;
import static org.cocos2dx.javascript.AppStart.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;


import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric gives each test a fresh application, so shared preferences and service shadows set
 * in one test do not reach the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * Version 3 name-based UUID of the text's default-charset bytes, the form the tests expect
     * SDKManager's device id to take.
     */
    private static UUID uuidOf(String id) {
        return UUID.nameUUIDFromBytes(id.getBytes());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The ad callbacks appear because MoPub here finishes starting at once and fills both
     * interstitials during start; scripts drains the looper before they are read.
     */
    @Test
    public void appStarts() {
        start();
        assertTrue(all("SDKManager").contains("init SDKManager"));
        // With nothing stored yet, the device id is the name-based UUID of ANDROID_ID.
        assertEquals(uuidOf(AppStart.ANDROID_ID).toString(), SDKManager.getDeviceID());
        // the ad SDK started and both interstitials loaded
        assertTrue(scripts().contains("jsCallbackFullAdLoadFinish()"));
        assertTrue(scripts().contains("jsCallbackFullExtraAdLoadFinish()"));
    }

    /**
     * The first start stores its id in the preferences file device_id under the key device_id.
     */
    @Test
    public void deviceIdIsStoredAndWins() {
        start();
        String first = SDKManager.getDeviceID();
        // A second start with a different ANDROID_ID still returns the first id, so a stored id
        // wins over a new derivation.
        start("another-android-id");
        assertEquals(first, SDKManager.getDeviceID());

        String stored = UUID.randomUUID().toString();
        // commit writes synchronously, so the value is there when the next start reads it; a
        // stored value need not match any ANDROID_ID.
        app().getSharedPreferences("device_id", 0).edit().putString("device_id", stored).commit();
        start();
        assertEquals(stored, SDKManager.getDeviceID());
    }

    /**
     * This ANDROID_ID is not used; the device id comes from the TelephonyManager device id
     * instead, as the uuidOf check shows.
     */
    @Test
    public void specialAndroidIdUsesTheTelephonyId() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Set before start, because start is when the id is computed and stored.
        shadowOf(tm).setDeviceId("358240051111110");
        start("9774d56d682e549c");
        assertEquals(uuidOf("358240051111110").toString(), SDKManager.getDeviceID());
    }

    /**
     * Each getter is compared with the platform value it should mirror: the model, the default
     * locale, the OS release, display width and height in pixels as strings, the raw ANDROID_ID
     * and the SIM operator name. The user agent is only checked to be non-empty.
     */
    @Test
    public void deviceFacts() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("Carrier One");
        AppActivity activity = start();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        assertEquals(Build.MODEL, SDKManager.getDeviceType());
        assertEquals(Locale.getDefault().toString(), SDKManager.getDeviceLanguage());
        assertEquals(Build.VERSION.RELEASE, SDKManager.getSystem());
        assertEquals(String.valueOf(dm.widthPixels), SDKManager.getDeviceWidth());
        assertEquals(String.valueOf(dm.heightPixels), SDKManager.getDeviceHeight());
        assertEquals(AppStart.ANDROID_ID, SDKManager.getAndroidId());
        assertEquals("Carrier One", SDKManager.getCarrier());
        assertFalse(SDKManager.getUserAgent().isEmpty());
    }

    /**
     * Replaces the shadow's active network with a connected one of the given type and subtype,
     * then asks SDKManager to classify it; setSubtype adds the subtype name, which newInstance
     * does not take.
     */
    private static String networkOf(int type, int subtype, String subtypeName) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED);
        info.setSubtype(subtype, subtypeName);
        shadowOf(cm).setActiveNetworkInfo(info);
        return SDKManager.getNetworkType();
    }

    @Test
    public void network() {
        start();
        assertEquals("WIFI", networkOf(ConnectivityManager.TYPE_WIFI, 0, ""));
        // The MAC must be six uppercase hex pairs joined by colons.
        assertTrue(SDKManager.getMAC().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        // The IP text must end in a slash followed by four dot-separated numbers, and anything may
        // come before the slash.
        assertTrue(SDKManager.getIP().matches(".*/\\d+\\.\\d+\\.\\d+\\.\\d+"));
    }

    /**
     * Mobile subtypes map by generation: EDGE to 2G, HSPA+ and TD-SCDMA to 3G, LTE to 4G, and NR
     * to the text NR. A type that is neither wifi nor mobile, such as ethernet, gives none, and so
     * does a missing active network.
     */
    @Test
    public void networkTypes() {
        start();
        int mobile = ConnectivityManager.TYPE_MOBILE;
        assertEquals("2G", networkOf(mobile, TelephonyManager.NETWORK_TYPE_EDGE, "EDGE"));
        assertEquals("3G", networkOf(mobile, TelephonyManager.NETWORK_TYPE_HSPAP, "HSPA+"));
        assertEquals("4G", networkOf(mobile, TelephonyManager.NETWORK_TYPE_LTE, "LTE"));
        assertEquals("3G", networkOf(mobile, TelephonyManager.NETWORK_TYPE_TD_SCDMA, "TD-SCDMA"));
        assertEquals("NR", networkOf(mobile, TelephonyManager.NETWORK_TYPE_NR, "NR"));
        assertEquals("none", networkOf(ConnectivityManager.TYPE_ETHERNET, 0, ""));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getNetworkType must return none rather than throw.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", SDKManager.getNetworkType());
    }

    @Test
    public void hashes() throws Exception {
        start();
        // The digest comes back as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SDKManager.getMD5("abc"));
        // a digest that starts with two zero bytes' worth of nibbles keeps its 32 characters
        assertEquals("000f069c0b32888df986167fb1610f9d", SDKManager.getMD5("k441"));
        // With no telephony id set on the shadow, getIMEI falls back to the text default, and
        // getIMEIMD5 is pinned to one fixed lowercase digest.
        assertEquals("default", SDKManager.getIMEI());
        assertEquals("c21f969b5f03d33d43e04f8f136e7682", SDKManager.getIMEIMD5());
    }

    /**
     * Registers a fake activity in another package whose filter matches the scheme, so implicit
     * intents for it resolve; mailto uses ACTION_SENDTO and any other scheme ACTION_VIEW.
     * CATEGORY_DEFAULT is needed because startActivity adds it to implicit intents, and only
     * filters that list it match.
     */
    private static void addActivity(String scheme, String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(scheme.equals("mailto") ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void gotoComment() {
        AppActivity activity = start();
        // With no handler for any scheme, GotoComment starts nothing and must not throw.
        SDKManager.GotoComment();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With only a browser present, the https store page for this app's package is opened.
        addActivity("https", "com.browser");
        SDKManager.GotoComment();
        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // since the previous one.
        assertEquals("https://play.google.com/store/apps/details?id=org.cocos2dx.javascript",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once a market handler exists, it is preferred over the web link.
        addActivity("market", "com.store");
        SDKManager.GotoComment();
        assertEquals("market://details?id=org.cocos2dx.javascript",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * The recipient arrives as a one-element array and the title as the subject; the body must
     * open with the device model and platform lines, and the rest of it is not checked.
     */
    @Test
    public void composeEmail() {
        AppActivity activity = start();
        addActivity("mailto", "com.mail");
        SDKManager.composeEmail("help@example.com", "Feedback");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("DeviceModel: " + Build.MODEL + "\nPlatform: Android\n"));
    }

    @Test
    public void shock() {
        start();
        // The duration is passed as text in milliseconds; the expected pattern {0, 300} means no
        // delay, then 300 ms of vibration.
        SDKManager.shock("300");
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] {0, 300}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void startHotUpdate() {
        start();
        // The callback is posted for the GL thread; scripts drains the looper, so it has run
        // before the check.
        SDKManager.startHotUpdate();
        assertTrue(scripts().contains("jsCallbackStartHotUpdate()"));
    }

    @Test
    public void thinkingData() {
        start();
        // login sets the account that every later user_ call carries, as the account=p1 in each
        // line shows.
        SDKManager.TALogin("p1");
        SDKManager.TAAddPlayerAttributes("{\"coins\":2}");
        // The numeric 0 given for a pay time goes out as date text rather than a number, so only
        // the start of that text is matched.
        SDKManager.TASetPlayerAttributes("{\"latest_paytime\":0}");
        SDKManager.TASetOncePlayerAttributes("{\"firstpay_time\":0}");
        // The media source is attached to later tracked events as Media_source, next to the
        // event's own keys such as Level_ID.
        SDKManager.setMediaSource("facebook");
        SDKManager.TACustEvent("Level_finish", EVENT + ",\"Level_ID\":7}");
        String log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.contains("login app=a088fa26e7084626bec8fd24cdb74c2b account=p1"));
        assertTrue(log, log.contains("user_add app=a088fa26e7084626bec8fd24cdb74c2b account=p1 {\"coins\":2}"));
        assertTrue(log, log.contains("user_set app=a088fa26e7084626bec8fd24cdb74c2b account=p1 {\"latest_paytime\":\"Thu Jan 01"));
        assertTrue(log, log.contains("user_setOnce app=a088fa26e7084626bec8fd24cdb74c2b account=p1 {\"firstpay_time\":\"Thu Jan 01"));
        assertTrue(log, log.matches("(?s).*track .* name=Level_finish .*\"Media_source\":\"facebook\".*"));
        assertTrue(log, log.matches("(?s).*name=Level_finish .*\"Level_ID\":7.*"));
    }

    @Test
    public void thinkingDataEventRules() {
        start();
        // page events carry only the os; a missing required key drops the event
        SDKManager.TACustEvent("Login_page_show", "not json");
        // Only Regtime is given, so the other EVENT keys are missing and nothing is tracked for
        // Level_start.
        SDKManager.TACustEvent("Level_start", "{\"Regtime\":0}");
        String log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.contains("name=Login_page_show {\"os\":\"android\"}"));
        assertFalse(log, log.contains("Level_start"));

        // Clearing the log keeps the first half's lines out of the Reg checks.
        ShadowLog.clear();
        // A Reg event also sets the advertising id once, writes Game_level 1, sets
        // latest_total_logindays from Total_logindays (2 here) and adds 1 to open_times; that
        // user_add carries account=null in this test.
        SDKManager.TACustEvent("Reg", EVENT + ",\"Reg_Result\":1,\"Current_Days\":3}");
        log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.matches("(?s).*user_setOnce .*\"user_advertising_id\":\"" + SDKManager.getGAID() + "\".*"));
        assertTrue(log, log.contains("{\"Game_level\":1}"));
        assertTrue(log, log.matches("(?s).*user_set .*\"latest_total_logindays\":2.*"));
        assertTrue(log, log.contains("user_add app=a088fa26e7084626bec8fd24cdb74c2b account=null {\"open_times\":1}"));
    }

    /**
     * Reports queued by setSplashResult, by setCanSetOnceMap together with setCanSetOnce(true),
     * and by ad impressions go out with the next TACustEvent, not when they are queued.
     */
    @Test
    public void thinkingDataPendingReports() {
        start();
        SDKManager.TACustEvent("Flush", EVENT + "}"); // whatever an earlier test left pending
        Map<String, Object> ad = new HashMap<>();
        for (String key : new String[] {"adunit_id", "adunit_name", "adunit_format", "currency", "network_name",
                "network_placement_id", "adgroup_name", "adgroup_type", "precision", "adgroup_id", "id"}) {
            ad.put(key, "s-" + key);
        }
        // The revenue is a double, so it appears unquoted as 0.25 on the Home event.
        ad.put("publisher_revenue", 0.25);
        ad.put("adgroup_priority", 2);
        Map<String, Object> attribution = new HashMap<>();
        attribution.put("af_status", "Non-organic");
        attribution.put("media_source", "facebook");
        SDKManager.setSplashResult(true, ad);
        SDKManager.setCanSetOnceMap(attribution);
        SDKManager.setCanSetOnce(true);
        // Clearing here leaves only the lines that the next Home event releases.
        ShadowLog.clear();

        // One Home event releases everything queued: the splash and all-ad show events, Mopon_ilrd
        // with the ad's fields, the revenue on Home itself, a user_setOnce with af_status and with
        // media_source renamed to user_media_source, and an AppsFlyer Topon_ilrd event.
        SDKManager.TACustEvent("Home", EVENT + "}");
        String log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.contains("name=ad_splash_show"));
        assertTrue(log, log.contains("name=ad_all_show"));
        assertTrue(log, log.matches("(?s).*name=Mopon_ilrd .*\"adunit_id\":\"s-adunit_id\".*"));
        assertTrue(log, log.matches("(?s).*name=Home .*\"publisher_revenue\":0.25.*"));
        assertTrue(log, log.contains("{\"af_status\":\"Non-organic\",\"user_media_source\":\"facebook\"}"));
        assertTrue(all("AppsFlyerLib").contains("logEvent Topon_ilrd"));

        // each report is sent once; a splash that did not show has its own event
        SDKManager.setSplashResult(false, ad);
        ShadowLog.clear();
        SDKManager.TACustEvent("Home", EVENT + "}");
        log = all("ThinkingAnalyticsSDK");
        assertTrue(log, log.contains("name=ad_splash_show_butnone"));
        // Mopon_ilrd and the attribution setOnce went out with the first Home, so they are absent
        // now.
        assertFalse(log, log.contains("Mopon_ilrd"));
        assertFalse(log, log.contains("user_setOnce"));
    }

    @Test
    public void afStatus() {
        start();
        SDKManager.setAfStatus("Organic");
        // Matching is case-sensitive: Organic and non-organic open nothing, and only Non-organic
        // posts jsCallbackOpenRedPack.
        SDKManager.setAfStatus("non-organic");
        assertFalse(scripts().contains("jsCallbackOpenRedPack()"));
        SDKManager.setAfStatus("Non-organic");
        assertTrue(scripts().contains("jsCallbackOpenRedPack()"));
    }

    @Test
    public void talkingData() {
        start();
        SDKManager.tdSetAccount("p1", "3");
        SDKManager.tdSetMissionBagin("m1");
        SDKManager.tdSetMissionCompleted("m1");
        SDKManager.tdSetMissionFailed("m2", "timeout");
        SDKManager.tdRechargeRequest("o1", "coins100", "0.99", "USD", "gp");
        SDKManager.tdRechargeSuccess("o1");
        SDKManager.tdCustEvent("share", "wechat");
        // Each call maps to one TalkingData call, in order. setAccount also sets the level from
        // its second argument, the price stays as text, 1.0 is logged between the currency and the
        // payment type, and a custom event's value is wrapped in a map keyed by the event name.
        assertEquals(String.join("\n", "setAccount p1", "setLevel p1 3", "onBegin m1", "onCompleted m1",
                "onFailed m2 timeout", "onChargeRequest o1 coins100 0.99 USD 1.0 gp", "onChargeSuccess o1",
                "onEvent share {share=wechat}"), all("TalkingDataGA"));
    }

    @Test
    public void appsFlyer() {
        start();
        SDKManager.afTrackEvent("level_up", "3");
        Map<String, Object> values = new HashMap<>();
        values.put("k", 1);
        SDKManager.analyticsTrack("purchase", values);
        // afTrackEvent sends its value under eventCount, while analyticsTrack passes its map
        // through unchanged, so both print as the map's toString.
        assertEquals("logEvent level_up {eventCount=3}\nlogEvent purchase {k=1}", all("AppsFlyerLib"));
    }

    @Test
    public void advertisingId() {
        start();
        String id = SDKManager.getGAID();
        // The id must not be a single space, and two calls must return the same id.
        assertNotEquals(" ", id);
        assertEquals(id, SDKManager.getGAID());
    }
}
