/*
 * Binds alarm rows from a cursor into list rows. newView inflates a row and caches its views in a
 * ViewHolder. bindView builds an Alarm from the current row, fills the sticker, on/off state,
 * volume, vibrate icon, 12-hour time, label and repeat days, and then attaches an
 * AlarmToggleListener. deleteAlarm removes an alarm and requeries the shared cursor, so both
 * ListHoney and the list see the change.
 */
package com.galreno.wakeuphoney.listhoney;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.widget.DebugLog;

public class ListHoneyAdapter extends CursorAdapter{

	/**
	 * Context used for system services, resources, fonts and AlarmUtils calls; AlarmToggleListener
	 * reads it through the adapter.
	 */
	Context context;
	public ListHoneyAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
	}
	/**
	 * Reads the alarm at the list position from the adapter's cursor and deletes it by id, then
	 * refreshes the cursor and the list so the row disappears.
	 */
	public void deleteAlarm(int position){
		mCursor.moveToPosition(position);
		Alarm tempAlarm = new Alarm(mCursor);
		AlarmUtils.deleteAlarm(context, tempAlarm.alarmId);
		DebugLog.d("honeydebug" , "hour " +tempAlarm.hour +  " minutes "+tempAlarm.minute + " the position is " + position + " the cursor's size " + mCursor.getCount());
		// Requery refreshes the cursor in place; ListHoney holds this same cursor and so sees the
		// new count.
		mCursor.requery();
		notifyDataSetChanged();
	}
	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		
		cursor.getPosition();
		// Built from the row the cursor stands on; the toggle listener keeps this snapshot of the
		// alarm.
		final Alarm tempAlarm = new Alarm(cursor);
		// The holder was attached as the view's tag in newView.
		final  ViewHolder holder  = (ViewHolder) view.getTag(); 
		holder.stickerImage.setImageURI(tempAlarm.secondaryUri);
		// Rows are recycled, so every branch sets both states. A false enabled flag shows the
		// block and the switch text, matching AlarmToggleListener.
		if(tempAlarm.enabled == false){
			holder.stickerBlock.setVisibility(View.VISIBLE);
			holder.switchText.setVisibility(View.VISIBLE);			
		}
		else{
			holder.stickerBlock.setVisibility(View.GONE);
			holder.switchText.setVisibility(View.GONE);
		}
		
		// Zero volume makes the bar and icon INVISIBLE, which keeps their space in the row;
		// otherwise the bar's max is the music stream's maximum, so a volume of 7 out of 15 fills
		// about half of it.
		if(tempAlarm.volume == 0){
			holder.volumeBar.setVisibility(View.INVISIBLE);
			holder.volumeIcon.setVisibility(View.INVISIBLE);
		}
		else{
			holder.volumeBar.setVisibility(View.VISIBLE);
			holder.volumeIcon.setVisibility(View.VISIBLE);
			AudioManager audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
			holder.volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			holder.volumeBar.setProgress(tempAlarm.volume);
		}
		
		if (tempAlarm.vibrate == false){
			holder.vibrateIcon.setVisibility(View.INVISIBLE);
		}
		else{
			holder.vibrateIcon.setVisibility(View.VISIBLE);
		}
		// Minutes are padded to two digits: 5 becomes "05".
		String min = "";
		if ( tempAlarm.minute < 10 ){
			min = "0"+ String.valueOf(tempAlarm.minute);
		}
		else 
			min = String.valueOf(tempAlarm.minute);
		
		// Hours 0 to 11 are AM, and hour 0 prints as 12: 0:05 gives "12:05" and 9:05 gives
		// "09:05".
		if (tempAlarm.hour <= 11 ){ // am
			String hour = "";
			if ( tempAlarm.hour < 10 ){
				hour = "0"+ String.valueOf(tempAlarm.hour);
			}
			else 
				hour = String.valueOf(tempAlarm.hour);
			holder.ampmText.setText(this.context.getResources().getString(R.string.am));
			if ( tempAlarm.hour == 0 ){
				holder.timeText.setText("12:" + min );
			}else{
				holder.timeText.setText(hour + ":" + min);
			}
		}else{
			// Hours 12 to 23 are PM with 12 subtracted: 13 gives "01" and 23 gives "11", while 12
			// prints as "12".
			holder.ampmText.setText(this.context.getResources().getString(R.string.pm));
			String hour = "";
			if ((tempAlarm.hour -12 ) <10){
				hour = "0"+ String.valueOf(tempAlarm.hour-12);
			}
			else 
				hour = String.valueOf(tempAlarm.hour -12);
			if ( tempAlarm.hour ==12 ){
				holder.timeText.setText("12:" + min );
			}else{
				holder.timeText.setText(hour + ":" + min);
			}		
		}
		
		// An empty label hides the message bubble and its text.
		if( tempAlarm.label.length()==0){
			holder.messageBackground.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.GONE);
		}
		else{
			holder.messageBackground.setVisibility(View.VISIBLE);
			holder.messageText.setVisibility(View.VISIBLE);
			holder.messageText.setText(tempAlarm.label);
		}
		DebugLog.d("honeydebug" , "this dayofweek is  "+ tempAlarm.repeat.describe(this.context, false));
		final Typeface font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Light.ttf");
		// Highlight the days whose bit is set in the repeat mask
		for (int i =0 ; i<7; i++){
			  // Bit i stands for day i counted from Monday, as set up in newView; a mask of 5
			  // (binary 101) highlights Monday and Wednesday.
			  if ((tempAlarm.repeat.repeatMask & 1 << i) != 0)
			  {
				  holder.dayIcons.get(i).setImageResource(R.drawable.list_honey_repeat1);
				  holder.dayTexts.get(i).setTextColor(this.context.getResources().getColor(R.color.blue));

			  }
			  else
			  {
				  holder.dayIcons.get(i).setImageResource(R.drawable.list_honey_repeat2);
				  holder.dayTexts.get(i).setTextColor(this.context.getResources().getColor(R.color.white));
			  }
			  holder.dayTexts.get(i).setTypeface(font);
		}
		// A new listener is attached on every bind, so a recycled row acts on the alarm that is
		// now bound to it.
		holder.stickerImage.setOnClickListener(new AlarmToggleListener(this, tempAlarm, holder));

	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cursor.getPosition();
		View view = inflater.inflate(R.layout.list_honey_listview1, null);
		ViewHolder holder = new ViewHolder(this);

		holder.stickerImage = (ImageView) view.findViewById(R.id.list_honey_listview1_sticker);
		holder.stickerBlock = (ImageView) view.findViewById(R.id.list_honey_listview1_sticker_block);
		holder.switchText = (TextView) view.findViewById(R.id.list_honey_listview1_switch);
		
		final Typeface font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Light.ttf");
		holder.vibrateIcon = (ImageView) view.findViewById(R.id.list_honey_listview1_vibrate);
		holder.volumeIcon = (ImageView) view.findViewById(R.id.list_honey_listview1_volume);
		holder.volumeBar = (ProgressBar) view.findViewById(R.id.list_honey_listview1_progressbar);
		
		holder.nameText = (TextView) view.findViewById(R.id.list_honey_listview1_name);
		holder.nameText.setTypeface(font);
		holder.ampmText = (TextView) view.findViewById(R.id.list_honey_listview1_time1);
		holder.ampmText.setTypeface(font);
		holder.timeText = (TextView) view.findViewById(R.id.list_honey_listview1_time2);
		holder.timeText.setTypeface(font);
		holder.messageText = (TextView) view.findViewById(R.id.list_honey_listview1_msg);
		holder.messageBackground =  (ImageView) view.findViewById(R.id.list_honey_listview1_msg_bg);
		
		// Seven empty slots are added first so that set can address indices 0 to 6.
		for (int i =0; i< 7; i++){
			holder.dayIcons.add(null);
			holder.dayTexts.add(null);
		}
		// The Monday-to-Sunday index order matches the bit order that bindView tests.
		holder.dayIcons.set(0,(ImageView)view.findViewById(R.id.mon_icon));
		holder.dayIcons.set(1,(ImageView)view.findViewById(R.id.tue_icon));
		holder.dayIcons.set(2,(ImageView)view.findViewById(R.id.wed_icon));
		holder.dayIcons.set(3,(ImageView)view.findViewById(R.id.thr_icon));
		holder.dayIcons.set(4,(ImageView)view.findViewById(R.id.fri_icon));
		holder.dayIcons.set(5,(ImageView)view.findViewById(R.id.sat_icon));
		holder.dayIcons.set(6,(ImageView)view.findViewById(R.id.sun_icon));
		
		holder.dayTexts.set(0,(TextView)view.findViewById(R.id.mon_text));
		holder.dayTexts.set(1,(TextView)view.findViewById(R.id.tue_text));
		holder.dayTexts.set(2,(TextView)view.findViewById(R.id.wed_text));
		holder.dayTexts.set(3,(TextView)view.findViewById(R.id.thr_text));
		holder.dayTexts.set(4,(TextView)view.findViewById(R.id.fri_text));
		holder.dayTexts.set(5,(TextView)view.findViewById(R.id.sat_text));
		holder.dayTexts.set(6,(TextView)view.findViewById(R.id.sun_text));
		// The tag lets bindView reuse the holder without looking the views up again.
		view.setTag(holder);
		return view;
	}

}
