/*
 * One brand-wall row view matching TradeListData's three-per-row grouping. Each tile is placed
 * RIGHT_OF the one before, so the tiles must be added in this order.
 */
package com.teltatro.qbonsdk.view.item;

import android.content.Context;

import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Brand-wall row: three 200-wide brand tiles side by side, filling the 600-wide list.
 */
public class TradeMarkListItem extends FreeLayout {
	public TradeMarkItem leftTrade, midTrade, rightTrade;

	public TradeMarkListItem(Context context) {
		super(context);
		leftTrade = (TradeMarkItem) addFreeView(new TradeMarkItem(context), 200, WRAP_CONTENT, new int[]{ALIGN_PARENT_LEFT});
		// The tiles add up to 200 × 3 = 600, the list's full width, so the row fits with no gaps.
		midTrade = (TradeMarkItem) addFreeView(new TradeMarkItem(context), 200, WRAP_CONTENT, leftTrade, new int[]{RIGHT_OF});
		rightTrade = (TradeMarkItem) addFreeView(new TradeMarkItem(context), 200, WRAP_CONTENT, midTrade, new int[]{RIGHT_OF});
	}
}
