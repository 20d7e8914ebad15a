/*
 * Opens ShowOneHoney for a tapped grid row, after sending a tracking event that carries the
 * model's name. The row is mapped to a model index by rank, offset by girlCount in the boys grid,
 * the same way HoneyGridAdapter picks the picture. The opened model therefore matches the one
 * shown.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galreno.wakeuphoney.data.EventTracker;
import com.galreno.wakeuphoney.data.HoneyDatabase;

class HoneyItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentShowHoney3 fragment;
	HoneyItemClickListener(FragmentShowHoney3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HoneyDatabase dbHelper = new HoneyDatabase(fragment.context);
		EventTracker eventTracker = new EventTracker(fragment.context);
		if(!fragment.isBoys){
			eventTracker.sendEvent(1, "點選小模進入預覽", dbHelper.getName(dbHelper.getIndexByRank(position+1)), 0);		
		}else {
			eventTracker.sendEvent(1, "點選小模進入預覽", dbHelper.getName(dbHelper.getIndexByRank(position+1+fragment.girlCount)), 0);
		}
		//keep girl index when you click item
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(fragment.getActivity(), ShowOneHoney.class);
		if(!fragment.isBoys)
			bundle.putInt("girlIndex", dbHelper.getIndexByRank(position+1));
		else
			bundle.putInt("girlIndex", dbHelper.getIndexByRank(position+1+fragment.girlCount));
		// The database is closed only after both rank lookups, since the bundle still needs one of
		// them.
		dbHelper.close();
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 2);
	}
}
