/*
 * Groups brands into rows for the brand wall, one row per list item.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

/**
 * One row of the brand wall: up to ROW_SIZE brands.
 */
public class TradeListData {
	public static final int ROW_SIZE = 3;
	private ArrayList<TradeMark> trades = new ArrayList<TradeMark>();

	/** Adds a brand and tells whether the row is now full. */
	public boolean addTrade(TradeMark trade) {
		trades.add(trade);
		// With ROW_SIZE 3, the third add returns true, the caller's cue to start a new row;
		// further adds still grow this same row.
		return trades.size() >= ROW_SIZE;
	}

	public int size() {
		return trades.size();
	}

	public TradeMark get(int index) {
		return trades.get(index);
	}
}
