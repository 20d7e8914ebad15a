/*
 * Copies the bar position into the activity's volume field on each change and shows a long mute
 * toast at 0; fromUser is ignored, so changes made from code count too.
 */
package com.galreno.wakeuphoney.edithoney;

import android.widget.SeekBar;
import android.widget.Toast;

import com.galreno.wakeuphoney.R;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final EditHoney activity;
	
	VolumeSeekListener(EditHoney activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar bar, int progress,
			boolean fromUser) {
		activity.volume = bar.getProgress();
		if (activity.volume == 0) {
			Toast.makeText(activity, R.string.mute,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}

}
