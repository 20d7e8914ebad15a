/*
 * Builds a QR scanning screen in which the scanner view fills the whole layout and an 88-tall
 * title bar is drawn over its top. The inherited backButton field is rebound to a button inside
 * that bar, so callers reach the visible back control through the usual field.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.teltatro.qrscan.view.QrCodeScanView;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

public class QrCodeScanLayout extends BaseLayout {
    public QrCodeScanView qrView;

    public QrCodeScanLayout(Context context) {
        super(context);

        // The scanner is added first. Children that a ViewGroup adds later are drawn above earlier
        // ones, so the title bar added next overlays the camera view rather than sitting beside
        // it.
        qrView = (QrCodeScanView) this.addFreeView(new QrCodeScanView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FreeLayout qrTitleLayout = (FreeLayout) this.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 88);
        qrTitleLayout.setBackgroundResource(R.drawable.qbon_bg_nav);


        // This local titleText shadows the inherited field of the same name, so the base class's
        // title view is left untouched and only this bar's text is set here.
        FreeTextView titleText = (FreeTextView) qrTitleLayout.addFreeView(new FreeTextView(context), 400, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{FreeLayout.CENTER_IN_PARENT});
        setFreeText(titleText, Gravity.CENTER,ViewCaculate.getTextSize(20), Color.WHITE, context.getString(R.string.qbon_share_facebook_photo_title_text));
        titleText.getPaint().setFakeBoldText(true);
        titleText.setSingleLine(true);
        // One line, bold, and cut with an ellipsis at the end, so a long title never grows the
        // 88-tall bar.
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        // The reassignment makes backButton point to this new button. Listeners attached through
        // the field after construction go to it, not to the button the base class created.
        backButton = (CustomImage) qrTitleLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_nav_prev), 24, 90, new int[]{FreeLayout.CENTER_VERTICAL});
        setMargin(backButton, ViewCaculate.getPadding(15.0f), 0, 0, 0);
    }
}
