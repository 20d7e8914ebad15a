/*
 * One selectable category of the offer filter.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * An offer category; check tells whether the filter has it picked.
 */
public class Category {
	private String id;
	private String name = "";
	private boolean check;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean getCheck() {
		return check;
	}

	/**
	 * Filter screens flip this flag, which starts false.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}
}
