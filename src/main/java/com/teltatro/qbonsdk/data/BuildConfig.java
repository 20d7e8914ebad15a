package com.teltatro.qbonsdk.data;

public class BuildConfig {

	public static final String ENV = "Widget";

	public static final boolean isQbonWidget = true;
	
	public static final boolean S_MART = false;
}
