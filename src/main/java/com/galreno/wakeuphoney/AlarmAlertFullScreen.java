/*
 * Shows the ringing alarm over the lock screen. onCreate reloads the alarm, derives a ringtone
 * name for analytics, sets window flags that wake and unlock the display, and builds the layout,
 * which starts vibration and video. The wake and snooze buttons, the registered action receiver
 * and the hardware keys lead to dismiss or snooze, and both stop the alert service and finish.
 * onResume raises the music stream to the alarm's volume and onPause restores it; onDestroy
 * releases the wake lock taken in AlarmReceiver and stops playback.
 */
package com.galreno.wakeuphoney;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galreno.wakeuphoney.data.EventTracker;
import com.galreno.wakeuphoney.game.GameView;
import com.galreno.wakeuphoney.widget.DebugLog;

/**
 * Alarm alert: full screen activity shown over the lock screen which plays the
 * alarm video.
 */
public class AlarmAlertFullScreen extends Activity {
	protected Alarm alarm;

	private BroadcastReceiver dismissReceiver = new AlarmActionReceiver(this);

	/**
	 * onDestroy removes this task from handler so it can't run once the activity is gone.
	 */
	Runnable stopRunnable = new StopAndRestartTask(this);

	private int keyAction;
	/**
	 * Music stream volume captured in adjustVolume and written back in onPause.
	 */
	private int originalVolume;
	String ringtoneName;
	private RelativeLayout wakeupLayout, snoozeLayout;
	RelativeLayout layout1;
	LinearLayout layout2;
	TextView noteText;
	Vibrator vibrator;
	MediaPlayer mediaPlayer;
	VideoView videoView;
	Dialog repeatDialog;
	GameView gameView;
	Handler handler;
	private AudioManager audioManager;
	int handled = 0;


	/**
	 * When killed is true the activity only finishes, leaving the notification and the alert
	 * service as they are. Otherwise it first cancels the notification with the alarm's id and
	 * stops the service.
	 */
	void dismiss(boolean killed) {
		if (!killed) {
			// Unless the alarm has been killed, clear its notification.
			getNotificationManager().cancel(alarm.alarmId);
			// Stop the service.
			stopService(new Intent("com.galreno.wakeuphoney.ALARM_ALERT").setPackage(getPackageName()));
		}
		finish();

	}

	/**
	 * alarm must already be loaded, because the label is shown right away and startPlayback reads
	 * the video URI.
	 */
	private void initLayout() {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.alarm_page2, null);

		setContentView(view);
		layout1 = (RelativeLayout) findViewById(R.id.alarm_page2_layout1);
		layout2 = (LinearLayout) findViewById(R.id.alarm_page2_layout2);
		wakeupLayout = (RelativeLayout) findViewById(R.id.alarm_page2_wakeup);
		noteText = (TextView) findViewById(R.id.text_note);
		noteText.setText(alarm.label);
		wakeupLayout.setOnClickListener(new WakeClickListener(this));
		snoozeLayout = (RelativeLayout) findViewById(R.id.alarm_page2_snooze);
		snoozeLayout.setOnClickListener(new SnoozeClickListener(this));
		startPlayback();

	}

	/**
	 * alarm.snooze must hold a decimal integer of minutes. For example, "10" becomes 600000 ms
	 * added to the current time and passed to AlarmUtils.snooze as the trigger time, while "0"
	 * dismisses instead.
	 */
	final void snooze() {
		int snoozeMinute = Integer.parseInt(alarm.snooze);
		// 如果使用者設定的貪睡時間為0，則直接解除鬧鐘
		if (snoozeMinute == 0) {
			dismiss(false);
			DebugLog.d("littleflyer", " snooze time is 0 return ");
			return;
		}
		final String snooze = String.valueOf(snoozeMinute);
		snoozeMinute = snoozeMinute * 1000 * 60; // 分鐘轉換成毫秒
		long time = System.currentTimeMillis();
		time += snoozeMinute;

		AlarmUtils.snooze(this, alarm.alarmId, time);
		DebugLog.d("littleflyer", " snooze" + snooze);
		Toast.makeText(this, "貪睡鬧鐘" + snooze + "分鐘後啟動",
				Toast.LENGTH_LONG).show();
		// Unlike dismiss, this path leaves the alarm's notification in place.
		stopService(new Intent("com.galreno.wakeuphoney.ALARM_ALERT").setPackage(getPackageName()));
		finish();
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * onPause restores originalVolume only when audioManager has been set here, so this must run
	 * first. Flags of 0 change the volume without showing any UI.
	 */
	void adjustVolume() {
		// 在更改媒體音量前先取得當前媒體音量大小
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		DebugLog.d("littleflyer", "the volume " + originalVolume);
		// 依據每個鬧鐘各自設定的音量進行媒體音量調整
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, alarm.volume, 0);

	}

	// to play the video
	public void startPlayback() {

		// 以下為震動
		if (alarm.vibrate) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Pattern 0, 1500, 500 with repeat index 0 starts at once, vibrates for 1.5 s, pauses
			// for 0.5 s and loops until cancel is called.
			long[] pattern = { 0, 1500, 500 };
			vibrator.vibrate(pattern, 0);
		}

		videoView = (VideoView) findViewById(R.id.alarm_page2_vedio_view);
		Uri movieUri = alarm.videoUri;
		// videoUri must be non-null here because toString is called on it.
		DebugLog.d("littleflyer", "movieUri " + movieUri.toString());
		videoView.setVideoURI(movieUri);
		videoView.setMediaController(null);
		videoView.start();

		// The dialog, handler and player built here are fields kept for later steps, and onDestroy
		// relies on handler being set.
		repeatDialog = new Dialog(this, android.R.style.Theme_Light);
		repeatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		repeatDialog.setContentView(R.layout.game_repeat);
		handler = new Handler();
		mediaPlayer = MediaPlayer.create(this, R.raw.repeat);

		videoView.setOnCompletionListener(new AlertCompletionListener(this));
	}

	/**
	 * Volume, camera and focus keys are always consumed. On key-up, keyAction 1 snoozes, 2
	 * dismisses and any other value does nothing. All other keys get the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean up = event.getAction() == KeyEvent.ACTION_UP;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_FOCUS:
			if (up) {

				switch (keyAction) {
				case 1:
					snooze();
					break;
				case 2:
					dismiss(false);
					break;
				default:
					return true;

				}
			}
			break;

		default:
			return super.dispatchKeyEvent(event);
		}

		return true;
	}

	public void onBackPressed() {
		// Don't allow back to dismiss.
		return;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		DebugLog.d("littleflyer", "this is alarmalertfullscreen");
		final Intent intent = getIntent();
		// The parcel only supplies the id. The alarm is then read again through
		// AlarmUtils.getAlarm, so the fields used below come from that lookup.
		alarm = intent.getParcelableExtra("intent.extra.alarm");

		alarm = AlarmUtils.getAlarm(getContentResolver(), alarm.alarmId);

		// For every category except one fixed name, the ringtone name is the text in the video URI
		// between "video" and ".mp4", so the URI must contain both in that order. For example,
		// "…/video_rain.mp4" gives "_rain".
		if (alarm.category != null && !alarm.category.equals("林雅婷")) {
			int start = alarm.videoUri.toString().indexOf("video")
					+ "video".length();
			int end = alarm.videoUri.toString().indexOf(".mp4");
			ringtoneName = alarm.videoUri.toString().substring(start, end);

		} else {
			// Otherwise the text after "wakeuphoney" and one more separator character is parsed as
			// a resource id. The name is the part of that resource's full name after its first
			// underscore, so "com.galreno.wakeuphoney:raw/clip_rain" gives "rain".
			int start = alarm.videoUri.toString().indexOf("wakeuphoney")
					+ "wakeuphoney".length() + 1;
			int id = Integer.valueOf(alarm.videoUri.toString().substring(start)).intValue();

			String resourceName = getResources().getResourceName(id);
			int end = resourceName.indexOf("_") + "_".length();
			ringtoneName = resourceName.substring(end);

		}


		// 把統計功能加入
		EventTracker tracker = new EventTracker(this);
		// The same two strings are sent twice, once with the wake time first and once with the
		// category plus ringtone first.
		tracker.sendEvent(2, "起床時間:"+alarm.hour+":"+alarm.minute, alarm.category+ ringtoneName, 0);
		tracker.sendEvent(2,  alarm.category+ ringtoneName, "起床時間:"+alarm.hour+":"+alarm.minute, 0);

		// 在鎖屏上顯示並點亮螢幕
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		// Show-when-locked and dismiss-keyguard let the alert appear over the lock screen.
		// Turn-screen-on and keep-screen-on wake the display and hold it on while the alert is up.
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		win.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		initLayout();
		// Listens for the kill, snooze and dismiss actions until onDestroy unregisters the
		// receiver.
		IntentFilter filter = new IntentFilter("alarm_killed");
		filter.addAction("com.galreno.wakeuphoney.ALARM_SNOOZE");
		filter.addAction("com.galreno.wakeuphoney.ALARM_DISMISS");
		registerReceiver(dismissReceiver, filter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the acquire in AlarmReceiver made before this activity was started.
		AlarmWakeLock.release();
		DebugLog.d("littleflyer", "AlarmAlertFullScreen.onDestroy()");

		if (vibrator != null) {
			vibrator.cancel();
		}

		// 當離開一個activity時要將該次遊戲的狀態重新歸零
		if (gameView != null) {
			gameView.stopGame();

		}
		if (videoView != null) {
			videoView.stopPlayback();
		}
		// handler is only set in startPlayback, so this relies on initLayout having run in
		// onCreate.
		handler.removeCallbacks(stopRunnable);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		unregisterReceiver(dismissReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.d("littleflyer", "AlarmAlert.OnNewIntent()");

		// The new alarm replaces the current one without reloading the layout or restarting
		// playback, so the label and video on screen stay those of the earlier alarm.
		alarm = intent.getParcelableExtra("intent.extra.alarm");
		handled = 0;

	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugLog.d("littleflyer", "AlarmAlertFullScreen.onPause()");
		// 恢復原來的媒體音量大小
		if (audioManager != null) {
			DebugLog.d("littleflyer", "onpause the volume " + originalVolume);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					originalVolume, 0);
		}

		if (vibrator != null) {
			vibrator.cancel();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start the vibration after resuming the activity.
		if (alarm.vibrate) {

			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			long[] pattern = { 0, 1500, 500 };
			vibrator.vibrate(pattern, 0);
		}
		adjustVolume();
		DebugLog.d("littleflyer", "AlarmAlertFullScreen.onResume()");

	}

}
