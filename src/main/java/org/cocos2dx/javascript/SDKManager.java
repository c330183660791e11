/*
 * Connects the game's script side to Android device queries and to several analytics libraries,
 * mostly through static methods that read the context and activity stored by init. init must run
 * on the instance before the static helpers are used, because the device UUID, context lookups,
 * vibration and GL-thread posting all depend on the fields it sets. Ad and attribution results
 * arrive through setSplashResult, TAADEvent, setCanSetOnce and setCanSetOnceMap as one-shot flags
 * plus data in static fields. The next TACustEvent for an ordinary event reads them, makes extra
 * ThinkingAnalytics calls and clears the flags. Device helpers return strings, and some return a
 * fixed fallback when their lookup fails.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {

	private static String TAG                = "SDKManager";
	/**
	 * Device UUID shared by all callers. It is null until init runs initDeviceUuid, and
	 * getDeviceID needs it set.
	 */
	protected static UUID uuid;
	/**
	 * The same string as PREFS_FILE: the ID is stored under the key device_id in a private
	 * preferences file that is also named device_id.
	 */
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static final String PREFS_FILE = "device_id";
	/**
	 * Set by init and returned by getContext. Every helper that reads a system service or starts
	 * an activity goes through it, so they all need init first.
	 */
	private static Context mainActiveContext;
	/**
	 * Used for the vibrator service and for posting runnables to the GL thread.
	 */
	private static AppActivity mainActive;

	private static SDKManager mInstance = null;
	private static Vibrator mVibrator;
	private static String afStatus = "";
	
	private static String wxOpenId = "";
	private static String wxUserName = "";
	private static String wxUserIcon = "";

	/**
	 * These three are set together by setSplashResult. TACustEvent consumes canReport once and
	 * resets it.
	 */
	private static Boolean showResult = false;
	private static Boolean canReport = false;
	private static Map<String, Object> resMap;

	/**
	 * Set by TAADEvent. Both are cleared only after the Mopon_ilrd event has been tracked in
	 * TACustEvent.
	 */
	private static Boolean needReportAdIlrd = false;
	private static JSONObject adIlrdData = null;

	/**
	 * Attached as Media_source to each ordinary TACustEvent. It stays "organic" until
	 * setMediaSource replaces it.
	 */
	private static String mediaSource = "organic";

	/**
	 * One-shot flag. canSetOnceMap must already hold the attribution values when the flag becomes
	 * true, because TACustEvent reads the map at that point.
	 */
	private static Boolean canSetOnce = false;
	private static Map<String, Object> canSetOnceMap = null;

	private static String facebookOpenId = "";
	private static String facebookUserName = "";
	
	public SDKManager() {
	}

	/**
	 * A second call replaces the context and activity but keeps the existing UUID, because
	 * initDeviceUuid returns early once uuid is set.
	 */
	public void init(Context context, AppActivity activity) {

		Log.d(TAG,"init SDKManager");

		mainActiveContext = context;
		mainActive = activity;
		initDeviceUuid( mainActiveContext ) ;
	}

	private void initDeviceUuid(Context context) {

		// Checked again under the class lock, so two threads calling init together do not both
		// derive and store an ID.
		if (uuid == null) {
			synchronized (SDKManager.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString( PREFS_DEVICE_ID, null );

					// A stored ID wins, so the value stays the same across launches even if its
					// source would now give something else.
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						// nameUUIDFromBytes is deterministic: the same input string always maps to
						// the same name-based UUID. When the Android ID equals the fixed value
						// checked here, the telephony device ID is used instead, or a random UUID
						// if that is null.
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID );
						if( "9774d56d682e549c".equals (androidId) ) {
							try {
								final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE );
								final String deviceId = tm.getDeviceId();
								// A random UUID only stays stable because it is persisted below.
								uuid = (deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID());
							} catch (UnsupportedEncodingException e) {
								// UTF-8 is a charset every Java platform must support, so this
								// wrap only satisfies the checked exception.
								throw new RuntimeException(e);
							}
						}
						else {
							try {
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} catch (UnsupportedEncodingException e) {
								throw new RuntimeException(e);
							}
						}
						// commit writes synchronously and runs for every freshly derived ID, so
						// later launches take the stored branch above.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
	}

	/**
	 * Creates the single instance lazily but does not call init, so callers still need to run
	 * init.
	 */
	public static SDKManager getInstance() {
		if (mInstance == null) {
			mInstance = new SDKManager();
		}
		return mInstance;
	}

	public static Context getContext() {
		return mainActiveContext;
	}

	/**
	 * Throws NullPointerException if init has not run, because uuid is only set there.
	 */
	public static String getDeviceID( ) {
		return uuid.toString();
	}

	public static String getDeviceType( ) {
		Log.d(TAG, "getDeviceType" + android.os.Build.MODEL);

		return android.os.Build.MODEL;
	}

	/**
	 * Locale toString form, e.g. "en_US".
	 */
	public static String getDeviceLanguage() {
		return Locale.getDefault().toString();
	}

	/**
	 * Returns "WIFI", "2G", "3G", "4G", a raw subtype name, or "none". Example: a connected mobile
	 * network with subtype LTE gives "4G". A connected network that is neither Wi-Fi nor mobile
	 * stays "none", as does no connection.
	 */
	public static String getNetworkType( ) {

		Log.d(TAG, "networkType");

	    String networkType = "none";
	    ConnectivityManager connMgr = 
	    		(ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if(networkInfo != null && networkInfo.isConnected()) {
	        if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
	        {
	        	networkType = "WIFI"; 
	        }
	        else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE )
	        {
	        	// Any mobile subtype that the switch does not map keeps this raw name as the
	        	// result.
	        	networkType = networkInfo.getSubtypeName();
				Log.d(TAG, "Network getSubtypeName : " + networkType);
				
				int nType = networkInfo.getSubtype();
				
	            switch (nType) 
	            {
	            	case TelephonyManager.NETWORK_TYPE_GPRS:		//2g
	            	case TelephonyManager.NETWORK_TYPE_EDGE:		//2g
	            	case TelephonyManager.NETWORK_TYPE_CDMA:		//2g
	            	case TelephonyManager.NETWORK_TYPE_1xRTT:		//2g
	            	case TelephonyManager.NETWORK_TYPE_IDEN:		//2g		    
	            		networkType = "2G";
	            		break;
	            		
	                case TelephonyManager.NETWORK_TYPE_UMTS:		//3g		            	
	                case TelephonyManager.NETWORK_TYPE_EVDO_0:		//3g	
	                case TelephonyManager.NETWORK_TYPE_EVDO_A:		//3g
	                case TelephonyManager.NETWORK_TYPE_HSDPA:		//3g	
	                case TelephonyManager.NETWORK_TYPE_HSUPA:		//3g	
	                case TelephonyManager.NETWORK_TYPE_HSPA:		//3g	
	                case TelephonyManager.NETWORK_TYPE_EVDO_B:		//3g
	                case TelephonyManager.NETWORK_TYPE_EHRPD:		//3g
	                case TelephonyManager.NETWORK_TYPE_HSPAP:		//3g
	                	networkType = "3G";
	                	break;
		            
	                case TelephonyManager.NETWORK_TYPE_LTE:			//4g
	                	networkType = "4G";
	                	break;
	                	
	                default:

							// unknown subtypes: recognise 3G standards by their name
							if (networkType.equalsIgnoreCase("TD-SCDMA")
									|| networkType.equalsIgnoreCase("WCDMA")
									|| networkType.equalsIgnoreCase("CDMA2000") ) {
								networkType = "3G";
							}

	                    break;
	            }

	            Log.d(TAG, "Network getSubtype : " + nType );
	        }
	    }
		Log.d(TAG, "Network Type : " + networkType);

	    return networkType;
	}
	
	
	/**
	 * Tries eth1 first, then wlan0. If neither interface exists, it has no hardware address, or the
	 * lookup throws, it returns the fixed fallback string instead of an address.
	 */
	public static String getMAC( ) {

		Log.d(TAG, "getMAC");

    	// Only a placeholder: each path that reaches the final return has set it.
    	String macSerial = null;
    	 
    	 try {
             NetworkInterface NIC = NetworkInterface.getByName("eth1");
             if (NIC == null) {
                 NIC = NetworkInterface.getByName("wlan0");
             }
             if (NIC == null) {
                 return "02:00:00:00:00:02";
             }
             byte[] buf = NIC.getHardwareAddress();
             if (buf == null) {
                 return "02:00:00:00:00:02";
             }
             StringBuffer sb = new StringBuffer();
   		 	for( byte b : buf) {
   		 		// Each byte becomes two uppercase hex digits and a colon. Formatter prints
   		 		// negative bytes unsigned, so the bytes {0x0A, 0xAB} give "0A:AB:", and the step
   		 		// below trims that to "0A:AB".
   		 		sb.append(String.format("%02X:", b));
             }
             // Guards a zero-length address, which leaves sb empty and returns "".
             if( sb.length( ) > 0) {
            	 sb.deleteCharAt( sb.length() - 1 );
             }
             macSerial = sb.toString();
    	 }
    	 catch( SocketException e ) {
    		 e.printStackTrace();
            return "02:00:00:00:00:02";
         }

		 Log.d(TAG, "macAddress:  " + macSerial );

		 return macSerial;
    }
	
	
	/**
	 * Hashes the bytes in the platform default charset. Any failure comes out as a plain Exception
	 * with a fixed message, and the original cause is dropped.
	 */
	public static String getMD5( String str ) throws Exception {

	    String md5 = null;
	    
		try {
	    	MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            // BigInteger drops leading zero nibbles. A digest starting 0x0F gives 31 hex
            // characters; the "0"s below restore 32.
            md5 = new BigInteger(1, digest.digest()).toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }

		}catch (Exception e) {
            throw new Exception("MD5加密出现错误");
        }
		return md5;
	}
	
	
	/**
	 * Returns the fixed string "default" and reads no device identifier.
	 */
	public static String getIMEI( ) {
		Log.d(TAG, "getIMEI");
		
		return "default";
	}
	
	/**
	 * Because getIMEI is fixed, this is always the MD5 of "default". It returns "" only if hashing
	 * throws.
	 */
	public static String getIMEIMD5( ) {
	    try {

			Log.d(TAG, "getIMEIMD5");

	    	String md5Str = getMD5( SDKManager.getIMEI() );

			Log.d(TAG, "IMEIMD5:  " + md5Str );

	    	return md5Str;
	    } catch (Exception e) {
            return "";  
	    }
	}
	
	public static String getCarrier( ) {
		
		Log.d(TAG, "getCarrier");

    	 TelephonyManager tManager = 
          		(TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		Log.d(TAG, "Carrier:  " + tManager.getSimOperatorName() );

		return tManager.getSimOperatorName();
	}
	
	
	/**
	 * Pixel width of the default display, returned as a decimal string. getDeviceHeight below does
	 * the same for height.
	 */
	public static String getDeviceWidth( ) {

		Log.d(TAG, "getDeviceWidth");

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		
		Log.d(TAG, "width2:  " + width );
		
		return String.valueOf( width );
	}
	
	public static String getDeviceHeight( ) {

		Log.d(TAG, "getDeviceHeight");

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		int height = dm.heightPixels;

		Log.d(TAG, "height2:  " + height );

		return String.valueOf( height );  
	}
	
	/**
	 * The Android release string, e.g. "11".
	 */
	public static String getSystem( ) {

		Log.d(TAG, "getSystem");

		Log.d(TAG, "System:  " + android.os.Build.VERSION.RELEASE );

		return android.os.Build.VERSION.RELEASE;  
	}
	
	
	/**
	 * Picks the first address that is not loopback and has no ':', so IPv6 addresses are skipped.
	 * The inner break keeps ip set; the outer break then stops the scan. With no such address, "".
	 */
	public static String getIP( ) {

		Log.d(TAG, "getIP");

        InetAddress ip = null;
        Enumeration<NetworkInterface> nets;
        try {
            nets = NetworkInterface.getNetworkInterfaces();
            while ( nets.hasMoreElements( )) {
                NetworkInterface netInterface = nets.nextElement( );
                Enumeration<InetAddress> addresses = netInterface.getInetAddresses( );
                while ( addresses.hasMoreElements( ) ) {
                    ip = addresses.nextElement();
                    if (( !ip.isLoopbackAddress() )
                    		&& ( ip.getHostAddress().indexOf(":") == -1 ) ) {
                        break;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace( );
        }

		Log.d(TAG, "ip:  " + ip );

        return ip == null ? "" : ip.toString();
	}
	
	 /**
	  * Passes the platform value through as is. Unlike initDeviceUuid, there is no fallback here.
	  */
	 public static String getAndroidId() {

		 Log.d(TAG, "getAndroidId");

		 String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		 Log.d(TAG, "ANDROID_ID:  " + androidId );

		 return  androidId;
	 }

	 /**
	  * Creates a throwaway WebView only to read the default user agent, then destroys it. Android
	  * requires WebViews to be created on the UI thread, so call this from it.
	  */
	 public static String getUserAgent( ) {

		 Log.d(TAG, "getUserAgent");

		 WebView webview = new WebView(getContext());
		 String userAgentString = webview.getSettings().getUserAgentString();
		 webview.destroy();

		 Log.d(TAG, "useragent:  " + userAgentString);

		 return  userAgentString;
	 }

	/**
	 * Opens the app's store page, trying the market: scheme first and then the web URL. If no
	 * installed app handles either one, nothing happens.
	 */
	public static void GotoComment()
	{
		Log.d(TAG, "==GotoComment==");

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
		if (intent.resolveActivity(getContext().getPackageManager()) != null) {
			getContext().startActivity(intent);
		}else {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
			if (intent.resolveActivity(getContext().getPackageManager()) != null) {
				getContext().startActivity(intent);
			}
		}
	}

	public static void composeEmail(String address, String subject) {

		Log.d(TAG, "==composeEmail==");

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The recipient
		// goes in EXTRA_EMAIL as a one-element array.
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {address }); // 收件人
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
		emailIntent.putExtra(Intent.EXTRA_TEXT, buildContentText()); // 正文
		if (emailIntent.resolveActivity(getContext().getPackageManager()) != null) { // 防止没有安装的情况
			Log.d(TAG, "==composeEmail go==");

			getContext().startActivity(emailIntent);
		}
	}

	/**
	 * The body holds three device lines, then a separator and a blank line so the user's text
	 * starts below them.
	 */
	private static String buildContentText() {

		StringBuilder sb = new StringBuilder();
		String deviceModel = "DeviceModel: " + Build.MODEL;
		String deviceName = "Platform: " + "Android";
		String sysVersion = "SystemVersion: " + Build.VERSION.RELEASE;
		sb.append(deviceModel).append('\n');
		sb.append(deviceName).append('\n');
		sb.append(sysVersion).append('\n');
		sb.append("---------------------------------------------").append('\n').append('\n');
		return sb.toString();
	}

	 /**
	  * time is a duration in milliseconds given as a decimal string. The pattern waits 0 ms and
	  * then vibrates for that long, and -1 means it plays once. Example: "200" gives one 200 ms
	  * buzz. Non-numeric input throws NumberFormatException.
	  */
	 public static void shock(String time) {
		 Log.d(TAG, "shock time = " + time);
		 mVibrator = (Vibrator)mainActive.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

		 long[] pattern = {0, Long.parseLong(time)};
		 mVibrator.vibrate(pattern,-1);

	 }

	public static void startHotUpdate() {
		// Posts the runnable to the GL thread, so it runs there and not on the caller's thread.
		mainActive.runOnGLThread(new HotUpdateRunnable());
	}


	/**
	 * Parses attStr and passes the object to user_add. Malformed JSON is logged and dropped.
	 */
	public static void TAAddPlayerAttributes(String attStr) {
		Log.d(TAG, "attStr =" + attStr);

		JSONObject playerProperties = null;
		try {
			playerProperties = new JSONObject(attStr);
			Log.d(TAG, "TASetPlayerAttributes =" + playerProperties);
			// Each ThinkingAnalytics call in this class looks up the shared instance by the same
			// fixed app key string.
			ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_add(playerProperties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void TALogin(String accountID) {
		ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").login(accountID);
	}


	/**
	 * The two page-show events are tracked with only "os" and skip every one-shot flag, so pending
	 * reports stay armed. Every other event needs valueStr to be JSON that holds all the required
	 * keys read below.
	 */
	public static void TACustEvent(String eventName, String valueStr) {
		Log.d(TAG, "TACustEvent eventName =" + eventName + ", valueStr =" + valueStr);

		JSONObject properties = null;
		try {
			properties = new JSONObject();

			properties.put("os", "android");

			if (eventName.equals("Login_page_show") || eventName.equals("Loading_page_show")) {
				ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track(eventName, properties);
			} else {

				// The keys read with get* are required. If any is missing or has the wrong type, a
				// JSONException jumps to the final catch: nothing is tracked for this call, and
				// the flags below stay as they were.
				JSONObject playerProperties = new JSONObject(valueStr);
				// Timestamps arrive as epoch milliseconds and are sent as Date, e.g. 0 becomes
				// 1970-01-01 UTC.
				properties.put("Regtime", new Date(playerProperties.getLong("Regtime")));
				properties.put("CurrentCoin_num", playerProperties.getInt("CurrentCoin_num"));
				properties.put("Totalcost_coin", playerProperties.getInt("Totalcost_coin"));
				properties.put("Total_logindays", playerProperties.getInt("Total_logindays"));
				properties.put("Total_logintimes", playerProperties.getInt("Total_logintimes"));
				properties.put("Latest_logintime", new Date(playerProperties.getLong("Latest_logintime")));
				properties.put("account_id", playerProperties.getString("account_id"));
				properties.put("CurrentLevel_up", playerProperties.getDouble("CurrentLevel_up"));
				properties.put("Cash_number", playerProperties.getDouble("Cash_number"));
				properties.put("Totalnum_adrvshow", playerProperties.getInt("Totalnum_adrvshow"));
				properties.put("Media_source", mediaSource);

				// isNull is true for both an absent key and a JSON null, so optional fields are
				// copied only when they have a value. A Reg_Result value marks a new registration:
				// first-time user properties are set once, and Game_level is set to 1.
				if (!playerProperties.isNull("Reg_Result")) {
					properties.put("Reg_Result", playerProperties.getInt("Reg_Result"));

					JSONObject newPlayerProperties = new JSONObject();
					newPlayerProperties.put("user_os", "android");
					newPlayerProperties.put("create_time", new Date(playerProperties.getLong("Regtime")));
					newPlayerProperties.put("user_country_code", getContext().getResources().getConfiguration().locale.getCountry());
					// getGAID calls AdvertisingIdClient, which that library says must not run on
					// the main thread. When the lookup fails, the value stored here is a single
					// space.
					newPlayerProperties.put("user_advertising_id", SDKManager.getGAID());
					newPlayerProperties.put("account_id", playerProperties.getString("account_id"));

					JSONObject gameLevelProperties = new JSONObject();
					gameLevelProperties.put("Game_level", 1);

					Log.d(TAG, "TACustEvent newProperties =" + newPlayerProperties);
					ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_setOnce(newPlayerProperties);
					ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_set(gameLevelProperties);
				}

				// A Current_Days value marks a login: the latest login fields are set on the user,
				// and open_times is increased by 1 through user_add.
				if (!playerProperties.isNull("Current_Days")) {
					properties.put("Current_Days", playerProperties.getInt("Current_Days"));

					JSONObject loginProperties = new JSONObject();
					loginProperties.put("user_latest_login_time", new Date(playerProperties.getLong("Latest_logintime")));
					loginProperties.put("game_level_max", playerProperties.getDouble("CurrentLevel_up"));

					JSONObject openTimesProperties = new JSONObject();
					openTimesProperties.put("open_times", 1);

					loginProperties.put("latest_total_logindays", playerProperties.getInt("Total_logindays"));
					loginProperties.put("latest_total_logintimes", playerProperties.getInt("Total_logintimes"));

					Log.d(TAG, "TACustEvent newProperties =" + loginProperties);
					ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_set(loginProperties);
					ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_add(openTimesProperties);
				}
				// The remaining optional fields are copied with the type read here, and absent
				// ones are left out. A value that cannot be read as a number throws and aborts the
				// whole call.
				if (!playerProperties.isNull("HomePage_ClickType")) {
					properties.put("HomePage_ClickType", playerProperties.getInt("HomePage_ClickType"));
				}

				if (!playerProperties.isNull("Tutorial_Step")) {
					properties.put("Tutorial_Step", playerProperties.getInt("Tutorial_Step"));
				}
				if (!playerProperties.isNull("Ad_type")) {
					properties.put("Ad_type", playerProperties.getInt("Ad_type"));
				}
				if (!playerProperties.isNull("Location")) {
					properties.put("Location", playerProperties.getInt("Location"));
				}

				if (!playerProperties.isNull("Game_finish_type")) {
					properties.put("Game_finish_type", playerProperties.getInt("Game_finish_type"));
				}

				if (!playerProperties.isNull("Level_ID")) {
					properties.put("Level_ID", playerProperties.getInt("Level_ID"));
				}

				if (!playerProperties.isNull("Level_star_num")) {
					properties.put("Level_star_num", playerProperties.getInt("Level_star_num"));
				}

				if (!playerProperties.isNull("Level_account")) {
					properties.put("Level_account", playerProperties.getInt("Level_account"));
				}

				if (!playerProperties.isNull("Challenge_reward")) {
					properties.put("Challenge_reward", playerProperties.getInt("Challenge_reward"));
				}

				if (!playerProperties.isNull("Challenge_type")) {
					properties.put("Challenge_type", playerProperties.getInt("Challenge_type"));
				}

				if (!playerProperties.isNull("Signin_reward")) {
					properties.put("Signin_reward", playerProperties.getInt("Signin_reward"));
				}

				if (!playerProperties.isNull("Coin_cost_Type")) {
					properties.put("Coin_cost_Type", playerProperties.getInt("Coin_cost_Type"));
				}
				if (!playerProperties.isNull("Cost_Num")) {
					properties.put("Cost_Num", playerProperties.getInt("Cost_Num"));
				}
				if (!playerProperties.isNull("Coin_get_Type")) {
					properties.put("Coin_get_Type", playerProperties.getInt("Coin_get_Type"));
				}
				if (!playerProperties.isNull("Get_Num")) {
					properties.put("Get_Num", playerProperties.getInt("Get_Num"));
				}

				if (!playerProperties.isNull("Prop_get_Type")) {
					properties.put("Prop_get_Type", playerProperties.getInt("Prop_get_Type"));
				}
				if (!playerProperties.isNull("Prop_Type")) {
					properties.put("Prop_Type", playerProperties.getInt("Prop_Type"));
				}

				if (!playerProperties.isNull("Login_type")) {
					properties.put("Login_type", playerProperties.getInt("Login_type"));
				}

				if (!playerProperties.isNull("red_cash_ID")) {
					properties.put("red_cash_ID", playerProperties.getInt("red_cash_ID"));
				}
				if (!playerProperties.isNull("red_cash_money")) {
					properties.put("red_cash_money", playerProperties.getDouble("red_cash_money"));
				}
				if (!playerProperties.isNull("red_cash_totalmoney")) {
					properties.put("red_cash_totalmoney", playerProperties.getDouble("red_cash_totalmoney"));
				}

				// Consumed once here even when showResult is false, so each setSplashResult
				// produces at most one splash event.
				if (canReport == true) {

					Log.d(TAG, "TACustEvent report splash showResult =" + showResult + "resMap =" + resMap);
					if ( showResult == true ) {
						ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track("ad_splash_show", properties);

						// Order matters here. TAADEvent fills adIlrdData and sets needReportAdIlrd,
						// so the Mopon_ilrd block below fires in this same call.
						TAADEvent(resMap);
						ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track("ad_all_show", properties);	//此 event 代表所有广告
						analyticsTrack("Topon_ilrd", resMap);

					} else {
						ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track("ad_splash_show_butnone", properties);
					}

					canReport = false;
				}

				// adIlrdData must hold every key read below. A missing key throws before the flag is
				// cleared, which leaves the report armed for the next call.
				if (needReportAdIlrd) {

					Log.d(TAG, "TACustEvent report AD needReportAdIlrd =" + needReportAdIlrd + "MopOnGet =" + adIlrdData);
					properties.put("adunit_id", adIlrdData.getString("adunit_id"));
					properties.put("adunit_name", adIlrdData.getString("adunit_name"));
					properties.put("adunit_format", adIlrdData.getString("adunit_format"));
					properties.put("currency", adIlrdData.getString("currency"));
					properties.put("publisher_revenue", adIlrdData.getDouble("publisher_revenue"));
					properties.put("network_name", adIlrdData.getString("network_name"));
					properties.put("network_placement_id", adIlrdData.getString("network_placement_id"));
					properties.put("adgroup_name", adIlrdData.getString("adgroup_name"));
					properties.put("adgroup_type", adIlrdData.getString("adgroup_type"));
					properties.put("adgroup_priority", adIlrdData.getInt("adgroup_priority"));
					properties.put("precision", adIlrdData.getString("precision"));
					properties.put("adgroup_id", adIlrdData.getString("adgroup_id"));
					properties.put("id", adIlrdData.getString("id"));

					ThinkingAnalyticsSDK.sharedInstance(getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track("Mopon_ilrd", properties);

					needReportAdIlrd = false;
					adIlrdData = null;
				}

				// The map values are cast to String, so a non-String value throws
				// ClassCastException, which the JSONException handler does not catch.
				if (canSetOnce == true) {

					JSONObject newPlayerProperties = new JSONObject();
					newPlayerProperties.put("af_status", (String) canSetOnceMap.get("af_status"));
					newPlayerProperties.put("user_media_source", (String) canSetOnceMap.get("media_source"));
					newPlayerProperties.put("campaign", (String) canSetOnceMap.get("campaign"));
					newPlayerProperties.put("campaign_id", (String) canSetOnceMap.get("campaign_id"));
					newPlayerProperties.put("adset", (String) canSetOnceMap.get("adset"));
					newPlayerProperties.put("adset_id", (String) canSetOnceMap.get("adset_id"));
					newPlayerProperties.put("af_ad", (String) canSetOnceMap.get("af_ad"));
					newPlayerProperties.put("ad_id", (String) canSetOnceMap.get("ad_id"));
					newPlayerProperties.put("af_siteid", (String) canSetOnceMap.get("af_siteid"));

					Log.d(TAG, "TACustEvent canSetOnce newProperties =" + newPlayerProperties);
					ThinkingAnalyticsSDK.sharedInstance( getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_setOnce(newPlayerProperties);

					canSetOnce = false;
				}

				Log.d(TAG, "TACustEvent properties =" + properties);
				// Tracked last, so the main event also carries any ad fields that the Mopon_ilrd
				// block above added to properties.
				ThinkingAnalyticsSDK.sharedInstance( getContext(), "a088fa26e7084626bec8fd24cdb74c2b").track(eventName, properties);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * firstpay_time and firstadshow_time are epoch milliseconds, converted to Date in place before
	 * user_setOnce. All other keys pass through unchanged.
	 */
	public static void TASetOncePlayerAttributes(String attStr) {
		Log.d(TAG, "attStr =" + attStr);

		JSONObject playerProperties = null;
		try {
			playerProperties = new JSONObject(attStr);
			Log.d(TAG, "TASetOncePlayerAttributes =" + playerProperties);

			if (!playerProperties.isNull("firstpay_time")) {
				playerProperties.put("firstpay_time", new Date(playerProperties.getLong("firstpay_time")));
			}
			if (!playerProperties.isNull("firstadshow_time")) {
				playerProperties.put("firstadshow_time", new Date(playerProperties.getLong("firstadshow_time")));
			}
			ThinkingAnalyticsSDK.sharedInstance( getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_setOnce(playerProperties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like TASetOncePlayerAttributes, but it converts only latest_paytime and uses user_set, which
	 * overwrites existing values.
	 */
	public static void TASetPlayerAttributes(String attStr) {
		Log.d(TAG, "attStr =" + attStr);

		JSONObject playerProperties = null;
		try {
			playerProperties = new JSONObject(attStr);

			if (!playerProperties.isNull("latest_paytime")) {
				playerProperties.put("latest_paytime", new Date(playerProperties.getLong("latest_paytime")));
			}

			Log.d(TAG, "TASetPlayerAttributes =" + playerProperties);
			ThinkingAnalyticsSDK.sharedInstance( getContext(), "a088fa26e7084626bec8fd24cdb74c2b").user_set(playerProperties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void testException( ) {
		List<String> datas = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			datas.add("test" + i);
		}
		// modifying the list while iterating deliberately triggers a ConcurrentModificationException
		for (String str : datas) {
			if (str.equals("test5"))
				datas.add("List Error");
		}
	}

	/**
	 * Only later TACustEvent calls pick up the new value; events already tracked keep the old one.
	 */
	public static void setMediaSource(String media_source) {
		mediaSource = media_source;

		Log.d(TAG, "mediaSource =" + mediaSource);
	}

	public static void setCanSetOnce(Boolean f) {
		canSetOnce = f;

		Log.d(TAG, "canSetOnce =" + canSetOnce);
	}

	public static void setCanSetOnceMap(Map<String, Object> map) {
		canSetOnceMap = map;
	}


	/**
	 * Arms a one-shot splash report for the next ordinary TACustEvent. Calling this again before
	 * then replaces both the result and the map.
	 */
	public static void setSplashResult(boolean f, Map<String, Object> map) {
		canReport = true;
		showResult = f;
		resMap = map;

		Log.d(TAG, "TACustEvent set splash showResult =" + showResult);
	}

	public static void testCrash( ) {
	}



	/**
	 * Wraps the map in a JSONObject and arms the Mopon_ilrd report. Data that has not been
	 * reported yet is overwritten.
	 */
	public static void TAADEvent(Map<String, Object> properties) {

		Log.d(TAG, "TACustEvent eventName = AD_ilrd" + "valueStr =" + properties.toString());
		adIlrdData = new JSONObject(properties);
		needReportAdIlrd = true;
	}

	/**
	 * Returns the fixed "1". The three moonTon methods below have empty bodies.
	 */
	public static String getMoonTonStatus() {
		return "1";
	}

	public static void initMoonTonInfo(String key, String value) {
	}

	public static void moonTonReport(String key, String value) {
	}

	public static void moonTonUpdate(String key) {
	}

	/**
	 * level is parsed as an int, so non-numeric text throws NumberFormatException.
	 */
	public static void tdSetAccount(String accountId, String level) {
		Log.d(TAG, "tdRegister useId = " + accountId);
		TDGAAccount.setAccount(accountId).setLevel(Integer.parseInt(level));
	}

	public static void tdSetMissionBagin(String missionIdentifier) {
		Log.d(TAG, "tdSetMissionBagin missionId = " + missionIdentifier);
		TDGAMission.onBegin(missionIdentifier);
	}

	public static void tdSetMissionCompleted(String missionIdentifier) {
		Log.d(TAG, "tdSetMissionCompleted missionId = " + missionIdentifier);
		TDGAMission.onCompleted(missionIdentifier);
	}

	public static void tdSetMissionFailed(String missionIdentifier, String result) {
		Log.d(TAG, "tdSetMissionFailed missionId = " + missionIdentifier);
		TDGAMission.onFailed(missionIdentifier,result);
	}

	/**
	 * currencyAmount is parsed as a double. virtualCoin is passed as the fourth argument and the
	 * fixed 1.0 as the fifth.
	 */
	public static void tdRechargeRequest(String orderId, String productId, String currencyAmount,String  virtualCoin, String channel) {
		Log.d(TAG, "tdRechargeRequest orderId = " + orderId + " productId = " + productId);
		TDGAVirtualCurrency.onChargeRequest(orderId,productId ,Double.parseDouble(currencyAmount), virtualCoin, 1.0, channel);
	}

	public static void tdRechargeSuccess(String orderId) {
		Log.d(TAG, "tdRechargeSuccess orderId = " + orderId);
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	/**
	 * Sends a one-entry map keyed by the event name itself, e.g. ("level_end", "3") sends
	 * {level_end=3}.
	 */
	public static void tdCustEvent(String eventName, String valueStr) {

		Log.d(TAG, "tdCustEvent eventName = " + eventName +"==eventData==" + valueStr );

		Map<String,Object> tdEventData = new HashMap<>();
		tdEventData.put(eventName, valueStr);
		TalkingDataGA.onEvent(eventName, tdEventData);
	}

	/**
	 * eventCount is sent as a string under the key "eventCount".
	 */
	public static void afTrackEvent( String eventName, String eventCount) {

		Log.d(TAG, "afTrack Event:" + eventName + " eventData:" + eventCount);

		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("eventCount", eventCount);
		AppsFlyerLib.getInstance().logEvent(getContext(), eventName, eventValue);
	}

	/**
	 * Passes the map to AppsFlyer unchanged. TACustEvent uses it to send Topon_ilrd with the
	 * splash map.
	 */
	public static void analyticsTrack( String eventName, Map<String, Object> eventValue ) {

		Log.d(TAG, "afTrack Event:" + eventName );

		AppsFlyerLib.getInstance().logEvent(getContext(), eventName, eventValue);
	}

	/**
	 * Only the exact, case-sensitive "Non-organic" posts OpenRedPackRunnable to the GL thread.
	 * That path needs mainActive, so init must have run.
	 */
	public static void setAfStatus( String status ) {
		afStatus = status;
		if (status.equals("Non-organic")) {
			Log.d(TAG, "af afStatus = Non-organic open redPack");

			mainActive.runOnGLThread( new OpenRedPackRunnable() );
		}

		Log.d(TAG, "afStatus =" + afStatus);
	}

	/**
	 * Returns a single space when any of the three caught exceptions occurs. Other exceptions
	 * propagate to the caller.
	 */
	public static String getGAID( ) {
		Log.d(TAG, "==getGAID==");

		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
			return adInfo.getId();
		}catch (IOException e) {
			e.printStackTrace();
		}catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		}
		return " ";
	}

}
