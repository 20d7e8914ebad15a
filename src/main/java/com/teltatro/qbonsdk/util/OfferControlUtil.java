/*
 * Handles taps on offers in the list screens. A coupon is added straight to the user's wallet
 * through SolomoSelf; any other offer opens OfferDetailFragment. Each path carries a wallet-source
 * code fixed by the public wrappers: 1, 3 or 5 for add-to-wallet taps and 2, 4 or 6 for detail
 * taps. After a successful add, the code shows either a popup over the calling layout or a dialog
 * offering a jump to the wallet list, and it raises the wallet badge count kept in SpInfo. The
 * jump clears the fragment stack back to OfferListFragment, then after 200 ms switches from that
 * fragment to a new WalletListFragment on the UI thread.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.view.View;

import com.teltatro.qbonsdk.QbonActivity;
import com.teltatro.qbonsdk.QbonActivity.IFragmentState;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.fragment.OfferDetailFragment;
import com.teltatro.qbonsdk.fragment.OfferListFragment;
import com.teltatro.qbonsdk.fragment.WalletListFragment;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.SolomoBaseParser;
import com.teltatro.qbonsdk.view.layout.BaseLayout;
import com.teltatro.qbonsdk.view.layout.OfferFliterSearchLayout;
import com.teltatro.qbonsdk.view.layout.TradeMarkOfferListLayout;

import java.util.HashMap;

public class OfferControlUtil {

    PopupUtil popupUtil;

    /**
     * 添加票劵到錢包
     * 有popupView及parentView時顯示popup，否則顯示dialog
     */
    public static void addWallet(final BaseFragment baseFragment,
                                 final Offer offer,
                                 final SolomoSelf solomo,
                                 final IFragmentState state,
                                 final Context context,
                                 final GpsManager manager,
                                 final View parentView,
                                 final View popupView){

        // The progress bar shown here is dismissed in both onFail and onSuccess, so every
        // completed request hides it again. The offer is sent together with the current location
        // from the GpsManager.
        baseFragment.showProgressBar();
        solomo.addWallet(offer, manager.getLocation(), new ApiHandler(context,baseFragment){
            @Override
            public void onFail(SolomoResponse solomoResponse) {
                baseFragment.dismissProgressBar();
                baseFragment.showSimpleDialog(solomoResponse.getMessage());
            }

            @Override
            public void onSuccess(String result) {

                baseFragment.dismissProgressBar();

                // Both views are needed for the popup path; if either one is null, the server's
                // message is shown in a dialog instead.
                if(popupView != null && parentView != null){

                    PopupUtil popupUtil = new PopupUtil(context);
                    popupUtil.showPopup(popupView, parentView, R.style.mypopwindow_anim_style_wallet, true);

                    // Passing the popup makes updateSpInfo wait to raise the badge count until the
                    // popup is dismissed.
                    updateSpInfo(context, parentView,SpInfo.KEY_INTEGER_BADGE_WALLET,popupUtil);

                }else{

                    // The dialog text is parsed from the success body itself rather than taken
                    // from a fixed string resource.
                    String message = ParserTool.parse(new SolomoBaseParser(), result).getParserObject().getMessage();

                    // The positive button is labelled with qbon_to_wallet_list and leads to the
                    // wallet list; the other button only closes the dialog.
                    showApiDialog(context, message, R.string.qbon_to_wallet_list, getWalletDialogBack(baseFragment, state));
                    // With a null popup the wallet badge counter goes up at once, for example from
                    // 2 to 3, and parentView is not read at all.
                    updateSpInfo(context, parentView,SpInfo.KEY_INTEGER_BADGE_WALLET,null);

                }
            }
        });
    }

    /**
     * walletSource: 由什麼View發動加入錢包
     * 5: fliter offerlist
     * 3: offerlist
     * 1: trademarkofferlist
     */
    private static void clickAddWallet(final Offer offer,
                                           final BaseFragment baseFragment,
                                           final IFragmentState state,
                                           final Context context,
                                           final SolomoSelf solomo,
                                           final GpsManager manager,
                                           final boolean isFliterList,
                                           final View parentView,
                                           final View popupView,
                                           final String walletSource){


        /*
          確認票卷類型：若是coupon且無任務標題，直接加入錢包。其餘狀況直接進詳情頁
         */
        if (offer.getOfferType().toLowerCase().equals("coupon")

                && SolomoUtil.isNull(offer.getMissionTitle())

                ) {

            /**
             * 於錢包中 顯示之來源
             */
            offer.setWalletSource(walletSource);
            // Reached only when the offer type equals "coupon" ignoring case and SolomoUtil.isNull
            // reports no mission title. The source code (1, 3 or 5) is set on the offer before the
            // request is made.
            addWallet(baseFragment, offer, solomo, state, context, manager, parentView, popupView);
        }else{
            // Every other offer, such as a coupon with a mission title or a non-coupon type, opens
            // the detail page. The source code received here (1, 3 or 5) is passed on unchanged,
            // unlike the 2, 4 or 6 used by the onOfferClickWith wrappers.
            onOfferClick( context, solomo, offer, baseFragment, state, walletSource);
        }
    }
    /**
     * trademark
     */
    public static void clickAddWalletWithTradeMarkOfferList(final Offer offer,
                                                         final BaseFragment baseFragment,
                                                         final IFragmentState state,
                                                         final Context context,
                                                         final SolomoSelf solomo,
                                                         final GpsManager manager,
                                                         final boolean isFliterList,
                                                         final View parentView,
                                                         final View popupView
    ) {
        // Taps on the trademark offer list use wallet source "1". The offer list and filter list
        // wrappers below differ only in using "3" and "5".
        clickAddWallet(offer, baseFragment, state, context, solomo, manager, isFliterList, parentView, popupView, "1");
    }
    public static void clickAddWalletWithOfferList(final Offer offer,
                                                            final BaseFragment baseFragment,
                                                            final IFragmentState state,
                                                            final Context context,
                                                            final SolomoSelf solomo,
                                                            final GpsManager manager,
                                                            final boolean isFliterList,
                                                            final View parentView,
                                                            final View popupView
    ) {
        clickAddWallet(offer, baseFragment, state, context, solomo, manager, isFliterList, parentView, popupView, "3");
    }
    public static void clickAddWalletWithFliterOfferList(final Offer offer,
                                         final BaseFragment baseFragment,
                                         final IFragmentState state,
                                         final Context context,
                                         final SolomoSelf solomo,
                                         final GpsManager manager,
                                         final boolean isFliterList,
                                         final View parentView,
                                         final View popupView
    ) {
        clickAddWallet(offer, baseFragment, state, context, solomo, manager, isFliterList, parentView, popupView, "5");
    }


    /**
     * 開啟票卷詳情頁，並帶入錢包來源
     */
    private static void onOfferClick(final Context context,
                                     final SolomoSelf solomo,
                                     final Offer offer,
                                     final BaseFragment baseFragment,
                                     final IFragmentState state,
                                     final String walletSource) {

        //新增 wallet來源參數
        HashMap<String,Object> data = new HashMap<>();
        // The detail fragment receives the offer and its wallet source through a single map under
        // the BaseFragment keys.
        data.put(BaseFragment.KEY_QBON_OFFER_DETAIL_DATA, offer);
        data.put(BaseFragment.KEY_WALLET_SOURCE, walletSource);  //2:trademark //4:offer list //6:fliter offer list


        OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
        offerDetailFragment.setFragmentData(data);
        // state.onChange switches from the calling fragment to the new detail fragment.
        state.onChange(baseFragment, offerDetailFragment);

    }

    public static void onOfferClickWithOfferList(final Context context,
                                     final SolomoSelf solomo,
                                     final Offer offer,
                                     final BaseFragment baseFragment,
                                     final IFragmentState state) {

        // Plain taps on the offer list open the detail page with source "4". The trademark and
        // filter wrappers below use "2" and "6".
        onOfferClick(context, solomo, offer, baseFragment, state, "4");
    }

    public static void onOfferClickWithTradeMarkOfferList(final Context context,
                                                 final SolomoSelf solomo,
                                                 final Offer offer,
                                                 final BaseFragment baseFragment,
                                                 final IFragmentState state) {

        onOfferClick(context, solomo, offer, baseFragment, state, "2");
    }
    public static void onOfferClickWithFliterOfferList(final Context context,
                                                               final SolomoSelf solomo,
                                                               final Offer offer,
                                                               final BaseFragment baseFragment,
                                                               final IFragmentState state) {

        onOfferClick(context, solomo, offer, baseFragment, state, "6");
    }

    /**
     * 加入錢包後，跳出popup dailog
     */
    public static void showApiDialog(final Context context,
                                     String message,
                                     int btnTxtRes,
                                     final CustomDialog.IDialogBack back){

        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setMessage(message);
        // The positive button uses the caller's string resource and callback. The negative button
        // uses the confirm text with a null callback.
        customDialog.setPositive(context.getString(btnTxtRes), back);
        customDialog.setNegative(context.getString(R.string.qbon_confirm_text), null);

        customDialog.showDialog();
    }

    /**
     * popup dialog callback
     */
    static CustomDialog.IDialogBack getWalletDialogBack(final BaseFragment baseFragment, final IFragmentState state) {
        // The returned callback runs only when the dialog's positive button is pressed.
        return new CustomDialog.IDialogBack() {

            @Override
            public void onclick() {
                final WalletListFragment walletFragment = new WalletListFragment();
                // The wallet list is told which fragment it came from and that it should refresh
                // its list.
                walletFragment.getFragmantData().put(BaseFragment.KEY_CONTROLLER_LAST, baseFragment);
                walletFragment.getFragmantData().put(BaseFragment.KEY_REFRESH_LIST, true);
                // Fragments above OfferListFragment are cleared first. The switch to the wallet
                // list then happens later, from an OfferListFragment, inside changeAtClearStack.
                state.onClearStack(OfferListFragment.class.getName());
                changeAtClearStack(state, walletFragment);
                return;
            }
        };
    }

    /**
     * 延遲200ms後，從OfferListFragment切換到指定頁面
     */
    static void changeAtClearStack(final IFragmentState state,final BaseFragment walletFragment){

        // A plain thread is used only to wait 200 ms off the UI thread. The fragment switch itself
        // runs on the UI thread, posted through runOnUiThread.
        final Thread myThread = new Thread(){
            public void run(){
                try{
                    sleep(200);
                    Model.getInstance().getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment to switch from is looked up through
                                    // QbonActivity.getFragmentByInstance with a new
                                    // OfferListFragment, not taken from the caller. The activity
                                    // held by Model must be a QbonActivity, and this cast runs on
                                    // the UI thread, outside the try block around the sleep.
                                    QbonActivity qbonActivity = (QbonActivity)(Model.getInstance().getActivity());
                                    BaseFragment baseFragment = (BaseFragment)qbonActivity.getFragmentByInstance(new OfferListFragment());

                                    state.onChange(baseFragment, walletFragment);

                                }
                            }
                    );


                }catch(Exception e){
                    // If the sleep is interrupted or posting fails, the stack trace is printed and
                    // the switch to the wallet list is skipped.
                    e.printStackTrace();
                }
            }
        };

        myThread.start();

    }

    /**
     * Adds one to the integer stored under key in SpInfo, either at once when there is no popup or
     * when the popup is dismissed. In the popup case it also redraws the calling layout's menu.
     */
    static void updateSpInfo(final Context context,
                             final View parentView,
                             final String key,
                             final PopupUtil popupUtil){

        if(popupUtil == null){

            //沒有popup時，直接累加錢包數量
            SpInfo spInfo = new SpInfo(context);
            spInfo.putInt(key, spInfo.getInt(key) + 1);

        }else {

            // Class names are compared exactly, so subclasses of these two layouts take the else
            // branch. For a match the menu is shown right away, and the count update waits for the
            // popup to close.
            if(parentView.getClass().getName().equals(OfferFliterSearchLayout.class.getName())
                    || parentView.getClass().getName().equals(TradeMarkOfferListLayout.class.getName())){

                ((OfferFliterSearchLayout)parentView).showMenu();

                popupUtil.setDismissListener(new PopupUtil.IDisCallback() {
                    @Override
                    public void onFinish() {

                        //存sp
                        SpInfo spInfo = new SpInfo(context);
                        // The count is saved before the menu layout is invalidated. After that,
                        // dismissHandler receives message 0 after a 200 ms delay.
                        spInfo.putInt(key, spInfo.getInt(key) + 1);

                        ((BaseLayout)parentView).baseMenuLayout.invalidate();
                        ((OfferFliterSearchLayout)parentView).dismissHandler.sendEmptyMessageDelayed(0, 200);

                    }
                });

            }else{

                // Other layouts only save the count and redraw their menu layout when the popup
                // closes. parentView must extend BaseLayout for the cast inside the callback.
                popupUtil.setDismissListener(new PopupUtil.IDisCallback() {
                    @Override
                    public void onFinish() {

                        //存sp
                        SpInfo spInfo = new SpInfo(context);
                        spInfo.putInt(key, spInfo.getInt(key) + 1);

                        //重畫menu layout count
                        ((BaseLayout) parentView).baseMenuLayout.invalidate();

                    }
                });

            }
        }
    }
}
