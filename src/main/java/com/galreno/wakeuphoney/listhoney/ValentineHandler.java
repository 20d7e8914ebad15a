package com.galreno.wakeuphoney.listhoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.galreno.wakeuphoney.data.HoneyDatabase;

/**
 * Receives the model download result and turns result code 101 into a preset alarm.
 */
class ValentineHandler extends Handler{
	final AlarmAdHelper helper;

	ValentineHandler(AlarmAdHelper helper){
		this.helper = helper;
	}
	// The message text is "modelIndex:videoIndex:resultCode"
	@Override
	public void handleMessage(Message msg) {
		String downloadResult = (String) msg.obj;
		// The text needs three integer fields: "12:3:101" gives model 12, video 3 and result code 101.
		// Fewer fields or non-numbers throw.
		String[] detailResult = downloadResult.split(":");
		int modelIndex = Integer.valueOf(detailResult[0]);
		int videoIndex = Integer.valueOf(detailResult[1]);
		int resultCode = Integer.valueOf(detailResult[2]);

		switch (resultCode)
        {
        case 101:
        	HoneyDatabase database = new HoneyDatabase(helper.context);
        	String thumb;
        	String videoUri;
        	thumb = database.getSmallPicUrl(modelIndex, 0);
            videoUri = database.getVideoField(modelIndex , videoIndex, 2);
            helper.showValentineAlarm("Happy valentines day !", "情人節特輯", thumb, videoUri);
            SharedPreferences.Editor ed = helper.context.getSharedPreferences( "AlarmClock",Context.MODE_PRIVATE ).edit();
    		ed.putString("isFirst" , "1");
    		ed.commit();
    		
    		// ListHoney passes mode 2, so only a mode 1 caller is sent to the list.
    		if (helper.mode == 1)	{
    			Intent intent = new Intent(helper.context , ListHoney.class);
    		    helper.context.startActivity(intent);
    		}
            break;
        default:
            break;
    }
		super.handleMessage(msg);
		
	}

}
