/*
 * A fixed loading footer: the 60 by 60 spinner sits centred in a full-width strip 100 high and
 * spins on its own, with no state to manage.
 */
package com.teltatro.qbonsdk.view.item;

import android.content.Context;
import android.widget.ProgressBar;

import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * List footer shown while the next page loads: a spinner centred in a 100-high strip.
 */
public class ProgressItem extends FreeLayout {

	public ProgressItem(Context context) {
		super(context);
		FreeLayout strip = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, 100);
		strip.addFreeView(new ProgressBar(context), 60, 60, new int[]{CENTER_IN_PARENT});
	}
}
