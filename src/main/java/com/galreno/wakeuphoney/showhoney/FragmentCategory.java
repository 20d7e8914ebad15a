/*
 * Loads the category names from resources into a field that CategoryAdapter reads through the
 * fragment, so the array must be set before setAdapter; the list itself is the fragment's view.
 */
package com.galreno.wakeuphoney.showhoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galreno.wakeuphoney.R;

/**
 * The list of categories; row 1 is a heading.
 */
public class FragmentCategory extends Fragment {
	String[] categories;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		categories = getResources().getStringArray(R.array.categories);
		ListView list = (ListView) inflater.inflate(R.layout.fragment_category, container, false);
		list.setAdapter(new CategoryAdapter(this));
		return list;
	}
}
