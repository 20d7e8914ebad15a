/*
 * Receives the legacy C2DM broadcasts and routes them by action. Registration results store or
 * clear the registration id through C2DMRegistration. Pushed messages, and boot completion, which
 * takes the same path, become a status-bar notification that opens QbonActivity. A
 * SERVICE_NOT_AVAILABLE error schedules a RETRY broadcast through AlarmManager and doubles the
 * stored backoff, so repeated failures wait longer each time. Notification ids come from a counter
 * kept in SpInfo, which is read and advanced on each message.
 */
package com.teltatro.qbonsdk.gcm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;

import com.teltatro.qbonsdk.QbonActivity;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.util.SpInfo;

public class C2DMReceiver extends BroadcastReceiver{

 private void handleMessage(Context context, Intent intent) {
  onMessage(context, intent);
 }

 private void handleRegistration(Context context, Intent intent) {
	  String registrationId = intent.getStringExtra("registration_id");
	  String error = intent.getStringExtra("error");
	  String removed = intent.getStringExtra("unregistered");

	  Hlog.v("handleRegistration: registrationId = " + registrationId + ", error = " + error + ", removed = " + removed);
	  
	  // Exactly one branch runs: the unregistered extra wins over an error, and the id is stored
	  // only when neither is present.
	  if (removed != null) {
	    onUnregistrated(context);
	  } else if (error != null) {
	    onError(context, error);
	  } else {
	    onRegistrated(context, registrationId);
	  }
 }


 private void onError(Context context, String error) {
	  Hlog.v("C2DMReceiver Error with the reason: " + error);
	  
	  // The id is cleared on every error, not only the retryable one, so the device counts as
	  // unregistered until a new id arrives.
	  C2DMRegistration.clearRegistrationId(context);
	  
	  if ("SERVICE_NOT_AVAILABLE".equals(error)) {
	    long backoff = C2DMRegistration.getBackoff(context);
	    
	    Intent retryIntent = new Intent("com.google.android.c2dm.intent.RETRY");
	    PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 0, retryIntent, 0);
	    
	    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	    // the trigger time is absolute, so the retry is scheduled backoff ms from now
	    am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoff, retryPendingIntent);
	    
	    // Doubling after scheduling means the current wait uses the old value: a stored 30000 ms
	    // retries in 30 s and leaves 60000 ms for the next failure.
	    C2DMRegistration.setBackoff(context, backoff*2);
	  }
 }
 
 
 private void onMessage(Context context, Intent intent) {	
	  Hlog.v("C2DMReceiver Message");  
	  
	  Bundle extras = intent.getExtras();

	  if (extras != null) {
		  String 	msg = (String)extras.get("alert");
		  Hlog.v("The received msg = "+msg);
		  
		  //create a notification
		  NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		  Notification n = new Notification(R.drawable.qbon_solomo_app_icon, msg, System.currentTimeMillis());
		  n.ledARGB = Color.GREEN;
		  n.ledOnMS = 300;
		  n.ledOffMS = 1000;
		  n.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
		  
		  n.defaults |= Notification.DEFAULT_VIBRATE;
		  n.defaults |= Notification.DEFAULT_SOUND;
		  n.defaults |= Notification.DEFAULT_LIGHTS;
	
		  long[] vibrate = { 0, 100, 200, 300 };
		  n.vibrate = vibrate;	
		  
		  SpInfo spinfo = new SpInfo(context);
		  int ntf_id = spinfo.getInt(SpInfo.KEY_INTEGER_PUSH_NOTIFICATION); 
		  // The counter is wrapped below 10000 before use, so ids cycle: a stored 10003 posts id 3
		  // and saves 4, and each message gets its own slot until the cycle repeats.
		  ntf_id = ntf_id%10000; 
		  
		  Intent notificationIntent = new Intent(context, QbonActivity.class);
		  notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		  PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
	
		  // recoverBuilder turns the constructor-built notification back into a builder, so the
		  // title, text and tap intent can be added while the icon, ticker, LED, sound and
		  // vibration settings are kept.
		  n = Notification.Builder.recoverBuilder(context, n).setContentTitle(context.getString(R.string.qbon_app_name))
				  .setContentText(msg).setContentIntent(contentIntent).build();
	
		  mNotificationManager.notify(ntf_id, n);
		  spinfo.putInt(SpInfo.KEY_INTEGER_PUSH_NOTIFICATION, ntf_id+1);
	  }
 }
 private void onRegistrated(Context context, String registrationId) {
	  Hlog.v("C2DMReceiver Register with the registrationId = " + registrationId);
	  C2DMRegistration.setRegistraionID(context, registrationId);
 }

 private void onUnregistrated(Context context) {
	  C2DMRegistration.clearRegistrationId(context);
 }


 @Override
 public void onReceive(Context context, Intent intent) {
	  if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
	    handleRegistration(context, intent);
	  } else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
	    handleMessage(context, intent);
	  } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
		handleMessage(context, intent);
	  }
 }
}
