package com.teltatro.qbonsdk.util;

public interface ListScrollUpdateUtil$OnChangeListener {
	public void onRefresh();

}
