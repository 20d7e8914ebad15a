/*
 * Handles taps on child rows of the follower fragment's expandable list. Children of group 0 only
 * show a toast with their position. Children of any other group open ShowOneHoney for the model at
 * that rank, with request code 2.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

//Child item click event
class FollowerChildClickListener implements ExpandableListView.OnChildClickListener {
	final FragmentFollower follower;
	FollowerChildClickListener(FragmentFollower follower) {
		this.follower = follower;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		if(groupPosition == 0){
			//click personal information
			Toast.makeText(follower.getActivity(), "personal Information:" + childPosition, Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(follower.getActivity(), ShowOneHoney.class);
			// Child positions are 0-based and ranks are 1-based, so child 0 opens rank 1.
			bundle.putInt("girlIndex", follower.database.getIndexByRank(childPosition+1));
			intent.putExtras(bundle);
			follower.startActivityForResult(intent, 2);
		}
		
		return false;
	}

}
