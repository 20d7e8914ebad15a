/*
 * Rewinds the player to 0 so the next cycle plays the sound from the start, and resets handled so
 * that the completion listener reacts to the next video end.
 */
package com.galreno.wakeuphoney;

/**
 * After the repeat sound: stops it, closes the repeat dialog and starts the video over.
 */
class StopAndRestartTask implements Runnable {
	final AlarmAlertFullScreen alert;

	StopAndRestartTask(AlarmAlertFullScreen alert) {
		this.alert = alert;
	}

	@Override
	public void run() {
		alert.mediaPlayer.pause();
		alert.mediaPlayer.seekTo(0);
		alert.repeatDialog.dismiss();
		alert.videoView.start();
		alert.handled = 0;
	}
}
