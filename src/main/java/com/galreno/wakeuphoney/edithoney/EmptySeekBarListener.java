/*
 * A progress listener that ignores every change; the bar it gets is only stored.
 */
package com.galreno.wakeuphoney.edithoney;

class EmptySeekBarListener implements OnCircularProgressListener {
	
	final CircularSeekBar seekBar;
	
	EmptySeekBarListener(CircularSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(CircularSeekBar bar, int progress) {
	}

}
