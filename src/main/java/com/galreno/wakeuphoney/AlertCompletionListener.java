/*
 * Uses alert.handled as a guard so that one completion starts only one repeat cycle; the restart
 * task, posted on alert.handler for the repeat sound's duration, sets it back to 0.
 */
package com.galreno.wakeuphoney;

import android.media.MediaPlayer;

/**
 * End of the alarm video: shows the repeat dialog and plays the repeat sound once, then
 * StopAndRestartTask plays the video again.
 */
class AlertCompletionListener implements MediaPlayer.OnCompletionListener {
	final AlarmAlertFullScreen alert;

	AlertCompletionListener(AlarmAlertFullScreen alert) {
		this.alert = alert;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (alert.handled != 0) {
			return;
		}
		alert.handled = 1;
		alert.repeatDialog.show();
		alert.mediaPlayer.start();
		alert.handler.postDelayed(alert.stopRunnable, alert.mediaPlayer.getDuration());
	}
}
