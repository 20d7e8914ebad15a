/*
 * A lighter alert activity that watches for the screen turning off and hands the alarm to
 * AlarmAlertFullScreen once the device is locked. Screen-off broadcasts arrive through
 * AlarmAlertKeyguardReceiver, and delayed retries come back through AlarmAlertHandler; both call
 * checkKeyguard. The receiver is registered in onCreate and removed in onDestroy, which also drops
 * any pending retries.
 */
package com.galreno.wakeuphoney;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import com.galreno.wakeuphoney.widget.DebugLog;

public class AlarmAlert extends AlarmAlertFullScreen {
    private final Handler keyguardHandler;
    private final BroadcastReceiver screenOffReceiver;

    private final int maxKeyguardChecks = 5;
    private int keyguardChecks;

    public AlarmAlert() {
        keyguardHandler = new AlarmAlertHandler(this);
        screenOffReceiver = new AlarmAlertKeyguardReceiver(this);
    }

    /**
     * If the keyguard isn't up, a retry is posted 500 ms later. If it is up, or the first counter
     * call reports the limit, the full-screen activity starts with screen_off set and this
     * activity finishes. Each retry pass calls the counter twice, so from zero it moves to 2 and
     * then 4. The third pass posts nothing and leaves the count at 6, and the next call goes
     * straight to the full-screen branch.
     */
    final void checkKeyguard(KeyguardManager km) {
       if (!km.inKeyguardRestrictedInputMode() && shouldRetryKeyguardCheck())
        {
            if (shouldRetryKeyguardCheck()) {
                keyguardHandler.sendMessageDelayed(keyguardHandler.obtainMessage(0, km), 500);
            }
        }else
        {
        	DebugLog.d("littleflyer","call full screen");
        	Intent newIntent = new Intent(this,AlarmAlertFullScreen.class);
        	newIntent.putExtra("intent.extra.alarm", alarm);
        	newIntent.putExtra("screen_off",true);
        	startActivity(newIntent);
        	finish();
        }
    }
       

    // Counts keyguard checks; false once the limit has been reached
    private boolean shouldRetryKeyguardCheck(){
    	boolean canRetry = true;
    	   // The post-increment compares the old value, so the first five calls return true and
    	   // every later call returns false while still incrementing.
    	   if (keyguardChecks++ >= maxKeyguardChecks) {
               DebugLog.d("littleflyer", "Tried to read keyguard status too many times, bailing...");
               canRetry = false;
           } 
    	   return canRetry;
    }
    
    public void onBackPressed() {
        // Don't allow back to dismiss.
        return;
    }
    
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        DebugLog.d("littleflyer","this is alarmalert");
        registerReceiver(screenOffReceiver,
                new IntentFilter(Intent.ACTION_SCREEN_OFF));

   }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
        // Removes queued retry checks so checkKeyguard can't run after the activity is gone.
        keyguardHandler.removeMessages(0);
    }
    
}
