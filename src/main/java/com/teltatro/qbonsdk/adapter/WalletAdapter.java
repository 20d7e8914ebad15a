/*
 * Shows Wallet entries as OfferItem rows, reusing the offer row with its right offer-option area
 * hidden and a status badge instead. fillRowView derives a status from redemption and expiration
 * and applies its badge. setNotSale may then override that badge when no redemptions remain or the
 * offer is inactive. Finally the row gets its type tag and distance. Taps and long taps forward
 * the row's tagged Wallet to the listener, which setAdapterListener must supply first. The five
 * drawables are loaded once in the constructor and shared by every row.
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
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.TransUtil;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.item.OfferItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class WalletAdapter extends ObjectAdapter<Wallet> {

    /**
     * Adds a long-press callback that receives the Wallet stored as the row's tag.
     */
    public interface WalletAdapterListener extends ObjectAdapterListener {

        public void onItemLongClick(Wallet bean);

    }

    GpsManager gpsManager;
    WalletAdapterListener listener;
    ImageLoader imageLoader;

    boolean isDeleteMode = false;
    boolean isShowMission = false;

    private Drawable listDrawable;
    private Drawable zeroDrawable;
    private Drawable downDrawable;
    private Drawable alreadyDrawable;
    private Drawable exprieDrawable;

    public WalletAdapter(Context context, List<Wallet> list) {
        super(context, list);
        // gpsManager comes from the shared Model instance, and each fill reads its latest
        // location.
        gpsManager = Model.getInstance().getGpsManager(context);
        listDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_img_list);
        alreadyDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_already);
        downDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_down);
        exprieDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_expired);
        zeroDrawable = ViewUtil.getRGB565Drawable(context, R.drawable.qbon_btn_list_zero);
    }

    /**
     * The two checks are independent and run in order, so when both hold, the second
     * (not-for-sale) badge is what remains. If neither holds, the caller's badge stays.
     */
    private void setNotSale(Wallet object, OfferItem view) {
        /*
         * 남은수량이 0 이거나, 판매가 불가능한 경우는 거래불가를 표시한다.
         */
        if (object.getRedemptionsRemaining() <= 0) {
            view.walletStatusView.setBackgroundDrawable(zeroDrawable);
            view.walletStatusText.setText(context.getString(R.string.qbon_offer_use_no_num));
            view.unUseWalletImage.setVisibility(View.VISIBLE);
            view.distanceLayout.setVisibility(View.GONE);
        }
        // Compares the string form, so only the exact text "false" counts as inactive.
        if (object.getOfferActive().equals("false")) {
            view.walletStatusView.setBackgroundDrawable(downDrawable);
            view.walletStatusText.setText(context.getString(R.string.qbon_offer_use_not_sale));
            view.unUseWalletImage.setVisibility(View.VISIBLE);
            view.distanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View createRowView(int position, Wallet object) {
        OfferItem view = new OfferItem(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 지갑에서 사용하는 경우는 담기는 항상 보이지 않는다.
        view.rightOfferOptionLayout.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(v.getTag());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The cast relies on fillRowView having stored a Wallet as the row's tag.
                listener.onItemLongClick((Wallet) v.getTag());
                return true;
            }
        });
        return view;
    }

    @Override
    public void fillRowView(int position, View v, Wallet object) {
        OfferItem view = (OfferItem) v;

        // 비동기 로딩 처리를 위해서 임시 이미지브로 초기화
        view.offerImage.setImageDrawable(listDrawable);
        // With no loader set, or one not yet initialised, the placeholder stays.
        if (imageLoader != null && imageLoader.isInited()) {
            imageLoader.displayImage(object.getOriImage(), view.offerImage);
        }
        view.offerDesText.setText(object.getDetail());
        view.offerNameText.setText(object.getOfferName());

        // 태그를 설정한다.
        view.setTag(object);
        view.offerImageLayout.setTag(object);
        /* 1 사용완료, 2 기간만료 */
        int walletStatus = 0;
        // 사용 완료된 오퍼
        if (object.getRedemptionStatus() == 2) {
            walletStatus = 1;
        } else // 유효기간이 지난오퍼
        if (TransUtil.isOutOfDate(object.getExpiration())) {
            walletStatus = 2;
        }
        // Case 1 skips setNotSale, so a used wallet keeps its badge even with zero redemptions
        // left. Cases 2 and 0 can be overridden: an active wallet with 0 remaining shows the zero
        // badge and hides its distance.
        switch (walletStatus) {
            case 1: {
                view.walletStatusView.setBackgroundDrawable(alreadyDrawable);
                view.walletStatusText.setText(context.getString(R.string.qbon_offer_used_text));
                view.unUseWalletImage.setVisibility(View.VISIBLE);
                view.distanceLayout.setVisibility(View.GONE);
                break;
            }
            case 2:
                view.walletStatusView.setBackgroundDrawable(exprieDrawable);
                view.walletStatusText.setText(context.getString(R.string.qbon_offer_use_out_date));
                view.unUseWalletImage.setVisibility(View.VISIBLE);
                view.distanceLayout.setVisibility(View.GONE);
                setNotSale(object, view);
                break;
            // Status 0 is the only path that shows the distance layout and hides the unusable
            // mark, undoing any earlier state of the view.
            default: {
                view.walletStatusView.setBackgroundDrawable(alreadyDrawable);
                view.walletStatusText.setText(context.getString(R.string.qbon_offer_use_offer));
                view.unUseWalletImage.setVisibility(View.GONE);
                view.distanceLayout.setVisibility(View.VISIBLE);
                setNotSale(object, view);
                break;
            }
        }
        // 오퍼타입이 쿠폰인가 바우처인가
        if (object.getOfferType().toLowerCase().equals("coupon")) {
            view.typeView.setBackgroundResource(R.drawable.qbon_list_tag_coupon);
            view.typeText.setText(context.getString(R.string.qbon_detail_offer_title));
        } else if (object.getOfferType().toLowerCase().equals("voucher")) {
            view.typeView.setBackgroundResource(R.drawable.qbon_list_tag_voucher);
            view.typeText.setText(context.getString(R.string.qbon_detail_voucher_title));
        }
        // Meters from distanceTo are divided by 1000, so 820 m becomes 0.82 before
        // TransUtil.getRound(2, ...). Without a location fix the text keeps its earlier value.
        Location currentLocation = gpsManager.getLocation();
        if (currentLocation != null) {
            Location targetLocation = new Location("");
            java.lang.Double lat = object.getLatitude();
            java.lang.Double lng = object.getLongitude();
            targetLocation.setLatitude(lat);
            targetLocation.setLongitude(lng);
            double resultDistance = currentLocation.distanceTo(targetLocation) / 1000.0;
            view.distanceText.setText(TransUtil.getRound(2, resultDistance) + " KM");
        }
    }

    public List<Drawable> getListDrawable() {
        // The order is placeholder, used, not-for-sale, expired, zero-remaining.
        return Arrays.asList(listDrawable, alreadyDrawable, downDrawable, exprieDrawable, zeroDrawable);
    }

    public boolean getShowMissionType() {
        return isShowMission;
    }

    public void setAdapterListener(WalletAdapterListener l) {
        listener = l;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowMissionType(boolean v) {
        isShowMission = v;
    }

}
