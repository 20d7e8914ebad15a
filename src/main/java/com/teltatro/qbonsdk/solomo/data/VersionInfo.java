/*
 * Holds the update-check result; its defaults read as up to date with empty text and URL, so an
 * unfilled object asks for no update.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * updateStatus "0" = up to date, "1" = optional update, other = forced update at url.
 */
public class VersionInfo {
	private String updateStatus = "0";
	private String appVersion = "";
	private String details = "";
	private String url = "";

	public String getUpdateStatus() {
		return updateStatus;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDetails() {
		return details;
	}

	public String getUrl() {
		return url;
	}
}
