/*
 * On each broadcast it receives (AlarmAlert registers it for screen-off), it fetches the
 * KeyguardManager and asks the owning AlarmAlert to check whether the device is now locked.
 */
package com.galreno.wakeuphoney;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmAlertKeyguardReceiver extends BroadcastReceiver {
    final AlarmAlert alert;

    AlarmAlertKeyguardReceiver(AlarmAlert alert) {
        this.alert = alert;
    }

    public void onReceive(Context context, Intent intent) {
        KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        alert.checkKeyguard(km);
    }
}
