/*
 * Holds one banner of a banner list; which of bannerUrl, categoryId or keyword applies depends on
 * bannerType.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * bannerType "1" = picture only, "2" = open bannerUrl, "3" = search categoryId (comma list),
 * "4" = search keyword. b is the impression URL.
 */
public class Banner {
	private String b;
	/**
	 * A string code, so compare it with "1" to "4" as text, not as a number.
	 */
	private String bannerType;
	private String bannerUrl;
	private String categoryId;
	private String keyword;
	private String oriImage;

	public String getB() {
		return b;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getOriImage() {
		return oriImage;
	}
}
