/*
 * stopGame clears any running animation and requests a redraw; the view keeps no other state that
 * needs resetting.
 */
package com.galreno.wakeuphoney.game;

import android.content.Context;
import android.view.View;

/**
 * The alert screen's game view; the alert stops it when it closes.
 */
public class GameView extends View {
	public GameView(Context context) {
		super(context);
	}

	public void stopGame() {
		clearAnimation();
		invalidate();
	}
}
