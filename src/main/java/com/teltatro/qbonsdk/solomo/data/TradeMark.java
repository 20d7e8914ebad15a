/*
 * Read-only brand data for one tile of the brand wall, which TradeListData groups into rows.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * A brand on the brand wall; b is the impression URL.
 */
public class TradeMark {
	private String brandId;
	private String name;
	private String b;
	private String oriImage;

	public String getBrandId() {
		return brandId;
	}

	public String getName() {
		return name;
	}

	public String getB() {
		return b;
	}

	public String getOriImage() {
		return oriImage;
	}
}
