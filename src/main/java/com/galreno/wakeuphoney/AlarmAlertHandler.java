/*
 * Sends each delayed message back to AlarmAlert.checkKeyguard, with the KeyguardManager carried as
 * the message object.
 */
package com.galreno.wakeuphoney;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Message;

class AlarmAlertHandler extends Handler {
    final AlarmAlert alert;

    AlarmAlertHandler(AlarmAlert alert) {
        this.alert = alert;
    }

    public void handleMessage(Message msg) {
        alert.checkKeyguard((KeyguardManager) msg.obj);
    }
}
