package com.teltatro.qbonsdk.util;

import android.os.Handler;

public class TimeCountUtil {
	/** 是否暫停 **/
	private boolean isStop;

	/** Receives one message per elapsed second. **/
	Handler countHandler = new Handler();

	class CountThread extends Thread {
		@Override
		public void run() {
			try {
				// A message goes out only after each full 1 s sleep, so the first tick comes 1 s
				// after start.
				while (!isStop) {
					Thread.sleep(1000);
					countHandler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
