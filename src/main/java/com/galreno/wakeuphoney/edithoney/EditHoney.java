/*
 * Drives the alarm edit screen: onCreate reads the launch type, then loadIntentAlarm loads or
 * creates the Alarm and sets up the action bar, views and listeners in that order, filling the
 * controls from the stored alarm only for type 2. The listener classes in this package read and
 * change its package-private fields (isAm, repeatDays, vibrate, soundName, the day lists) as the
 * user taps. onActivityResult takes the picture and video picked on the Quest screen. saveAlarm
 * reads the shown time, AM/PM flag and other controls into a fresh Alarm and adds or updates it
 * through AlarmUtils.
 */
package com.galreno.wakeuphoney.edithoney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.RepeatDays;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.galreno.wakeuphoney.widget.LayoutHelper;

import java.util.ArrayList;

public class EditHoney extends Activity {
	private RelativeLayout circularSeekBarLayout;
	private CircularSeekBar timeSeekBar;
	private RelativeLayout amLayout;
	private RelativeLayout pmLayout;
	TextView amText;
	TextView pmText;
	private TextView timeText;
	TextView ampmText;
	private LinearLayout daysLayout;
	private SeekBar volumeSeekBar;
	ImageView vibrateIcon;
	private EditText noteEdit;
	private RelativeLayout noteLayout;

	/**
	 * -1 for a new alarm, otherwise the intent's id; after an add it takes the id AlarmUtils left
	 * in the alarm, so a later save goes to updateAlarm.
	 */
	private int alarmId;
	/**
	 * Loaded or blank alarm; showAlarm displays it, while saveAlarm takes only its enabled flag.
	 */
	private Alarm alarm;
	/**
	 * Picture and video URI strings, set by showAlarm or onActivityResult; saveAlarm substitutes
	 * built-in resource URIs while they are null.
	 */
	public String picUri = null;
	public String movieUri = null;
	private ImageView stickerView;
	private ImageView plusView;

	// member variable
	boolean isAm;
	ImageView amIcon;
	ImageView pmIcon;
	/**
	 * Read in onCreate before loadIntentAlarm, which checks it for 2; DoneClickListener checks it
	 * to choose where to go after saving.
	 */
	int type;
	/**
	 * Starts empty; showAlarm replaces it with the stored alarm's own RepeatDays object, so later
	 * day taps change that object.
	 */
	RepeatDays repeatDays;
	/**
	 * Index i is Monday plus i days, matching the view tags and bit i of the repeat mask.
	 */
	ArrayList<ImageView> dayIcons;
	ArrayList<TextView> dayTexts;
	int volume;
	/**
	 * Holds 1 or 0. saveAlarm writes it to alarm.vibrate, and showAlarm reads it back from there.
	 */
	int vibrate = 1; // default is enable

	/**
	 * Name from the Quest result or the stored category; saveAlarm stores it as the category, and
	 * DoneClickListener adds pickIndex to it for the event label.
	 */
	String soundName;
	String pickIndex;

	/**
	 * Writes screen width, height minus the status bar, and density dpi into LayoutHelper's static
	 * fields; initViews calls it before asking LayoutHelper for layout params.
	 */
	void initScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		LayoutHelper.screenWidth = display.getWidth();
		LayoutHelper.screenHeight = display.getHeight() - getStatusBarHeight();
		LayoutHelper.density = getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Looks up the platform dimension status_bar_height; an id of 0 means not found, and the
	 * height is then 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	void initActionBar() {
		View view = findViewById(R.id.edit_honey_include);
		ImageButton backBtn = (ImageButton) view
				.findViewById(R.id.action_bar_back_button);
		backBtn.setOnClickListener(new BackClickListener(this));
		ImageView doneButton = (ImageView) view.findViewById(R.id.done_btn);
		doneButton.setOnClickListener(new DoneClickListener(this));
	}

	/**
	 * Finds every control and sets starting values: dial at step 0, AM on, an empty repeat mask,
	 * and the volume bar set to the current music-stream volume on that stream's scale.
	 */
	void initViews() {
		initScreenSize();
		Typeface honeyFont = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Regular.ttf");
		circularSeekBarLayout = (RelativeLayout) findViewById(R.id.edit_honey_circular_seek_bar_laout);
		circularSeekBarLayout.setLayoutParams(LayoutHelper
				.createLayoutParams(0.95, 0.65, 0.75,
						0.1, 1));
		timeSeekBar = (CircularSeekBar) findViewById(R.id.edit_honey_SeekBar);
		// 144 steps of five minutes cover twelve hours; TimeSeekListener turns a step into hh:mm.
		timeSeekBar.setMaxProgress(143);
		timeSeekBar.setProgress(0);
		timeSeekBar.invalidate();
		amLayout = (RelativeLayout) findViewById(R.id.edit_honey_am_layout);
		pmLayout = (RelativeLayout) findViewById(R.id.edit_honey_pm_layout);
		Typeface robotoFont = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Thin.ttf");
		// AmClickListener, PmClickListener and showAlarm change this later; saveAlarm uses it to
		// turn the 12-hour text into a 24-hour hour.
		isAm = true;
		amText = (TextView) findViewById(R.id.edit_honey_am_text);
		pmText = (TextView) findViewById(R.id.edit_honey_pm_text);
		timeText = (TextView) findViewById(R.id.edit_honey_time);
		timeText.setTypeface(robotoFont);
		ampmText = (TextView) findViewById(R.id.edit_honey_ampm);
		ampmText.setTypeface(robotoFont);
		noteEdit = (EditText) findViewById(R.id.edit_honey_note_content);
		daysLayout = (LinearLayout) findViewById(R.id.edit_honey_days_layout);
		volumeSeekBar = (SeekBar) findViewById(R.id.edit_honey_volume_seek_bar);
		AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeSeekBar.setMax(audioMgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioMgr
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		vibrateIcon = (ImageView) findViewById(R.id.edit_honey_vibrate_circle);
		repeatDays = new RepeatDays(0);
		dayIcons = new ArrayList<ImageView>();
		// Add order fixes the index mapping for both lists: 0 is Monday, 6 is Sunday.
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_mon_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_tue_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_wed_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_thr_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_fri_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_sat_icon));
		dayIcons.add((ImageView) findViewById(R.id.edit_honey_sun_icon));

		dayTexts = new ArrayList<TextView>();
		dayTexts.add((TextView) findViewById(R.id.edit_honey_mon_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_tue_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_wed_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_thr_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_fri_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_sat_text));
		dayTexts.add((TextView) findViewById(R.id.edit_honey_sun_text));

		noteLayout = (RelativeLayout) findViewById(R.id.edit_honey_note_layout);
		amIcon = (ImageView) findViewById(R.id.edit_honey_am_icon);
		pmIcon = (ImageView) findViewById(R.id.edit_honey_pm_icon);
		stickerView = (ImageView) findViewById(R.id.edit_honey_sticker);
		plusView = (ImageView) findViewById(R.id.edit_honey_plus);
	}

	void initListeners() {
		timeSeekBar.setSeekBarChangeListener(new TimeSeekListener(this));
		volumeSeekBar
				.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		vibrateIcon.setOnClickListener(new VibrateClickListener(this));
		// The tag lets one listener class tell the seven days apart.
		for (int i = 0; i < 7; i++) {
			dayIcons.get(i).setTag(i);
			dayIcons.get(i).setOnClickListener(new DayClickListener(this)); 
		}
		
		amIcon.setOnClickListener(new AmClickListener(this));
		pmIcon.setOnClickListener(new PmClickListener(this));	
		stickerView.setOnClickListener(new StickerClickListener(this));
		plusView.setOnClickListener(new OpenQuestClickListener(this));		
	}

	/**
	 * alarm_id defaults to -1, giving a blank Alarm; an id with no stored alarm closes the screen
	 * before any view is set up.
	 */
	void loadIntentAlarm() {
		alarmId = getIntent().getIntExtra("alarm_id", -1);
		DebugLog.d("alarmdev", "In SetAlarm, alarm id = " + alarmId);

		// Load the Alarm object if this was an existing alert.
		alarm = null;
		if (alarmId == -1) {
			alarm = new Alarm();
		} else {
			DebugLog.d("honeydev", String.valueOf(alarmId));
			alarm = AlarmUtils.getAlarm(getContentResolver(), alarmId);
			if (alarm == null) {
				finish();
				return;
			}
		}
		
		initActionBar();
		initViews();
		initListeners();
		// Only type 2 shows stored values; other types keep the initViews defaults even when an id
		// was given.
		if (type == 2) {
			showAlarm();
		}
	}

	/**
	 * Copies a stored alarm into the controls and into the fields that saveAlarm writes back:
	 * dial, 12-hour time, day marks, volume, vibrate, note, picture, video and category.
	 */
	private void showAlarm() {
		stickerView.setImageURI(alarm.secondaryUri);
		// A dialAngle of -1 means no stored dial position, so the dial stays at 0.
		if (alarm.dialAngle != -1) {
			timeSeekBar.setAngle(alarm.dialAngle);
			timeSeekBar.setMarkPointX(alarm.dialMarkX);
			timeSeekBar.setMarkPointY(alarm.dialMarkY);
		}
		timeSeekBar.invalidate();
		int hour = alarm.hour;
		int minute = alarm.minute;
		// Hour 0 becomes 12 AM, 9 stays 9 AM, 12 stays 12 PM, 15 becomes 3 PM.
		if (hour < 12) {
			isAm = true;
			ampmText.setText("AM");
			amIcon.setImageResource(R.drawable.edit_honey_button_press);
			pmIcon.setImageResource(R.drawable.edit_honey_button);
			if (hour == 0) {
				hour = 12;
			}
		} else {
			isAm = false;
			ampmText.setText("PM");
			amIcon.setImageResource(R.drawable.edit_honey_button);
			pmIcon.setImageResource(R.drawable.edit_honey_button_press);
			if (hour != 12) {
				hour = hour - 12;
			}
		}
		DebugLog.d("honeydev", String.valueOf(hour));
		DebugLog.d("honeydev", String.valueOf(minute));
		String strHour;
		String strMinute;
		// Pads to two digits, so 3:05 shows as 03:05, the hh:mm form saveAlarm splits on the
		// colon.
		if (hour < 10) {
			if (hour == 0) {
				strHour = "00";
			} else {
				strHour = "0" + String.valueOf(hour);
			}
		} else {
			strHour = String.valueOf(hour);
		}

		if (minute < 10) {
			if (minute == 0) {
				strMinute = "00";
			} else {
				strMinute = "0" + String.valueOf(minute);
			}
		} else {
			strMinute = String.valueOf(minute);
		}
		timeText.setText(strHour + ":" + strMinute);
		
		for(int i = 0; i < 7; i++){
			// Bit i marks day i, so mask 5 (bits 0 and 2) lights Monday and Wednesday.
			if ((alarm.repeat.repeatMask & (1 << i)) != 0) {
				dayIcons.get(i).setImageResource(R.drawable.edit_honey_button_press);
				dayTexts.get(i).setTextColor(getResources().getColor(R.color.blue));
			} else {
				dayIcons.get(i).setImageResource(R.drawable.edit_honey_button);
				dayTexts.get(i).setTextColor(getResources().getColor(R.color.white));
			}
		}

		// set old repeat days to new alarm.
		repeatDays = alarm.repeat; 
		volumeSeekBar.setProgress(alarm.volume);
		if (alarm.vibrate) {
			vibrateIcon
					.setImageResource(R.drawable.edit_honey_button_press);
			vibrate = 1;
		} else {
			vibrateIcon.setImageResource(R.drawable.edit_honey_button);
			vibrate = 0;
		}
		noteEdit.setText(alarm.label);
		// Both URIs must be non-null here, or toString throws.
		picUri = alarm.secondaryUri.toString();

		movieUri = alarm.videoUri.toString();
		soundName = alarm.category;
	}

	/**
	 * Builds a new Alarm from the screen rather than the loaded one and saves it. Example: 12:05
	 * AM gives hour 0, 12:30 PM gives 12, 07:05 PM gives 19.
	 */
	final Alarm saveAlarm() {
		Alarm alarm = new Alarm();
		alarm.alarmId = alarmId; // -1 new or others modify
		if (alarmId == -1) {
			alarm.enabled = true; // new, set true
		} else {
			alarm.enabled = this.alarm.enabled; // modify, keep the old value
		}
		
		String time = timeText.getText().toString();

		// Expects the hh:mm text from TimeSeekListener or showAlarm; text without a colon throws
		// on times[1].
		String[] times = time.split(":");
		int hour = Integer.valueOf(times[0]);
		if (isAm == true) {
			if (Integer.valueOf(times[0]) == 12) {
				hour = 0;
			}
		} else if (isAm == false) {
			if (Integer.valueOf(times[0]) == 12) {
				hour = 12;
			} else {
				hour += 12;
			}
		}

		int minutes = Integer.valueOf(times[1]);
		alarm.hour = hour;
		alarm.minute = minutes;
		alarm.repeat = repeatDays;
		alarm.dialAngle = timeSeekBar.getAngle();
		alarm.dialMarkX = timeSeekBar.getMarkPointX();
		alarm.dialMarkY = timeSeekBar.getMarkPointY();
		alarm.vibrate = false;
		alarm.label = noteEdit.getText().toString();
		alarm.alertUri = null;
		alarm.category = soundName;

		// With no picture or video picked, built-in resource URIs are used; the video fallback
		// also resets the category to the fixed default name.
		if (picUri == null) {
			picUri = "android.resource://com.galreno.wakeuphoney/2130837690";
		}
		alarm.secondaryUri = Uri.parse(picUri);

		if (movieUri == null) {
			movieUri = "android.resource://com.galreno.wakeuphoney/2131099649";
			alarm.category = "林雅婷";
		}
		alarm.videoUri = Uri.parse(movieUri);

		// Snooze comes from the honey preferences, 9 when unset, stored as a string.
		SharedPreferences prefs = getSharedPreferences("honey",
				MODE_PRIVATE);
		alarm.snooze = Integer.toString(prefs.getInt(
				"snooze", 9));
		alarm.volume = volumeSeekBar.getProgress();
		alarm.vibrate = vibrate == 1 ? true : false;
		// An id of -1 means insert; any other id updates the stored alarm.
		if (alarm.alarmId == -1) {
			AlarmUtils.addAlarm(this, alarm);
			alarmId = alarm.alarmId;
			DebugLog.d("honeydev", "** setAlert id " + alarm.alarmId
					+ " atTime  h " + alarm.hour + " m " + alarm.minute);
		} else {
			DebugLog.d("honeydev", "edit list");
			AlarmUtils.updateAlarm(this, alarm);
		}
		return alarm;
	}


	/**
	 * Request 1 comes from the sticker and plus listeners; returned data is used whatever the
	 * result code, with the database lookups giving the picture and video URIs and the picture
	 * shown at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1:
			if (data != null) {
				Bundle bundle = data.getExtras();
				soundName = bundle.getString("name");
				String pickNumber = bundle.getString("pickNumber");
				HoneyDatabase database = new HoneyDatabase(EditHoney.this);
				int findDownSmallPicState = 1;
				// pickNumber has the form "a_b": "3_1" gives girlIndex 3 and videoIndex 1. A non-numeric
				// part throws NumberFormatException.
				int girlIndex = Integer.valueOf(pickNumber.split("_")[0]);
				int videoIndex = Integer.valueOf(pickNumber.split("_")[1]);
				picUri = database.getSmallPicUrl(girlIndex, findDownSmallPicState);
				movieUri = database.getVideoField(girlIndex, videoIndex, 2);
				stickerView.setImageURI(Uri.parse(picUri));
				DebugLog.d("honeydev", "picUri is " + picUri);
				DebugLog.d("honeydev", "movieUri is " + movieUri);
				pickIndex = "" + videoIndex;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The layout must be set before loadIntentAlarm looks up views, and type must be read first
	 * because loadIntentAlarm checks it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_honey);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// type 0 = new, 1 = from list, 2 = modify
		type = getIntent().getIntExtra("type", 0);
		loadIntentAlarm();
	}

}
