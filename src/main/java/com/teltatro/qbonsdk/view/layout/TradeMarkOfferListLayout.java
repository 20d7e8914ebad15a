/*
 * An offer list that reuses OfferFliterSearchLayout without its filter bar and with a blank
 * empty-state message whose "no result" action is hidden.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;

public class TradeMarkOfferListLayout extends OfferFliterSearchLayout {

    public TradeMarkOfferListLayout(Context context) {
        super(context);
        emptyView.text.setText("");
        emptyView.noResultClickText.setVisibility(GONE);
    }

    @Override
    protected FreeLayout addOfferFliterLayout(Context context) {
        return null;
    }
}
