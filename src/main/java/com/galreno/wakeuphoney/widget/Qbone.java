/*
 * Bare activity that runs an empty initialize hook from onCreate and logs each window-focus
 * change. Nothing here reads count.
 */
package com.galreno.wakeuphoney.widget;

import android.app.Activity;
import android.os.Bundle;

public class Qbone extends Activity{
	public int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initialize();
	}

	/**
	 * Empty and package-private, so it can only be overridden within this package.
	 */
	void initialize(){

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		// Logs the raw flag on every change and a second line only when focus is gained.
		DebugLog.d("littleflyer", String.valueOf(hasFocus));
		if (hasFocus)
			DebugLog.d("littleflyer", "hasFocus");
	}

	@Override
	protected void onPause(){
		super.onPause();
	}
}
