/*
 * Progress callback for CircularSeekBar; TimeSeekListener implements it to show the time.
 */
package com.galreno.wakeuphoney.edithoney;

public interface OnCircularProgressListener {
	
	public void onProgressChanged(CircularSeekBar seekBar, int progress);

}
