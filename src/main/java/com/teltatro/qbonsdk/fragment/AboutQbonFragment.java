/*
 * Shows the about page: the base onCreate builds an AboutQbonLayout and wires its back button to
 * fragmentState.onBack, and onCreateView hands that same layout back; init and both visibility
 * hooks do nothing.
 */
package com.teltatro.qbonsdk.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.view.layout.AboutQbonLayout;

public class AboutQbonFragment extends BaseFragment {

	private AboutQbonLayout layout;
	
	@Override
	protected void init() {

	}

	@Override
	protected void setLayout() {
		layout = new AboutQbonLayout(context);
	}

	@Override
	protected void setListener() {
		layout.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});
	}

	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		
	}

	@Override
	public ViewGroup getLayout() {
		return layout;
	}

}
