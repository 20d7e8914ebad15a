/*
 * A static logging helper for the Android log and a cache file. init() must run first with a
 * Context and a debug flag; before that, every level method only prints a notice to standard
 * output. When the debug flag is false, nothing is written at all. d, e, i, v and w pass a level
 * character to print(), which splits long text and hands each piece to printMaxLog() under the tag
 * "HLog". writeToSd() appends timestamped entries to a file in the app's cache storage.
 */
package com.teltatro.qbonsdk.debug;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Hlog {
	/**
	 * Shared by all calls; set only by init(), and together with mContext it decides whether
	 * print() and writeToSd() do anything.
	 */
	private static boolean			isDebuggable	= false;
	private static Context			mContext;
	private static String			tag				= "HLog";
	private static String			folderName		= "TeltatroLog";
	private static String			fileName		= "Log.txt";
	public static final int			NON_BASE_CLASS	= 3;
	public static final int			BASE_CLASS		= 4;
	public static final int			THIRD_BASE_CLASS	= 5;
	
	public static void d(final String p_Result) {
		Hlog.print('d', p_Result);
	}
	
	public static void e(final String value) {
		Hlog.print('e', value);
	}
	
	private static File getFile() {
		File folder;
		// Uses the external cache directory with a subfolder when external storage is mounted, and
		// otherwise the internal cache directory with no subfolder.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			folder = new File(mContext.getExternalCacheDir()
					.getAbsolutePath(), "/" + folderName);
		} else {
			folder = mContext.getCacheDir();
		}
		// Creates any missing folders before the file is opened, so FileWriter does not fail on a
		// new install.
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, fileName);
	}
	
	public static void i(final String value) {
		Hlog.print('i', value);
	}
	
	public static void init(final Context pContext, final boolean p_isDebuggable) {
		Hlog.mContext = pContext;
		isDebuggable = p_isDebuggable;
	}
	
	// Long messages are split into chunks of 3000 characters
	private static void print(final char pTag, final String pResult) {
		if (mContext == null) {
			System.out.println("DebugManager not init");
		} else if (isDebuggable) {
			String value;
			// A null message is logged as a fixed notice instead of throwing on length().
			if (pResult == null) {
				value = "value is null";
			} else {
				value = pResult;
			}
			// Splits text into 3000-character pieces. For example, 7000 characters give dividen 2,
			// which logs 0–3000, then 3000–6000, then the rest from 6000 to the end.
			if (value.length() > 3000) {
				final int dividen = value.length() / 3000;
				for (int i = 0; i <= dividen; i++) {
					if (((i + 1) * 3000) >= value.length()) {
						Hlog.printMaxLog(pTag, value.substring(i * 3000));
					} else {
						Hlog.printMaxLog(pTag, value.substring(i * 3000, (i + 1) * 3000));
					}
				}
			} else {
				Hlog.printMaxLog(pTag, value);
			}
		}
	}
	
	private static void printMaxLog(final char pTag, final String value) {
		switch (pTag) {
		case 'd':
			Log.d(Hlog.tag, value);
			break;
		case 'w':
			Log.w(Hlog.tag, value);
			break;
		case 'i':
			Log.i(Hlog.tag, value);
			break;
		case 'e':
			Log.e(Hlog.tag, value);
			break;
		case 'v':
			Log.v(Hlog.tag, value);
			break;
		}
	}
	
	public static void printMethod(final int classLevel) {
        final StackTraceElement [] ste = Thread.currentThread().getStackTrace();
        // The class name comes from the stack frame at classLevel, for which callers pass one of
        // the constants above; the method name is read from frame 3.
        print('v',ste[classLevel].getClassName() + "::" + ste[3].getMethodName());
    }
	
	public static void v(final String value) {
		Hlog.print('v', value);
	}
	
	public static void w(final String value) {
		Hlog.print('w', value);
	}
	
	public static void writeToSd(final String pString) {
		if (mContext != null) {
			if (isDebuggable) {
				final Date date = new Date();
				// Each entry is the timestamp followed by "::", then the text, then a blank line
				// plus one more line break to separate it from the next entry.
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				final String dateStr = sdf.format(date);
				try {
					final File file = getFile();
					// BufferedWriter for performance, true to set append to file
					// flag
					final FileWriter fw = new FileWriter(file, true);
					final BufferedWriter bw = new BufferedWriter(fw);
					bw.write(dateStr + "::\n" + pString + "\n\n");
					bw.newLine();
					bw.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
