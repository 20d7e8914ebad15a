/*
 * Its whole look comes from the R.style.full_screen_dialog theme passed to Dialog; nothing else is
 * set here.
 */
package com.teltatro.qbonsdk.popup;

import android.app.Dialog;
import android.content.Context;

import com.teltatro.qbonsdk.R;

/**
 * A dialog that fills the screen with no title and a transparent window; its content draws
 * everything.
 */
public class QbonPopupDialog extends Dialog {

	public QbonPopupDialog(Context context) {
		super(context, R.style.full_screen_dialog);
	}
}
