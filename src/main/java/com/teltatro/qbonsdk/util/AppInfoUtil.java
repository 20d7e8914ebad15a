/*
 * Static, stateless helpers that query the device and installed packages. They cover a capability
 * check that reports problems as text, a clipboard copy with a toast, an external-storage install
 * test, signature hash logging and an available-memory reading. Each takes the Context or Activity
 * it needs.
 */
package com.teltatro.qbonsdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.ClipboardManager;
import android.util.Base64;
import android.widget.Toast;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.debug.Hlog;

import java.security.MessageDigest;

public class AppInfoUtil {
	
	public static String checkDevice(Context context) {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// An empty string means the device passed. Otherwise it holds the first problem found,
		// with the API level checked before the package.
		String result = "";
		if (currentapiVersion < 8) {
			result = "Device must be at least API Level 8 (instead of "
					+ currentapiVersion + ")";
		} else {
			PackageManager pm = context.getPackageManager();
			boolean installed = false;
			try {
				pm.getPackageInfo("com.google.android.gsf", 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}

			if (!installed) {
				result = "Device does not have package com.google.android.gsf";
			}
		}

		return result;
	}

	public static void copyClip(Context context, String message){
		ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(message);
		Toast.makeText(context, context.getString(R.string.qbon_item_copy_success), Toast.LENGTH_SHORT).show();
	}

	public static boolean isInstallOnSDCard(Context context, String pkgName) {
		// Also false when pkgName is not installed, since NameNotFoundException is caught and only
		// printed.
		boolean re = false;
		PackageManager pm = context.getPackageManager();
		try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
            	re = true;
            } else {
            	re = false;
            }
            return re;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return re;
	}
	
	public static void getKeyhash(Context m_activity) {
	    try {

	        PackageInfo info = m_activity.getPackageManager().getPackageInfo(
	                m_activity.getPackageName(), 
	                PackageManager.GET_SIGNATURES);

	      for (Signature signature : info.signatures) {

	        // "SHA" is the standard alias for SHA-1. Each signing certificate's digest is
	        // Base64-encoded and written to the log instead of being returned; Base64.DEFAULT
	        // appends a newline.
	        MessageDigest md = MessageDigest.getInstance("SHA");
	        md.update(signature.toByteArray());
	        Hlog.v(new String(Base64.encode(md.digest(), Base64.DEFAULT)));
	      }

	    } catch (Exception e) {
	    	e.printStackTrace();
	    } 
	}
	
	public static long getMemoryUesd(Activity activity){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Reports available memory, not used memory, in whole MiB. For example, 3,221,225,472
		// bytes / 1,048,576 = 3072.
		long availableMegs = mi.availMem / 1048576L;
		return availableMegs;
		
		
	} 
}
