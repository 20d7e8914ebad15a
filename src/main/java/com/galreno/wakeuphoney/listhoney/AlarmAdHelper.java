/*
 * Runs a one-time upgrade step for the alarm list screen and turns its download result into a
 * preset alarm. checkUpgrade compares the stored version with the installed one. On the first run
 * of 1.5.8 with a network, it deletes old model videos, shows an image dialog, saves the version
 * and sends message 16 to RandomModelHandler, which asks ModelLoader for a random model package.
 * The download result reaches ValentineHandler, which reads context and mode from this helper and
 * calls showValentineAlarm to add a disabled alarm.
 */
package com.galreno.wakeuphoney.listhoney;

import zh.wang.android.apis.yweathergetter4a.NetworkUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.RepeatDays;
import com.galreno.wakeuphoney.parse.ModelLoader;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class AlarmAdHelper {
	
	/**
	 * Context used for the dialog, preferences, package info and alarm storage; the handlers built
	 * in checkUpgrade read it too.
	 */
	Context context;
	/**
	 * Set by checkUpgrade and read by ValentineHandler once a download result arrives.
	 */
	int mode = 0;
	/**
	 * Kept as a field so the close button's listener can dismiss it.
	 */
	Dialog adDialog;
	public AlarmAdHelper(Context context){
		this.context = context;
	}
	public void showAdDialog(){
		 // A new dialog is built on each call; setCancelable(false) means the back key does not
		 // close it, only the close button does.
		 adDialog = new Dialog(context);
		  adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  adDialog.setContentView(R.layout.dialog_custom_ad);
		  adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		  adDialog.setCancelable(false);
		  
		  final ProgressBar progressBar = (ProgressBar)adDialog.findViewById(R.id.progressBar);
		  final ImageView imageView = (ImageView) adDialog.findViewById(R.id.dialog_page_image_ad);
		  final ImageView closeView = (ImageView) adDialog.findViewById(R.id.close_button_ad);
		
		  // Picasso loads the raw ad image asynchronously; only on success is the progress bar
		  // hidden and the image and close button made visible, while an error leaves the views as
		  // they are.
		  Picasso.with(context)
		    .load(R.raw.ad1)
		    .into(imageView, new Callback() {

		        @Override
		        public void onSuccess() {
		        	progressBar.setVisibility(View.GONE);
		        	imageView.setVisibility(View.VISIBLE);
		        	closeView.setVisibility(View.VISIBLE);
		        }

		        @Override
		        public void onError() {
		        }
		        
		    });
		  imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

		  closeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					adDialog.dismiss();
				}
			});
		  adDialog.show();
	}
	public static final int IS_CREATING = 2;
	// On the first run of version 1.5.8, removes old model videos, shows the ad and starts the model download.
	public void checkUpgrade(int mode){
		this.mode = mode;
		String appVersion = null;
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
		// Defaults to "0" when no version was ever stored, so a fresh install of 1.5.8 also runs
		// this step.
		String lastVersion = prefs.getString("versionName", "0");
		if(lastVersion.compareTo("1.5.8")!=0 && appVersion.compareTo("1.5.8")==0){
			String filepath = Environment.getExternalStorageDirectory().toString() + "/HoneyAlarm/Movie/model1000";
    		// i is appended to "model1000", so the loop covers model10001 to model10005; i=1 gives
    		// .../model10001/video1.mp4.
    		for (int i = 1; i <=5; i++)
    		{
    			File file = new File(filepath+i+"/video1.mp4");
    			if (file.exists())
    				file.delete();
    		}
    		
    		if (NetworkUtils.isConnected(context)){
    				showAdDialog();
    			
    			
    		// The version is saved only when the network is connected, so otherwise this check repeats
    		// on the next start.
    		SharedPreferences.Editor editor = prefs.edit();
			editor.putString("versionName", appVersion); 
			editor.commit();
			
   		 	ModelLoader loader = new ModelLoader();
   		 	Handler valentineHandler = new ValentineHandler(this);
   		 	// Message 16 makes RandomModelHandler request a random package, and the download
   		 	// result is posted to valentineHandler.
   		 	new RandomModelHandler(this, loader, valentineHandler).sendEmptyMessage(16);
   		 	
    		}
		}
		return;
	}
	/**
	 * Adds a disabled preset alarm at 9:00 with the given label, category, thumbnail URI and video
	 * URI, built from a RepeatDays of 0, with snooze "1", vibration off and no alert URI.
	 */
	public void showValentineAlarm(String alarmname, String alarmcategory, String thumbUri, String videoUri)
    {
    	Alarm alarm = new Alarm();
        alarm.enabled = false;
        alarm.hour = 9;
    	alarm.minute = 0;
    	alarm.repeat = new RepeatDays(0);
    	
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    
	    // The screen is scaled to 95%, and the smaller side sets the radius. On a 1080x1920
	    // screen: 1026 and 1824, radius (1026/106)*47 = 9*47 = 423, dialMarkX 513-423 = 90,
	    // dialMarkY 513.
	    int dialWidth = (displayMetrics.widthPixels * 95) / 100;
	    int dialHeight = (displayMetrics.heightPixels * 95) / 100;
	    int shortEdge = dialWidth > dialHeight ? dialHeight : dialWidth;

	    int centerX = dialWidth / 2;
        int centerY = dialHeight / 2;

        int radius = (shortEdge / 106) * 47;
        alarm.dialAngle = 270;
    	alarm.dialMarkX = centerX - radius;
    	alarm.dialMarkY = centerX;
    	alarm.vibrate = false;
    	alarm.label = alarmname;
    	alarm.alertUri = null;
    	alarm.category = alarmcategory;
    	alarm.secondaryUri = Uri.parse(thumbUri);
    	alarm.videoUri = Uri.parse(videoUri);
    	alarm.snooze = "1";
        AlarmUtils.addAlarm(context, alarm);
       	DebugLog.d("honeydebug" , "** setAlert id " + alarm.alarmId +" atTime "+" h "+alarm.hour +" m "+alarm.minute);
    }
}
