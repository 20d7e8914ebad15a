/*
 * Builds the store detail section: the offer name, then rows for phone, opening hours, website and
 * address. Below those come a map, a "how to use" heading row and its body text, all stacked in
 * one 640-wide column. The row text fields and the map start empty and are public, so callers fill
 * them for each offer and can call setStoreOverlay to centre the map and mark the store. A
 * transparent overlay on the map stops a scrolling ancestor from taking drags meant for the map.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.util.MapControlUtil;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;

import java.util.ArrayList;

public class StoreInfoLayout extends CustomFreeLayout {
    public CustomFreeTextView offerInfoNameText;

    public CustomFreeTextView offerInfoWebText;
    public CustomFreeTextView offerInfoAddressText;
    public CustomFreeTextView offerUseInfoText;

    public CustomFreeTextView offerInfoTelText;
    public CustomFreeTextView offerInfoStoreTimeText;


    public MapView mapView;
    public FreeLayout moveMapLayout;

    public StoreInfoLayout(Context context) {
        super(context, 0);

        // This column is the parent of every row. The touch listener below calls this column's
        // getParent, which is this layout, so the request travels up through the ancestors.
        final FreeLayout layout = (FreeLayout) this.addFreeView(new FreeLayout(context), 640, WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL});

        offerInfoNameText = (CustomFreeTextView) layout.addFreeView(new CustomFreeTextView(context, 0), 640, WRAP_CONTENT);
        setMargin(offerInfoNameText, ViewCaculate.getPadding(12.0f), ViewCaculate.getPadding(22.0f), 0, 0);
        setFreeText(offerInfoNameText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(18), Color.BLACK, "");

        // One height shared by the four info rows and the usage heading, so they line up evenly.
        int rowHeight = 73;

        // 電話
        StoreInfoRowLayout telLayout = (StoreInfoRowLayout) layout.addFreeView(new StoreInfoRowLayout(context), 640, rowHeight, offerInfoNameText, new int[]{FreeLayout.BELOW});
        ViewUtil.setCustom(telLayout.icon, context, R.drawable.qbon_icon_phone, 0);
        setFreeText(telLayout.titleText, 23, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), context.getString(R.string.qbon_offer_detail_tel_text));
        offerInfoTelText = telLayout.contentText;
        // The content fields start empty and are public so callers fill them per offer.
        setFreeText(offerInfoTelText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), "");
        //add line
        View telLine = telLayout.addFreeView(new View(context), FreeLayout.MATCH_PARENT, 1, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM}, telLayout.titleText, new int[]{FreeLayout.ALIGN_LEFT});
        telLine.setBackgroundResource(R.drawable.qbon_bg_list_border);

        //營業時間
        StoreInfoRowLayout storeTimeLayout = (StoreInfoRowLayout) layout.addFreeView(new StoreInfoRowLayout(context), 640, rowHeight, telLayout, new int[]{FreeLayout.BELOW});
        ViewUtil.setCustom(storeTimeLayout.icon, context, R.drawable.qbon_icon_time, 0);
        setFreeText(storeTimeLayout.titleText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.BLACK, context.getString(R.string.qbon_offer_detail_store_time_text));
        offerInfoStoreTimeText = storeTimeLayout.contentText;
        setFreeText(offerInfoStoreTimeText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), "");
        //add line
        View storeTimeline = storeTimeLayout.addFreeView(new View(context), FreeLayout.MATCH_PARENT, 1, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM}, storeTimeLayout.titleText, new int[]{FreeLayout.ALIGN_LEFT});
        storeTimeline.setBackgroundResource(R.drawable.qbon_bg_list_border);

        //webStore
        StoreInfoRowLayout storeWebLayout = (StoreInfoRowLayout) layout.addFreeView(new StoreInfoRowLayout(context), 640, rowHeight, storeTimeLayout, new int[]{FreeLayout.BELOW});
        ViewUtil.setCustom(storeWebLayout.icon, context, R.drawable.qbon_icon_web, 0);
        setFreeText(storeWebLayout.titleText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), context.getString(R.string.qbon_offer_detail_web_text));
        offerInfoWebText = storeWebLayout.contentText;
        setFreeText(offerInfoWebText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), "");
        //add line
        View storeWebline = storeWebLayout.addFreeView(new View(context), FreeLayout.MATCH_PARENT, 1, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM}, storeWebLayout.titleText, new int[]{FreeLayout.ALIGN_LEFT});
        storeWebline.setBackgroundResource(R.drawable.qbon_bg_list_border);

        //address
        StoreInfoRowLayout storeAddressLayout = (StoreInfoRowLayout) layout.addFreeView(new StoreInfoRowLayout(context), 640, rowHeight, storeWebLayout, new int[]{FreeLayout.BELOW});
        ViewUtil.setCustom(storeAddressLayout.icon, context, R.drawable.qbon_icon_map, 0);
        setFreeText(storeAddressLayout.titleText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), context.getString(R.string.qbon_offer_detail_address_text));
        offerInfoAddressText = storeAddressLayout.contentText;
        setFreeText(offerInfoAddressText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_BLACK1), "");

        //map
        GoogleMapOptions options = new GoogleMapOptions();
        options.zOrderOnTop(true);

        // The container and the map are both 580 by 290, so the container's rectangle is exactly
        // the map area that the overlay below copies.
        moveMapLayout = (FreeLayout) layout.addFreeView(new FreeLayout(context), 580, 290, new int[]{FreeLayout.CENTER_HORIZONTAL}, storeAddressLayout, new int[]{FreeLayout.BELOW});
        setMargin(moveMapLayout, 0, ViewCaculate.getPadding(12.0f),0,0);
        mapView = (MapView) moveMapLayout.addFreeView(new MapView(context, options), 580, 290, new int[]{FreeLayout.CENTER_HORIZONTAL}, storeAddressLayout, new int[]{FreeLayout.BELOW});

        //地圖
        View linemap = layout.addFreeView(new View(context),0, ViewCaculate.getPadding(15.0f), moveMapLayout, new int[]{FreeLayout.BELOW});

        // A transparent view the same size as the map container, pinned to its top-left corner,
        // catches touches on the map area before the views beneath it.
        CustomImage tempImage = (CustomImage) layout.addFreeView(new CustomImage(context, 0), 580, 290, moveMapLayout, new int[]{FreeLayout.ALIGN_TOP, FreeLayout.ALIGN_LEFT});
        tempImage.setBackgroundColor(Color.TRANSPARENT);
        // keeps the scrolling parent from stealing touches while the map is dragged
        tempImage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than UP, which includes DOWN, MOVE and CANCEL, asks ancestors
                // not to intercept, so a scrolling parent does not steal the drag. Only UP hands
                // interception back. Returning false leaves the event unconsumed by this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    layout.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        //如何使用
        StoreInfoRowLayout storeUseLayout = (StoreInfoRowLayout) layout.addFreeView(new StoreInfoRowLayout(context), 640, rowHeight, moveMapLayout, new int[]{FreeLayout.BELOW});
        ViewUtil.setCustom(storeUseLayout.icon, context, R.drawable.qbon_icon_use, 0);
        setFreeText(storeUseLayout.titleText, Gravity.CENTER, ViewCaculate.getTextSize(18), Color.parseColor(Const.COLOR_ORANGE_BASE), context.getString(R.string.qbon_offer_detail_use_info));

        FreeLayout textLayout = (FreeLayout) layout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, storeUseLayout, new int[]{FreeLayout.BELOW});

        // The body text is 544 wide and centred inside a full-width wrapper, so it stays narrower
        // than the 640 column.
        offerUseInfoText = (CustomFreeTextView) textLayout.addFreeView(new CustomFreeTextView(context, 0), 544, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL});
        setMargin(offerUseInfoText, ViewCaculate.getPadding(24.0f), ViewCaculate.getPadding(12.0f), 0, 0);
        setFreeText(offerUseInfoText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_BLACK1), "");

        // A zero-width spacer 19 units tall below the usage text, which leaves room after the last
        // line of the section.
        View preLine = layout.addFreeView(new View(context), 0, ViewCaculate.getPadding(19.0f), textLayout, new int[]{FreeLayout.BELOW});

    }

    /**
     * Centres the camera on the offer's latitude and longitude, then wraps the single offer in a
     * new list because setStoreMarker takes a list. For example, one offer gives a list of size 1
     * and so one marker.
     */
    public void setStoreOverlay(MapControlUtil mapControlUtil, Offer offer) {
        mapControlUtil.cameraFocusOnLocation(offer.getLatitude(), offer.getLongitude());
        ArrayList<Offer> tempOfferList = new ArrayList<>();
        tempOfferList.add(offer);
        mapControlUtil.setStoreMarker(tempOfferList);
    }
}
