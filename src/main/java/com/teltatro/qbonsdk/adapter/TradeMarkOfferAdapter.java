/*
 * Reuses OfferAdapter's row construction and only switches off the distance display on each row it
 * builds.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.view.View;

import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.view.item.OfferItem;

import java.util.List;

/**
 * A brand's offers: the offer rows without the distance, since the brand list is not asked for
 * by location.
 */
public class TradeMarkOfferAdapter extends OfferAdapter {

    public TradeMarkOfferAdapter(Context context, List<Offer> list) {
        super(context, list);
    }

    @Override
    public View createRowView(int position, Offer object) {
        // The cast relies on OfferAdapter building OfferItem rows.
        OfferItem view = (OfferItem) super.createRowView(position, object);
        // Runs only when a row is built, not on each fill.
        view.disableDistance();
        return view;
    }
}
