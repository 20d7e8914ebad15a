/*
 * The envelope plus one VersionInfo, which starts with the up-to-date defaults.
 */
package com.teltatro.qbonsdk.solomo.data;

public class VersionResponse extends BaseResponse {
	private VersionInfo items = new VersionInfo();

	public VersionInfo getItems() {
		return items;
	}
}
