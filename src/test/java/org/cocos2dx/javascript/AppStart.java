/*
 * Test helper that boots AppActivity under Robolectric with a chosen ANDROID_ID and reads back
 * what the app and the SDK classes wrote to the log. Tests call start first, then check results
 * through logs, scripts or all. Each of these first drains the main looper, so callbacks posted
 * during the test have run and logged before anything is read.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, on a device with an ANDROID_ID, and reads what it left in its log. */
public class AppStart {

    /**
     * SDKManagerTest expects the device id to be the name-based UUID of exactly this text.
     */
    public static final String ANDROID_ID = "5c6f1d2e3a4b7c80";

    /** The keys that every full TACustEvent needs, without the closing brace. */
    public static final String EVENT = "{\"Regtime\":0,\"CurrentCoin_num\":5,\"Totalcost_coin\":1,"
            + "\"Total_logindays\":2,\"Total_logintimes\":3,\"Latest_logintime\":1000,\"account_id\":\"p1\","
            + "\"CurrentLevel_up\":4,\"Cash_number\":0.5,\"Totalnum_adrvshow\":6";

    /**
     * ANDROID_ID must be written before the activity is built, because the device id is derived
     * from it during start. Clearing the cached uuid makes each start derive or load the id again,
     * as a fresh process would; otherwise the static left by an earlier start would be returned.
     */
    public static AppActivity start(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        SDKManager.uuid = null; // a new process
        // setup drives the activity through create, start and resume, so both SDK inits have run
        // when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static AppActivity start() {
        return start(ANDROID_ID);
    }

    /** Runs what is posted to the GL thread, then gives the lines logged under tag. */
    public static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        // ShadowLog keeps lines until ShadowLog.clear, so the list can include output from earlier
        // in the same test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Lines the JavaScript bridge logged, one for each script string evaluated, in the order they
     * ran.
     */
    public static List<String> scripts() {
        return logs("JavascriptJavaBridge");
    }

    /**
     * Joins with newlines, so tests can match across lines with contains or with (?s) regexes.
     */
    public static String all(String tag) {
        return String.join("\n", logs(tag));
    }
}
