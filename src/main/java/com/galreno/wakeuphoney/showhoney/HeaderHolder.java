/*
 * Tag object for section header views; it holds only the adapter.
 */
package com.galreno.wakeuphoney.showhoney;

class HeaderHolder {
    final ShowHoneyAdapter owner;
    HeaderHolder(ShowHoneyAdapter showHoneyAdapter) {
        owner = showHoneyAdapter;
    }
}
