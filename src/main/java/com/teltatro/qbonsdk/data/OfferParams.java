/*
 * Holds the settings for one offer search: account, position and search range, keyword, category
 * and filter lists, sort and type, paging start and limit, city and area text, and banner-search
 * flags. Getters and setters pass values through with no checks or copying, so a list a caller
 * reads or sets is the one this object holds. clone() is the only place with logic: it gives the
 * copy its own three lists, while the Location and the strings are shared between source and copy.
 */
package com.teltatro.qbonsdk.data;

import android.location.Location;

import java.util.ArrayList;

public class OfferParams {
	private long accountId = 0L;
	/**
	 * Non-null by default, so getLocation() returns an object before any setLocation call;
	 * setLocation can still store null.
	 */
	private Location location = new Location("");
	private double searchRange = 0.0;
	private String keyword = "";
	/**
	 * The three lists start empty, and clone() replaces a null list with an empty one. Callers
	 * that read them should still allow for null, because the setters accept it.
	 */
	private ArrayList<String> categoryIds = new ArrayList<String>();
	private ArrayList<Long> filters = new ArrayList<Long>();
	private String type = null;
	private String sortField = null;
	/**
	 * Boxed Long starting at 0L, so setLocationId can store null and a caller that unboxes it must
	 * check for that.
	 */
	private Long locationId = 0L;
	private boolean includeMission = false;
	/**
	 * start and limit both default to 0, and no method here checks their range or how they relate
	 * to each other.
	 */
	private int start = 0;
	private int limit = 0;
	/**
	 * The only string field with no initializer, so getRetailerId returns null until it is set,
	 * unlike the other strings, which start empty.
	 */
	private String retailerId;
	private String myLocationCity = "";
	private String myLocationArea = "";
	private String city = "";
	private String area = "";
	private boolean isMarkLocation = false;
	private boolean needRefresh = false;
	private ArrayList<String> baseCategory = new ArrayList<String>();
	private boolean bannerSearch = false;
	private String bannerKeyword = "";

	@Override
	public OfferParams clone() {
		// Builds a new instance field by field rather than calling super.clone(), so the class
		// does not need to implement Cloneable.
		OfferParams oP = new OfferParams();
		oP.accountId = this.accountId;
		// The Location is shared, not copied, so changing its latitude through either object shows
		// up in both.
		oP.location = this.location;
		oP.searchRange = this.searchRange;
		oP.keyword = this.keyword;
		// A null list is replaced on the source object itself before copying, so clone() can
		// change the object it is called on.
		if (this.categoryIds == null)
			this.categoryIds = new ArrayList<String>();
		// ArrayList.clone() gives a new list holding the same element references. Adding or
		// removing ids on the copy leaves the source list as it was.
		oP.categoryIds = (ArrayList) this.categoryIds.clone();
		if (this.filters == null)
			this.filters = new ArrayList<Long>();
		oP.filters = (ArrayList) this.filters.clone();
		oP.type = this.type;
		oP.sortField = this.sortField;
		oP.locationId = this.locationId;
		oP.includeMission = this.includeMission;
		oP.start = this.start;
		oP.limit = this.limit;
		oP.retailerId = this.retailerId;
		oP.myLocationCity = this.myLocationCity;
		oP.myLocationArea = this.myLocationArea;
		oP.city = this.city;
		oP.area = this.area;
		oP.isMarkLocation = this.isMarkLocation;
		oP.needRefresh = this.needRefresh;
		if (this.baseCategory == null)
			this.baseCategory = new ArrayList<String>();
		oP.baseCategory = (ArrayList) this.baseCategory.clone();
		oP.bannerSearch = this.bannerSearch;
		oP.bannerKeyword = this.bannerKeyword;
		return oP;
	}

	public long getAccountId() {
		return this.accountId;
	}

	public String getArea() {
		return this.area;
	}

	public String getBannerKeyword() {
		return bannerKeyword;
	}

	public ArrayList<String> getBaseCategory() {
		return baseCategory;
	}

	/**
	 * Returns the live list, so a caller that adds ids to it changes these params and not a copy.
	 */
	public ArrayList<String> getCategoryIds() {
		return this.categoryIds;
	}

	public String getCity() {
		return this.city;
	}

	public ArrayList<Long> getFilters() {
		return this.filters;
	}

	public boolean getIncludeMission() {
		return this.includeMission;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public int getLimit() {
		return this.limit;
	}

	public Location getLocation() {
		return this.location;
	}

	public Long getLocationId() {
		return this.locationId;
	}

	public String getMyLocationArea() {
		return myLocationArea;
	}

	public String getMyLocationCity() {
		return myLocationCity;
	}

	public boolean getNeedRefresh() {
		return this.needRefresh;
	}

	public String getRetailerId() {
		return retailerId;
	}

	public double getSearchRange() {
		return this.searchRange;
	}

	public String getSortField() {
		return this.sortField;
	}

	public int getStart() {
		return this.start;
	}

	public String getType() {
		return this.type;
	}

	public boolean isBannerSearch() {
		return bannerSearch;
	}

	public boolean isMarkLocation() {
		return isMarkLocation;
	}

	public void setAccountId(final long accountId) {
		this.accountId = accountId;
	}

	public void setArea(final String area) {
		this.area = area;
	}

	public void setBannerKeyword(final String bannerKeyword) {
		this.bannerKeyword = bannerKeyword;
	}

	public void setBannerSearch(final boolean bannerSearch) {
		this.bannerSearch = bannerSearch;
	}

	public void setBaseCategory(final ArrayList<String> baseCategory) {
		this.baseCategory = baseCategory;
	}

	public void setCategoryIds(final ArrayList<String> categoryIds) {
		this.categoryIds = categoryIds;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public void setFilters(final ArrayList<Long> filters) {
		this.filters = filters;
	}

	public void setIncludeMission(final boolean includeMission) {
		this.includeMission = includeMission;
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public void setLimit(final int limit) {
		this.limit = limit;
	}

	public void setLocation(final Location location) {
		this.location = location;
	}

	public void setLocationId(final Long locationId) {
		this.locationId = locationId;
	}

	public void setMarkLocation(final boolean markLocation) {
		isMarkLocation = markLocation;
	}

	public void setMyLocationArea(final String myLocationArea) {
		this.myLocationArea = myLocationArea;
	}

	public void setMyLocationCity(final String myLocationCity) {
		this.myLocationCity = myLocationCity;
	}

	public void setNeedRefresh(final boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setRetailerId(final String retailerId) {
		this.retailerId = retailerId;
	}

	public void setSearchRange(final double searchRange) {
		this.searchRange = searchRange;
	}

	public void setSortField(final String sortField) {
		this.sortField = sortField;
	}

	public void setStart(final int start) {
		this.start = start;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
