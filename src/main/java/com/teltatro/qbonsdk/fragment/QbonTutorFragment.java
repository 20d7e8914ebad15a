/*
 * Builds a full-screen pager over three tutorial layouts inside a FreeLayout. Whether another page
 * opened the tutorial, as seen through getLastController, decides what the last page's text does:
 * return to that page, or replace the tutorial with the offer list. The second page's link opens
 * the privacy list and names the tutorial as the page to come back to.
 */
package com.teltatro.qbonsdk.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.adapter.ViewPagerAdapter;
import com.teltatro.qbonsdk.view.layout.FreeLayout;
import com.teltatro.qbonsdk.view.layout.QbonDesLayout1;
import com.teltatro.qbonsdk.view.layout.QbonDesLayout2;
import com.teltatro.qbonsdk.view.layout.QbonDesLayout3;

import java.util.ArrayList;

/**
 * Three tutorial pages in a pager. On the first run the landing page opens it and the last page's
 * button leads on to the offer list; opened from the information page it simply goes back there.
 */
public class QbonTutorFragment extends BaseFragment {

	private FreeLayout tutorLayout;
	private ViewPager viewPager;
	private QbonDesLayout2 page2;
	private QbonDesLayout3 page3;

	/**
	 * True when another screen opened the tutorial, so back returns to it instead of asking to
	 * leave.
	 */
	public boolean isClose() {
		return getLastController() != null;
	}

	@Override
	protected void init() {
	}

	@Override
	protected void setLayout() {
		tutorLayout = new FreeLayout(context);
		viewPager = (ViewPager) tutorLayout.addFreeView(new ViewPager(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);
		// The second and third pages are kept in fields because setListener needs their views, so
		// setLayout must run before setListener.
		page2 = new QbonDesLayout2(context);
		page3 = new QbonDesLayout3(context);
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(new QbonDesLayout1(context));
		pages.add(page2);
		pages.add(page3);
		viewPager.setAdapter(new ViewPagerAdapter(pages));
	}

	@Override
	protected void setListener() {
		page2.linkText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrivateListFragment fragment = new PrivateListFragment();
				// KEY_CONTROLLER_LAST lets the privacy list come back here.
				fragment.getFragmantData().put(KEY_CONTROLLER_LAST, QbonTutorFragment.this);
				fragmentState.onChange(QbonTutorFragment.this, fragment);
			}
		});
		page3.desText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isClose()) {
					fragmentState.onBack();
				} else {
					// With no page to return to, the first-run path moves on to a fresh offer
					// list.
					fragmentState.onChangeWithClose(QbonTutorFragment.this, new OfferListFragment());
				}
			}
		});
	}

	@Override
	protected ViewGroup getLayout() {
		return tutorLayout;
	}

	@Override
	protected void onPageVisible() {
	}

	@Override
	protected void onPageInVisible() {
	}
}
