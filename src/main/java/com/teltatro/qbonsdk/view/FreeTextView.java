/*
 * A plain TextView subtype with no behaviour of its own.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view of the FreeLayout family; FreeLayout.setFreeText styles it.
 */
public class FreeTextView extends TextView {

	public FreeTextView(Context context) {
		super(context);
	}
}
