/*
 * Feeds the follower fragment's expandable list from its groupTitles and childItems arrays. Group
 * rows show a title, and child rows show a label, a separator line and a picture. Group 0 rows get
 * a fixed drawable. Group 1 rows get model pictures through Picasso: the first from a bundled
 * drawable, the rest from small picture files looked up by rank in the fragment's database. Counts
 * and items are read from the arrays on every call, so the list shows whatever the fragment holds
 * when it redraws.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 我的最愛
 *
 */
public class FollowerListAdapter extends BaseExpandableListAdapter {

	final FragmentFollower follower;
	private Context context ;	
	/**
	 * Set by getChildView on each bind and read only within that call.
	 */
	FollowerChildHolder holder;
	public FollowerListAdapter(FragmentFollower follower, Context context) {
		super();
		this.follower = follower;
		this.context = context;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return follower.childItems[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Recycled rows keep their holder in the tag, so only new rows are inflated and searched
		// for their views.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.follower_child_item, null);
			holder = new FollowerChildHolder();
			holder.label = (TextView) convertView.findViewById(R.id.left_content_child);
			holder.image = (ImageView) convertView.findViewById(R.id.left_content_image);
			convertView.setTag(holder);
		}else
			holder = (FollowerChildHolder)convertView.getTag();
		
		//是否為最下面項目，是就不顯示分隔線
		if(childPosition == follower.childItems[groupPosition].length -1)
			convertView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		else
			convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
			
		
		holder.label.setText(follower.childItems[groupPosition][childPosition]);
		
		if(groupPosition == 0){
			//personal information
			// A recycled model row may still be loading its picture into this image.
			Picasso.with(follower.getActivity()).cancelRequest(holder.image);
			holder.image.setImageResource(R.drawable.alarm_page_translate_view);
		}
		else if(groupPosition == 1){
			//is default honey
			if(childPosition == 0){
				DebugLog.log("dbHelper.getFilePath(1, 1)", follower.database.getSmallPicUrl(1, 1));
				// The first model's picture is a drawable resolved by name at run time in the
				// app's own package, rather than a file on disk.
				int drawableId = follower.getResources().getIdentifier("edit_honey_girl1", "drawable", follower.getActivity().getPackageName());
				Picasso.with(follower.getActivity()).load(drawableId).into(holder.image);
			}
			else{
				// Child position p maps to rank p+1. For example, child 2 shows the small picture
				// of the model ranked 3.
				Picasso.with(follower.getActivity()).load( new File(follower.database.getSmallPicUrl(follower.database.getIndexByRank(childPosition+1), 1))).into(holder.image);
			}
		}
		
		return convertView;
		
		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return follower.childItems[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return follower.groupTitles[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return follower.groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.follower_group_item, null);
		}
		// 取得左側Content
		TextView titleView = (TextView) convertView.findViewById(R.id.left_content);
		// Add item name to Content 
		titleView.setText(follower.groupTitles[groupPosition]);		

		return convertView;
	}

	/**
	 * Group and child ids are just positions, so they do not stay attached to the same data when
	 * the arrays change.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
	}
}
