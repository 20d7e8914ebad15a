/*
 * Adds a URL, a validity string and a version number to BaseResponse, with defaults of "", "" and
 * 0L, so an object that was never set still returns non-null values.
 */
package com.teltatro.qbonsdk.solomo.data;

public class SolomoResponse extends BaseResponse {
	// ======================== Public method ========================
	public String getUrl() {
		return url;
	}

	public String getValid() {
		return valid;
	}

	public Long getVersion() {
		return version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setValid(String val) {
		this.valid = val;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	private String valid = "";
	/**
	 * A boxed Long, so setVersion(null) makes getVersion return null, and unboxing that result
	 * would throw.
	 */
	private Long version = 0L;
	private String url = "";
	// ===============================================================
}
