/*
 * Builds a two-group expandable list, with fixed personal entries from resources followed by model
 * names read from HoneyDatabase by rank, and opens both groups at start. The database stays open
 * from onCreateView until onDestroyView, so showModels can be called again to refresh group 1.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;

/**
 * Favourites: group 0 personal information, group 1 every model by rank, the default one first.
 */
public class FragmentFollower extends Fragment {
	String[][] childItems;
	String[] groupTitles;
	HoneyDatabase database;
	private FollowerListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		database = new HoneyDatabase(getActivity());
		groupTitles = getResources().getStringArray(R.array.follower_groups);
		// Group 1 starts empty and is filled by showModels, which needs the adapter to exist
		// first.
		childItems = new String[][] {getResources().getStringArray(R.array.follower_personal), new String[0]};
		ExpandableListView list = (ExpandableListView) inflater.inflate(R.layout.fragment_follower, container, false);
		adapter = new FollowerListAdapter(this, getActivity());
		list.setAdapter(adapter);
		list.setOnChildClickListener(new FollowerChildClickListener(this));
		showModels();
		for (int group = 0; group < groupTitles.length; group++)
			list.expandGroup(group);
		return list;
	}

	void showModels() {
		String[] names = new String[database.countList()];
		// Ranks are read as 1 to countList with no gaps; for example, with 3 models, names[0] to
		// names[2] hold ranks 1, 2 and 3.
		for (int rank = 1; rank <= names.length; rank++)
			names[rank - 1] = database.getName(database.getIndexByRank(rank));
		childItems[1] = names;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == 2)
			((Quest) getActivity()).pick(data);
	}

	@Override
	public void onDestroyView() {
		database.close();
		super.onDestroyView();
	}
}
