/*
 * Supplies Quest's pages by position: a name list built with false, then one built with true, then
 * the follower page, and the category page for any other position. Titles come from quest_tabs at
 * the same index.
 */
package com.galreno.wakeuphoney.showhoney;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.galreno.wakeuphoney.R;

/**
 * Quest's pages: girls, boys, favourites, categories.
 */
class QuestPagerAdapter extends FragmentPagerAdapter {
	final Quest quest;

	QuestPagerAdapter(Quest quest) {
		super(quest.getSupportFragmentManager());
		this.quest = quest;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return FragmentShowHoney3.newInstance(false);
			case 1:
				return FragmentShowHoney3.newInstance(true);
			case 2:
				return new FragmentFollower();
			default:
				return new FragmentCategory();
		}
	}

	@Override
	public int getCount() {
		// This must match the cases in getItem and the length of quest_tabs, which getPageTitle
		// indexes.
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return quest.getResources().getStringArray(R.array.quest_tabs)[position];
	}
}
