/*
 * Shows Offer objects as OfferItem rows with a placeholder image, optional async image loading, an
 * impression report, a type tag and the distance from the current location. createRowView picks
 * the button layout once, by favorite mode. It wires click, long-click, add-favorite and
 * add-wallet handlers that all read the tapped view's tag. fillRowView then fills the data and
 * sets those tags. setFavoriteMode, setImageLoader and setAdapterListener set shared state and
 * must come before rows are created or tapped. Every created row is kept in offerItems, and the
 * three shared drawables are exposed through getListDrawable.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.AbsListView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.TransUtil;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.item.OfferItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class OfferAdapter extends ObjectAdapter<Offer> {

    /**
     * Adds three offer-specific actions to the item click; each receives the Offer stored as the
     * tag of the tapped view.
     */
    public interface OfferAdapterListener extends ObjectAdapterListener {

        public void onLongClick(Offer offer);

        public void onAddFavoriteClick(Offer offer);

        public void onAddWalletClick(Offer offer);

    }

    GpsManager gpsManager;
    SolomoSelf solomoSelf;
    OfferAdapterListener listener;

    private boolean isFavorite;
    /**
     * Gains one entry per createRowView call, is not cleared here, and getOfferItem returns the
     * set itself.
     */
    HashSet<OfferItem> offerItems = new HashSet<OfferItem>();

    ImageLoader imageLoader;

    /**
     * Loaded once in the constructor as RGB565 drawables and shared by every row.
     */
    private Drawable listDrawable;
    private Drawable addWalletDrawable;
    private Drawable addFavoriteDrawable;

    public OfferAdapter(Context context, List<Offer> list) {
        super(context, list);
        gpsManager = Model.getInstance().getGpsManager(context);
        listDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_img_list);
        addWalletDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_wallet);
        addFavoriteDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_favorites);

        solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
    }

    @Override
    public View createRowView(int position, Offer object) {
        OfferItem view = new OfferItem(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 즐겨찾기에서 넘어오는 경우는 지갑담기 가능
        if (isFavorite) {
            view.rightOfferOptionLayout.setVisibility(View.GONE);
            view.walletStatusView.setBackgroundDrawable(addWalletDrawable);
            view.walletStatusText.setText(context.getString(R.string.qbon_add_wallet));
        } else {
            view.addFavoriteView.setBackgroundDrawable(addFavoriteDrawable);
            view.addWalletView.setBackgroundDrawable(addWalletDrawable);
            view.rightWalletOptionLayout.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(v.getTag());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                listener.onLongClick((Offer) v.getTag());
                return true;
            }
        });
        view.addFavoriteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAddFavoriteClick((Offer) v.getTag());
            }
        });
        view.addWalletLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAddWalletClick((Offer) v.getTag());
            }
        });
        // In favorite mode this is the visible wallet button, so it leads to the same add-wallet
        // callback.
        view.rightWalletOptionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAddWalletClick((Offer) v.getTag());
            }
        });
        offerItems.add(view);
        return view;
    }

    @Override
    public void fillRowView(final int position, View v, Offer object) {
        OfferItem view = (OfferItem) v;
        // 비동기 로딩 처리를 위해서 임시 이미지브로 초기화
        view.offerImage.setImageDrawable(listDrawable);
        if (imageLoader != null && imageLoader.isInited()) {
            imageLoader.displayImage(object.getOriImage(), view.offerImage);
        }
        final String impressionUrl = object.getB();
        // Runs on each fillRowView call for the offer.
        solomoSelf.offerImpression(impressionUrl);
        view.offerDesText.setText(object.getDetail());
        view.offerNameText.setText(object.getOfferName());

        // 태그를 설정한다.
        view.setTag(object);
        view.addFavoriteLayout.setTag(object);
        view.addWalletLayout.setTag(object);
        view.rightWalletOptionLayout.setTag(object);
        // 오퍼타입이 쿠폰인가 바우처인가
        if (object.getOfferType().toLowerCase().equals("coupon")) {
            ViewUtil.setCustom(view.typeView, context, R.drawable.qbon_list_tag_coupon, 0);
            view.typeText.setText(context.getString(R.string.qbon_detail_offer_title));
        } else if (object.getOfferType().toLowerCase().equals("voucher")) {
            ViewUtil.setCustom(view.typeView, context, R.drawable.qbon_list_tag_voucher, 0);
            view.typeText.setText(context.getString(R.string.qbon_detail_voucher_title));
        }
        // This check runs after the type check, so an offer with a mission title shows the mission
        // tag even when it is a coupon or voucher.
        if (!SolomoUtil.isNull(object.getMissionTitle())) {
            ViewUtil.setCustom(view.typeView, context, R.drawable.qbon_list_tag_mission, 0);
            view.typeText.setText(context.getString(R.string.qbon_detail_mission_title));
        }
        Location currentLocation = gpsManager.getLocation();
        if (currentLocation != null) {
            Location targetLocation = new Location("");
            java.lang.Double lat = object.getLatitude();
            java.lang.Double lng = object.getLongitude();
            targetLocation.setLatitude(lat);
            targetLocation.setLongitude(lng);
            // distanceTo gives meters, so 1534 m becomes 1.534 before TransUtil.getRound(2, ...).
            // With no location fix the distance text is left unchanged.
            double resultDistance = currentLocation.distanceTo(targetLocation) / 1000.0;
            view.distanceText.setText(TransUtil.getRound(2, resultDistance) + " KM");
        }
    }

    public List<Drawable> getListDrawable() {
        // Arrays.asList returns a fixed-size list in the order placeholder, add-wallet,
        // add-favorite.
        return Arrays.asList(listDrawable, addWalletDrawable, addFavoriteDrawable);
    }

    public HashSet<OfferItem> getOfferItem() {
        return offerItems;
    }

    public void setAdapterListener(OfferAdapterListener l) {
        listener = l;
    }

    public void setFavoriteMode() {
        isFavorite = true;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
