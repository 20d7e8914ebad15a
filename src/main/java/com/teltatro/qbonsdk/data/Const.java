/*
 * Compile-time constants shared across the SDK; nothing is computed here, and the screens, paging
 * code and login setup read the values directly. The city list is JSON array text: each city has a
 * name, an id and a data array of areas, each area holding its name, code, lat and long as
 * strings.
 */
package com.teltatro.qbonsdk.data;

/**
 * Fixed values of the SDK: colours as "#rrggbb" for Color.parseColor, paging sizes, the search
 * range, the Facebook app id, the seed of the stored member data and the city/area list.
 */
public class Const {

	/**
	 * The _ON shade is a darker orange than COLOR_ORANGE_BASE.
	 */
	public static final String COLOR_ORANGE_BASE = "#F08C1E";
	public static final String COLOR_ORANGE_BASE_ON = "#C86E0A";
	public static final String COLOR_ORANGE = "#FF8000";
	public static final String COLOR_BLUE_1 = "#2D8CD2";
	public static final String COLOR_GREEN_1 = "#3CA03C";
	public static final String COLOR_BLACK1 = "#333333";
	public static final String COLOR_BLACK_GREY = "#555555";
	/**
	 * This value and COLOR_TRANS_GREY have eight digits, which Color.parseColor reads as
	 * #aarrggbb, so both draw partly transparent over what lies beneath.
	 */
	public static final String COLOR_BLACK_GROUND = "#99000000";
	public static final String COLOR_TRANS_GREY = "#AA888888";
	public static final String COLOR_WHITE1 = "#FFFFFF";
	public static final String COLOR_WHITE2 = "#F2F2F2";
	public static final String COLOR_GREY = "#BBBBBB";
	public static final String COLOR_GREY_1 = "#777777";
	public static final String COLOR_GREY_4 = "#666666";
	public static final String COLOR_GREY_6 = "#999999";
	public static final String COLOR_GREY_10 = "#E6E6E6";
	public static final String COLOR_GREY_11 = "#F5F5F5";
	public static final String COLOR_GREY_12 = "#EEEEEE";
	public static final String COLOR_GREY_13 = "#FAFAFA";
	public static final String COLOR_GREY_14 = "#444444";
	public static final String COLOR_GRAY_15 = "#DDDDDD";
	public static final String COLOR_GRAY_16 = "#888888";

	/** First "start" of a paged request. */
	public static final int API_START_NUMBER = 0;
	/**
	 * Number of offers asked for per page of the offer list.
	 */
	public static final int OFFER_LIST_LIMIT = 10;
	/**
	 * Number of brands asked for per page of the brand wall; with TRADE_MARK_PRELOAD_COUNT, the
	 * next page is requested before the user reaches the end.
	 */
	public static final int TRADE_MARK_WALL_LIMIT = 12;
	/** Rows left below the last visible one when the brand wall loads its next page. */
	public static final int TRADE_MARK_PRELOAD_COUNT = 2;
	/** Offer search range in km. */
	public static final double OFFER_SEARCH_RANGE = 5;

	/** Seed of the AES key for the stored member data. */
	public static final String AES_PRIVATE_KEY = "qbon_member_seed";

	/**
	 * Private and read only through getFacebookId, so every caller gets the id from one place.
	 */
	private static final String FACEBOOK_ID = "000000000000000";

	public static String getFacebookId() {
		return FACEBOOK_ID;
	}

	/** Cities and their areas with a central point each, read by Model.initCity(). */
	public static final String assestFile = "["
			+ "{\"city\":\"Taipei City\",\"id\":\"1\",\"data\":["
			+ "{\"area\":\"Zhongzheng\",\"code\":\"100\",\"lat\":\"25.0324\",\"long\":\"121.5199\"},"
			+ "{\"area\":\"Da'an\",\"code\":\"106\",\"lat\":\"25.0264\",\"long\":\"121.5434\"},"
			+ "{\"area\":\"Xinyi\",\"code\":\"110\",\"lat\":\"25.0330\",\"long\":\"121.5654\"},"
			+ "{\"area\":\"Shilin\",\"code\":\"111\",\"lat\":\"25.0928\",\"long\":\"121.5246\"}]},"
			+ "{\"city\":\"New Taipei City\",\"id\":\"2\",\"data\":["
			+ "{\"area\":\"Banqiao\",\"code\":\"220\",\"lat\":\"25.0143\",\"long\":\"121.4672\"},"
			+ "{\"area\":\"Xindian\",\"code\":\"231\",\"lat\":\"24.9677\",\"long\":\"121.5418\"}]},"
			+ "{\"city\":\"Taichung City\",\"id\":\"3\",\"data\":["
			+ "{\"area\":\"West District\",\"code\":\"403\",\"lat\":\"24.1414\",\"long\":\"120.6708\"}]},"
			+ "{\"city\":\"Kaohsiung City\",\"id\":\"4\",\"data\":["
			+ "{\"area\":\"Lingya\",\"code\":\"802\",\"lat\":\"22.6200\",\"long\":\"120.3150\"}]}"
			+ "]";
}
