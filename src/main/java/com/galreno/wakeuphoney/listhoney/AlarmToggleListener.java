package com.galreno.wakeuphoney.listhoney;

import android.view.View;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;

class AlarmToggleListener implements android.view.View.OnClickListener{
	final ListHoneyAdapter adapter;
	private final Alarm alarm;
	private final ViewHolder holder;
	AlarmToggleListener(ListHoneyAdapter adapter, Alarm alarm, ViewHolder holder){
		this.adapter = adapter;
		this.alarm = alarm;
		this.holder = holder;
	}
	@Override
	public void onClick(View view) {
		// Works from the alarm captured at bind time. A false enabled flag hides the block and
		// enables the alarm; a true one shows the block and disables it.
		if(alarm.enabled == false){
			holder.stickerBlock.setVisibility(View.GONE);
			holder.switchText.setVisibility(View.GONE);
			AlarmUtils.enableAlarm(adapter.context, alarm.alarmId, true);
		}
		else{
			holder.stickerBlock.setVisibility(View.VISIBLE);	
			holder.switchText.setVisibility(View.VISIBLE);
			AlarmUtils.enableAlarm(adapter.context, alarm.alarmId, false);
		}

		
	}

}
