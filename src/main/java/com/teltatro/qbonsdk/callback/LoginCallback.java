package com.teltatro.qbonsdk.callback;

/**
 * Given to Qbon.openLogin and kept by the Model while the login page is open.
 */
public interface LoginCallback {
}
