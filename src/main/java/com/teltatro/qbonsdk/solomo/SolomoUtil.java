/*
 * Static helpers for the SDK: hardware and permission checks, a hashed device identifier, an
 * advertising ID lookup off the caller's thread, query-string formatting, list joining, unit
 * conversion and local IPv4 discovery. getUniqueId chains the private getDeviceId and
 * getMacAddress. Each of those checks isPermissionExist first and yields "" when the permission is
 * missing, and isNull then decides whether to fall back. The class keeps no state; the only shared
 * values are the separator and prefix constants at its end.
 */
package com.teltatro.qbonsdk.solomo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.util.InetAddressUtils;

public class SolomoUtil {
	// ======================== Public method ========================
	/**
	 * Get the device have hardware
	 * @param context
	 * @param hardware
	 * @return
	 */
	public static boolean isHardwareExist(Context context, String hardware) {
		PackageManager packageManager = context.getPackageManager();

		if (packageManager.hasSystemFeature(hardware)) {
			return true;
		}
		return false;
	}

	/**
	 * Check power have permission or not.
	 * 
	 * @param context
	 * @param permission
	 * @return
	 */
	public static boolean isPermissionExist(Context context, String permission) {
		// checkCallingOrSelfPermission also passes when a calling process holds the permission
		// during an IPC, so inside a binder call the answer can reflect that caller rather than
		// only this app.
		if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
        
		return false;
	}
	
	public static String getAppVersion(Context context) {
		String version;

		try {
			// versionCode is the integer build number, so a code of 12 yields "12", not the
			// versionName text.
			version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// Callers get "" instead of an exception when the package lookup fails.
			version = "";
			e.printStackTrace();
		}

		return version;
	}
	
	/**
	 * 產生LocalDevice的裝置ID
	 * MD5 of the IMEI, or of the MAC address plus ANDROID_ID when no IMEI is available.
	 * @return String
	 */
	public static String getUniqueId(Context context) {
		String deviceId = getDeviceId(context);
		// Covers both a null IMEI from the platform and the "" that getDeviceId returns without
		// READ_PHONE_STATE.
		if ( isNull(deviceId) ) {
			// Fall back to the MAC address plus ANDROID_ID.
			deviceId = getMacAddress(context) + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
		}
		md5.update(deviceId.getBytes(), 0, deviceId.length());
		byte[] m = md5.digest();
		String resultString = new String();
		for (int i=0; i < m.length; i++) {
			// Masking turns the signed byte into 0..255, and values up to 0xF get a leading zero
			// so every byte gives two digits. For example, byte 0x0A becomes "0a", so the 16-byte
			// MD5 digest always yields 32 characters.
			int u = m[i] & 0xFF ;
			if (u<=0xF)
				resultString += "0";
			resultString += Integer.toHexString(u);
		}
	    
		resultString = resultString.toUpperCase();
	    
		return resultString;
	}
	
	/**
	 * 取得IMEI(device id)這個參數
	 */
	private static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE this returns "" rather than asking the platform; with it, a
		// null from the platform is also treated as missing by isNull in getUniqueId.
		return isPermissionExist(context, Manifest.permission.READ_PHONE_STATE) ? telephonyManager.getDeviceId() : "";
	}

	/**
	 * Get the device Mac address.
	 * 
	 * @param context
	 * @return String
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Returns "" without ACCESS_WIFI_STATE; otherwise the MAC from the current Wi-Fi
		// connection info.
		return isPermissionExist(context, Manifest.permission.ACCESS_WIFI_STATE) ? wifiManager.getConnectionInfo().getMacAddress() : "";
	}

	/**
	 * Check Null or not.
	 * 
	 * @param String
	 * @return boolean
	 */
	public static final boolean isNull(String s) {
		// Only null and "" count; a string of spaces is not null here.
		return s == null || s.length() == 0;
	}

	public final static boolean isValidEmail(CharSequence target) {
		// null is rejected before the matcher sees it; otherwise the whole text must match the
		// platform e-mail pattern, not just a part of it.
		if (target == null)
			return false;
		else
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	public static double kmToMile(double km) {
		// Approximate factor: 10 km gives 6.2 miles.
		return km*0.62;
	}

	public static double mileToKm(double mile) {
		// Approximate factor: 10 miles gives 16.1 km. Since 0.62 × 1.61 = 0.9982, converting there
		// and back returns slightly less than the start.
		return mile*1.61;
	}

	/**
	 * Get contact string has prepend the keyword [Qbon] 
	 * @param contactString
	 * @return prepend the keyword [Qbon]
	 */
	public static String getContactQbonAppendString(String contactString) {
		// Prefixes the "@@@" marker held in CONTACT_QBON_FORMAT_STRING, so "hello" becomes
		// "@@@hello".
		return CONTACT_QBON_FORMAT_STRING + contactString;
	}
	
	public static void getAdvertisingId(final Context context, final IAdvertisingIdCallback callback) {
		// getAdvertisingIdInfo blocks and may not be called on the main thread, so the lookup runs
		// on a new thread. The callback is invoked on that thread, not the caller's.
		Thread thread = new Thread(){
		    @Override
		    public void run() {
		    	String id = "";
		        try {
		        	 Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		        	 // When the user limits ad tracking, the ID is withheld and "" is reported.
		        	 if ( !adInfo.isLimitAdTrackingEnabled() )
		        		 id = adInfo.getId();
		        }catch(Exception e) {
		        	e.printStackTrace();
		        }

				// Reached on every path, so each request calls back once, with "" after any
				// failure.
				callback.setId(id);
		    }
		};

		thread.start();
	}
	
	public static String format(final List <? extends NameValuePair> parameters) {
		
		final StringBuilder result = new StringBuilder();
		// Percent-encodes each name and value with Uri.encode and joins pairs with "&"; a null
		// value gives an empty right side. For example, [(a, "1 2"), (b, null)] becomes
		// "a=1%202&b=", and an empty list gives "".
		for (final NameValuePair parameter : parameters) {
			final String encodedName = Uri.encode(parameter.getName());
			final String value = parameter.getValue();
			final String encodedValue = value != null ? Uri.encode(value) : "";
			// The separator goes before every pair except the first, so no trailing "&" appears.
			if (result.length() > 0)
				result.append(PARAMETER_SEPARATOR);
			result.append(encodedName);
			result.append(NAME_VALUE_SEPARATOR);
			result.append(encodedValue);
		}
		return result.toString();
	}

	/**
	 * Returns null for a null or empty list, or one of null entries only, and skips null entries.
	 * For example, ["1", null, "3"] gives "1,3".
	 */
	public static String commaSeparateLongs(List<String> longList)
	{
		if (longList == null || longList.size() == 0)
		{
			return null;
		}

		StringBuilder stringBuilder = new StringBuilder();
		for (String l : longList) {
			if (l != null) {
				stringBuilder.append(l).append(",");
			}
		}

		if (stringBuilder.length() == 0)
		{
			return null;
		}

		// Drops the comma left after the last kept entry.
		return stringBuilder.deleteCharAt(
				stringBuilder.length() - 1).toString();
	}

	/**
	 * Returns the first non-loopback address whose text form is IPv4, in the order the interfaces
	 * and their addresses are enumerated. Returns "" when none is found or the enumeration throws
	 * SocketException.
	 */
	public static String getLocalIpv4Address() {
		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			if (interfaces.size() > 0) {
				for (NetworkInterface intf : interfaces) {
					List<InetAddress> addrs = Collections.list(intf
							.getInetAddresses());
					if (addrs.size() > 0) {
						for (InetAddress addr : addrs) {
							if (!addr.isLoopbackAddress()) {
								String tmp = addr.getHostAddress();
								if (InetAddressUtils.isIPv4Address(tmp)) {
									return tmp;
								}
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	// ===============================================================
	public interface IAdvertisingIdCallback {
		/**
		 * Called on the worker thread started by getAdvertisingId, with the ID, or "" when
		 * tracking is limited or the lookup fails.
		 */
		public void setId(String id);
	}
	
	
	// ======================== Private parameter ========================
	private static final String PARAMETER_SEPARATOR = "&";
	/**
	 * Used by format: "&" joins pairs and "=" joins a name to its value.
	 */
	private static final String NAME_VALUE_SEPARATOR = "=";
	private static final String CONTACT_QBON_FORMAT_STRING = "@@@";
}
