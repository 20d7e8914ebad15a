/*
 * The envelope plus the banners, an empty list until filled.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

public class BannerListResponse extends BaseResponse {
	private ArrayList<Banner> items = new ArrayList<Banner>();

	public ArrayList<Banner> getItems() {
		return items;
	}
}
