/*
 * Fills the show-honey grid from the fragment's names array, one follower_child_item row per name.
 * Each row gets the fragment's typeface, a separator that is hidden on the last row, and a picture
 * loaded by Picasso. Each bind opens a HoneyDatabase, maps the row to a model index by rank, reads
 * its small picture path, and closes the database before loading.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.squareup.picasso.Picasso;

import java.io.File;

class HoneyGridAdapter extends BaseAdapter {
	final FragmentShowHoney3 fragment;
	HoneyGridAdapter(FragmentShowHoney3 fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return fragment.names.length;
	}

	@Override
	public Object getItem(int position) {
		return fragment.names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HoneyGridHolder holder;
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.follower_child_item, null);
			holder = new HoneyGridHolder();
			holder.label = (TextView) convertView.findViewById(R.id.left_content_child);
			holder.image = (ImageView) convertView.findViewById(R.id.left_content_image);
			convertView.setTag(holder);
		}else
			holder = (HoneyGridHolder)convertView.getTag();
		
		holder.label.setTypeface(fragment.typeface);
		//是否為最下面項目，是就不顯示分隔線
		if(position == fragment.names.length-1)
			convertView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		else
			convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
		
		holder.label.setText(fragment.names[position]);
		
		HoneyDatabase dbHelper = new HoneyDatabase(parent.getContext());
		int girlIndex = 0;
		// Boys are ranked after all girls, so in the boys grid position 0 maps to rank
		// girlCount+1. With girlCount 10, that is rank 11.
		if(!fragment.isBoys)
			girlIndex = dbHelper.getIndexByRank(position+1);
		else
			girlIndex = dbHelper.getIndexByRank(position+1+fragment.girlCount);
		String picPath = dbHelper.getSmallPicUrl(girlIndex, 1);
		dbHelper.close();
		
		// The path for index 1 is loaded as a string; every other path is loaded as a file on
		// disk.
		if(girlIndex == 1){
			Picasso.with(fragment.getActivity()).load(picPath).into(holder.image);
		}else{
			Picasso.with(fragment.getActivity()).load(new File( picPath)).into(holder.image);
		}
		
		
		return convertView;
		
		
	}

}
