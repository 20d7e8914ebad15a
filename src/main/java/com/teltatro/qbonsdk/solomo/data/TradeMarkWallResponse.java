/*
 * The envelope plus every brand of the wall; getData hands out the live list typed as List.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkWallResponse extends BaseResponse {
	private ArrayList<TradeMark> data = new ArrayList<TradeMark>();

	public List<TradeMark> getData() {
		return data;
	}
}
