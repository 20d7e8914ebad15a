package com.galreno.wakeuphoney.game;

import android.content.Context;
import android.view.View;

/**
 * The alert screen's game board; stopGame ends the running round and clears the board.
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
