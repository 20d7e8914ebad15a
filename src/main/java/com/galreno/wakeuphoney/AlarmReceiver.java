/*
 * Handles the scheduled alarm broadcast. It rebuilds the Alarm from marshalled Parcel bytes,
 * clears any snooze for it, and disables a one-shot alarm or schedules the next one for a
 * repeating alarm. It then drops alerts more than half an hour late, wakes the device and starts
 * an alert activity. The killed-alarm and snooze-cancel actions are handled first and return
 * early, and any other action is ignored.
 */
package com.galreno.wakeuphoney;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import com.galreno.wakeuphoney.widget.DebugLog;

/**
 * 接收由設定好的預定作業所啟動的廣播 
 */
public class AlarmReceiver extends BroadcastReceiver {

    private void handleAlarmKilled(Context context, Alarm alarm, int delay) {
       

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
    
        if ("alarm_killed".equals(intent.getAction())) {

            Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
            // -1 is the value used when the timeout extra is absent.
            int delay = intent.getIntExtra("alarm_killed_timeout", -1);
            handleAlarmKilled(context, alarm, delay);
            return;
        } else if ("cancel_snooze".equals(intent.getAction())) {
            AlarmUtils.snooze(context, -1, -1);
            return;
        } else if (!"com.galreno.wakeuphoney.ALARM_ALERT".equals(intent.getAction())) {
            // 若該接收器接收到不明資料時忽略它
            return;
        }else if ("com.galreno.wakeuphoney.ALARM_ALERT".equals(intent.getAction())){
        	System.out.println("hello whare are you !!!!"+intent.getAction());
        }
        

        // 取得序列化的鬧鐘資料
        byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");

        Alarm alarm = null;

        // 將資料反序列化成Alarm物件
        if (data != null) {
            Parcel in = Parcel.obtain();
            
            in.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before the fields can be read.
            in.setDataPosition(0);
            alarm = Alarm.CREATOR.createFromParcel(in);
            in.recycle();
        }

        // 資料錯誤
        if (alarm == null) {
            DebugLog.d("littleflyer","Failed to parse the alarm from the intent");
            // Make sure we set the next alert if needed.
            AlarmUtils.scheduleNext(context);
            return;
        }
		// Disable the snooze alert if this alarm is the snooze.
        AlarmUtils.cancelSnoozeFor(context, alarm.alarmId);

        // Disable this alarm if it does not repeat.
        if (!alarm.repeat.isRepeating()) {
            AlarmUtils.enableAlarm(context, alarm.alarmId, false);
        } else {
            // Schedule the next alert.
            AlarmUtils.scheduleNext(context);
        }

        // 防止過期的廣播
        if (System.currentTimeMillis() > alarm.time + 1800000L) {
            DebugLog.d("littleflyer","Ignoring stale alarm");
            return;
        }

        // The wake lock stays held until AlarmAlertFullScreen.onDestroy releases it.
        AlarmWakeLock.acquire(context);            // 喚醒自己

        // Asks the system to close open system dialogs, such as the notification shade, so the
        // alert isn't hidden behind them.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        
        // A locked screen gets the full-screen alert; AlarmAlert hands over to it if the screen locks.
        Intent playAlarm = new Intent(context, km.inKeyguardRestrictedInputMode()
                ? AlarmAlertFullScreen.class : AlarmAlert.class);
        playAlarm.putExtra("intent.extra.alarm", alarm);
        // NEW_TASK is needed to start an activity from a receiver's context. NO_USER_ACTION keeps
        // the launch from counting as user interaction.
        playAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(playAlarm);
    }
}
