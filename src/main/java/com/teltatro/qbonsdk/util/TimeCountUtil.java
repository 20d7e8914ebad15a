/*
 * A background CountThread sleeps one second at a time and then posts an empty message to
 * countHandler. The handler recomputes the time left from the wall clock and passes it to
 * NotifyBack on the thread whose Looper it was created on. The isStop flag is shared by both: stop
 * sets it, so the thread leaves its loop after its current sleep and the handler drops messages
 * already queued. start runs only when no thread is held, and stop clears it, so start can run
 * again.
 */
package com.teltatro.qbonsdk.util;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * Counts down to an expiration time (epoch ms), telling the NotifyBack each second the time left.
 */
public class TimeCountUtil {
	public static final String KEY_COUNT_SECOND = "count_second";
	public static final String KEY_DAY = "day";
	public static final String KEY_HOUR = "hour";
	public static final String KEY_MINUTE = "minute";
	public static final String KEY_SECOND = "second";

	private final long expiration;
	private final NotifyBack notifyBack;
	private CountThread countThread;

	public TimeCountUtil(long expiration, NotifyBack notifyBack) {
		this.expiration = expiration;
		this.notifyBack = notifyBack;
	}

	public void start() {
		if (countThread == null) {
			isStop = false;
			countThread = new CountThread();
			countThread.start();
		}
	}

	public void stop() {
		isStop = true;
		countThread = null;
	}

	/** 是否暫停 **/
	private boolean isStop;

	/** Receives one message per elapsed second. **/
	Handler countHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isStop) {
				return;
			}
			// Whole seconds, truncated and floored at 0. E.g. 90061 left gives day 1, hour 01,
			// minute 01, second 01.
			long left = Math.max(0, (expiration - System.currentTimeMillis()) / 1000);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(KEY_COUNT_SECOND, String.valueOf(left));
			map.put(KEY_DAY, String.valueOf(left / 86400));
			map.put(KEY_HOUR, String.format("%02d", left / 3600 % 24));
			map.put(KEY_MINUTE, String.format("%02d", left / 60 % 60));
			map.put(KEY_SECOND, String.format("%02d", left % 60));
			notifyBack.onNotify(map);
		}
	};

	class CountThread extends Thread {
		@Override
		public void run() {
			try {
				while (!isStop) {
					Thread.sleep(1000);
					countHandler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface NotifyBack {
		void onNotify(HashMap<String, String> map);
	}
}
