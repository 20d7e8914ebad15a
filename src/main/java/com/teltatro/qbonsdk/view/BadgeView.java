/*
 * Draws the wallet badge on demand from a stored count and caches nothing, so invalidate is all a
 * refresh needs.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.teltatro.qbonsdk.util.SpInfo;

/**
 * A round red badge with the count of offers added to the wallet since it was last opened
 * (qbon_wallet_count). It reads the count each time it draws, so redrawing the menu updates it;
 * with a count of 0 it draws nothing.
 */
public class BadgeView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** menuIndex is the menu cell the badge sits on; only the wallet cell has one. */
	public BadgeView(Context context, int menuIndex) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setFakeBoldText(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Read on every draw, so the badge follows the stored count without a setter.
		int count = new SpInfo(getContext()).getInt(SpInfo.KEY_INTEGER_BADGE_WALLET);
		if (count <= 0) {
			return;
		}
		// The circle fills the shorter side; a 40 by 30 view gives radius 15 and a text size of
		// 18.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		paint.setColor(Color.RED);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(radius * 1.2f);
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// and centres the digits vertically.
		canvas.drawText(String.valueOf(count), getWidth() / 2f,
				getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
