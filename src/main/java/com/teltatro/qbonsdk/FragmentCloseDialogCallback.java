/*
 * Dialog button callback that asks the held QbonActivity's fragment-state handler to close all
 * pages and end the widget.
 */
package com.teltatro.qbonsdk;

import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;

class FragmentCloseDialogCallback implements IDialogBack{

	final QbonActivity activity;

	FragmentCloseDialogCallback(QbonActivity activity){
		this.activity = activity;
	}

	@Override
	public void onclick() {
		activity.getFragmentState().onFragmentAllClose();
	}
}
