package com.teltatro.qbonsdk.solomo.data;

public class Category {
	private String name = "";
	private boolean check;

	public String getName() {
		return name;
	}

	public boolean getCheck() {
		return check;
	}
}
