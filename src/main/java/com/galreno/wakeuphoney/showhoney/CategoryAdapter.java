/*
 * Backs a list with the category fragment's categories array. Each row is a category_list_item
 * view whose label shows the string at that position, and the row count and items follow the
 * array. The second row is shown but cannot be clicked.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;

class CategoryAdapter extends BaseAdapter {

	final FragmentCategory category;
	CategoryAdapter(FragmentCategory category) {
		super();
		this.category = category;
	}
	@Override
	public int getCount() {
		return category.categories.length;
	}
	@Override
	public Object getItem(int position) {
		return category.categories[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// A fresh row is inflated only when none is recycled. Its holder is stored as the tag, so
		// later binds skip findViewById.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater)category.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.category_list_item, null);
			holder = new CategoryViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.left_content);
			convertView.setTag(holder);
		}else
			holder = (CategoryViewHolder)convertView.getTag();
		holder.label.setText(category.categories[position]);
		
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		//disable the second item
		if(position == 1)
			return false;
		else return true;
	}
}
