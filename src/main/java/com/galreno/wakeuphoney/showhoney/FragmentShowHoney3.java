/*
 * One fragment class shows either part of the ranked model list, chosen by the isBoys argument
 * that newInstance sets. Each showNames call opens HoneyDatabase anew, copies the names for that
 * rank range into names and refreshes the grid adapter, which reads names and the other fields
 * through the fragment.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;

/**
 * Grid of the girls, or of the boys, by rank. Girls rank first; boys are the models with an index
 * above 10000 (HoneyDatabase.countCustomList).
 */
public class FragmentShowHoney3 extends Fragment {
	/**
	 * Empty until showNames runs, so the adapter can count it before the first load.
	 */
	String[] names = new String[0];
	Typeface typeface = Typeface.DEFAULT_BOLD;
	boolean isBoys;
	int girlCount;
	Context context;
	private HoneyGridAdapter adapter;

	static FragmentShowHoney3 newInstance(boolean isBoys) {
		FragmentShowHoney3 fragment = new FragmentShowHoney3();
		Bundle arguments = new Bundle();
		arguments.putBoolean("isBoys", isBoys);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// Arguments survive when the fragment is re-created, so the choice is read back here
		// rather than passed to a constructor.
		isBoys = getArguments().getBoolean("isBoys");
		GridView grid = (GridView) inflater.inflate(R.layout.fragment_show_honey3, container, false);
		adapter = new HoneyGridAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new HoneyItemClickListener(this));
		showNames();
		return grid;
	}

	void showNames() {
		HoneyDatabase database = new HoneyDatabase(context);
		// For example, 12 models with 4 custom ones give girlCount 8, so girls take ranks 1 to 8
		// and boys ranks 9 to 12.
		int count = database.countList();
		girlCount = count - database.countCustomList();
		int firstRank = isBoys ? girlCount + 1 : 1;
		names = new String[isBoys ? count - girlCount : girlCount];
		for (int i = 0; i < names.length; i++)
			names[i] = database.getName(database.getIndexByRank(firstRank + i));
		database.close();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ShowOneHoney's "use" answers 2.
		if (requestCode == 2 && resultCode == 2)
			((Quest) getActivity()).pick(data);
	}
}
