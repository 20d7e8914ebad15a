/*
 * Builds the information menu page and wires each row to a page change through fragmentState. init
 * and onPageVisible both mark the menu's more cell, so the cell is highlighted again whenever this
 * page comes back.
 */
package com.teltatro.qbonsdk.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.InformationLayout;

/**
 * Menu cell 4: opens About, Contact, the privacy list and the tutorial; close leaves the widget.
 */
public class InformationFragment extends BaseFragment {

	private InformationLayout layout;

	@Override
	protected void init() {
		m.setCurrentMenu(INDEX_MORE);
	}

	@Override
	protected void setLayout() {
		layout = new InformationLayout(getActivity());
		ViewUtil.setMenuLayout(this, layout.menuLayout);
		layout.menuHeightLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListener() {
		layout.closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onFragmentAllClose();
			}
		});
		layout.aboutLayout.setOnClickListener(getOpenListener(AboutQbonFragment.class));
		layout.contactLayout.setOnClickListener(getOpenListener(ContactQbonFragment.class));
		layout.privateListLayout.setOnClickListener(getOpenListener(PrivateListFragment.class));
		layout.tutorLayout.setOnClickListener(getOpenListener(QbonTutorFragment.class));
	}

	/**
	 * Each tap opens a fresh page of the given kind, with this page as its KEY_CONTROLLER_LAST.
	 */
	private View.OnClickListener getOpenListener(final Class<? extends BaseFragment> kind) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseFragment next;
				try {
					// newInstance needs a public no-argument constructor on the target class;
					// without one, the tap only prints the stack trace and nothing opens.
					next = kind.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// The opened page learns which page to return to through KEY_CONTROLLER_LAST.
				// QbonTutorFragment, for example, reads it to choose between going back and moving
				// on.
				next.getFragmantData().put(KEY_CONTROLLER_LAST, InformationFragment.this);
				fragmentState.onChange(InformationFragment.this, next);
			}
		};
	}

	@Override
	protected ViewGroup getLayout() {
		return layout;
	}

	@Override
	protected void onPageVisible() {
		// Set again on return because another page may have changed the current menu cell.
		m.setCurrentMenu(INDEX_MORE);
	}

	@Override
	protected void onPageInVisible() {
	}
}
