package com.teltatro.qbonsdk.util;

/**
 * Callbacks from OfferListManager to its screen. They are set through setParams before any
 * refresh.
 */
public interface OfferListManager$StatusBack{
    public void onShowProgress();
    public void onDismissProgress();
    public void onShowEmpty(boolean isShow);
    public void showDialog(String msg);
}
