/*
 * Resets alarm scheduling when its broadcast arrives. On boot completion the pending snooze is
 * cleared first. Expired alarms are then disabled before the next alarm is scheduled, so
 * scheduling sees the alarms after they have been disabled.
 */
package com.galreno.wakeuphoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.galreno.wakeuphoney.widget.DebugLog;

/**
 * Disables expired alarms and schedules the next one.
 */
public class AlarmInitReceiver extends BroadcastReceiver {

    /**
     * On ACTION_BOOT_COMPLETED the snooze alarm is cancelled as well.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	String action=  intent.getAction();
    	DebugLog.d("littleflyer" , "AlarmInitReceiver"+action);
    	if (action.equals("android.intent.action.BOOT_COMPLETED")) {//手機開機的時候也把貪睡、小睡鬧鐘取消
    		
    		
            // An id and a time of -1 is the same call AlarmReceiver makes for the cancel_snooze
            // action.
            AlarmUtils.snooze(context, -1, -1);
    		
    	}
    	AlarmUtils.disableExpiredAlarms(context);
        AlarmUtils.scheduleNext(context);

    }
}
