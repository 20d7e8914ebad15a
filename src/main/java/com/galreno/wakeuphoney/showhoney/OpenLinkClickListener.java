/*
 * On click, reads the current model's link and name from the database, sends a tracking event, and
 * opens the link with an ACTION_VIEW intent.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galreno.wakeuphoney.data.EventTracker;
import com.galreno.wakeuphoney.data.HoneyDatabase;

class OpenLinkClickListener implements View.OnClickListener {
	final ShowOneHoney activity;
	OpenLinkClickListener(ShowOneHoney activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Context context = activity;
		HoneyDatabase dbHelper = new HoneyDatabase(context);
		String url = dbHelper.getUrl(activity.girlIndex);
		EventTracker eventTracker = new EventTracker(context);
		eventTracker.sendEvent(1, "小模頁面點選粉絲頁", dbHelper.getName(activity.girlIndex), 0);
		dbHelper.close();
		
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		}catch(Exception e) {
			int lastIndex = url.lastIndexOf('/');
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + url.substring(lastIndex+1)));
			context.startActivity(intent);
		}
	}
}
