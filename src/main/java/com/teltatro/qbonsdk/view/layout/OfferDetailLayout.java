/*
 * Assembles an offer detail screen with a share button in the title bar and a scroll view in the
 * content area. The scroll view stacks the offer image, a three-column info strip, the name, the
 * description, a red claim button, a divider and a store info block. Each view hangs from the one
 * above it through a BELOW rule, so the order of the chain matters: moving or dropping a view
 * means re-anchoring the next one. The views held in public fields can be reached from outside the
 * constructor. The value, name and description texts start empty.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

public class OfferDetailLayout extends BaseLayout {
    public CustomImage offerImage;

    public CustomFreeTextView offerNameText;
    public FreeTextView offerNameDesText;

    /**
     * Red button with a pressed drawable; it holds offerGetText centred and an arrow image at its
     * right edge.
     */
    public CustomFreeLayout getLayout;

    public StoreInfoLayout storeInfoLayout;

    public CustomImage shareImage;

    public CustomFreeTextView offerGetText;

    /**
     * Large value in the strip's first column; it starts with the same string resource as the
     * small label beside it.
     */
    public CustomFreeTextView numText;

    /**
     * Large text at the bottom of the middle column; it starts with the distance label string.
     */
    public CustomFreeTextView distanceText;

    /**
     * Large text at the bottom of the right column; it starts empty.
     */
    public CustomFreeTextView valueText;


    public OfferDetailLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        // Takes a normal and an _on drawable, is 50 by 50, and sits at the title bar's right end
        // with a right margin of 12.
        shareImage = (CustomImage) titleLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_nav_share, R.drawable.qbon_btn_nav_share_on), 50, 50, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        setMargin(shareImage, 0, 0, ViewCaculate.getPadding(12), 0);

        // Every view from here on is added to this scroll content instead of contentLayout, so the
        // whole column scrolls as one.
        FreeLayout layout = contentLayout.addFreeScrollView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT);
        offerImage = (CustomImage) layout.addFreeView(new CustomImage(context, R.drawable.qbon_img_alloffers_focus),
                640,
                392, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        // FIT_XY stretches the picture to exactly the 640 by 392 box, whatever the picture's own
        // aspect ratio.
        offerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Grey strip under the image. Its three columns, 308 + 152 + 178 = 638 wide, sit side by
        // side through RIGHT_OF and leave 2 of the 640 width unused.
        CustomFreeLayout detailLayout = (CustomFreeLayout) layout.addFreeView(new CustomFreeLayout(context, 0), 640, 98, new int[]{RelativeLayout.CENTER_HORIZONTAL}, offerImage, new int[]{RelativeLayout.BELOW});
        detailLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_11));


        // First column: an orange label and the numText value to its right, both vertically
        // centred, with a 1 by 72 divider on the column's right edge.
        FreeLayout detail1Layout = (FreeLayout) detailLayout.addFreeView(new FreeLayout(context), 308, FreeLayout.MATCH_PARENT);

        FreeTextView num1Text = (FreeTextView) detail1Layout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(num1Text, ViewCaculate.getPadding(12), 0, 0, 0);
        setFreeText(num1Text, Gravity.LEFT, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_ORANGE_BASE), context.getString(R.string.qbon_offer_detail_num));

        numText = (CustomFreeTextView) detail1Layout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, num1Text, new int[]{RelativeLayout.RIGHT_OF});
        setMargin(numText, ViewCaculate.getPadding(15), 0, 0, 0);
        setFreeText(numText, Gravity.LEFT, ViewCaculate.getTextSize(24), Color.parseColor(Const.COLOR_ORANGE_BASE), context.getString(R.string.qbon_offer_detail_num));
        // This call also gives numText a bottom margin of 4; the left margin stays 15, as in the
        // call above.
        setMargin(numText, ViewCaculate.getPadding(15), 0, 0, ViewCaculate.getPadding(4));

        CustomImage image2 = (CustomImage) detail1Layout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_offer_cost_border), 1, 72, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});

        FreeLayout detail2Layout = (FreeLayout) detailLayout.addFreeView(new FreeLayout(context), 152, FreeLayout.MATCH_PARENT, detail1Layout, new int[]{RelativeLayout.RIGHT_OF});

        // The middle column has an icon-and-label row held near the top by a top margin of 7, and
        // distanceText pinned to the column's bottom.
        FreeLayout detail21Layout = (FreeLayout) detail2Layout.addFreeView(new FreeLayout(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        setMargin(detail21Layout, 0, ViewCaculate.getPadding(7), 0, 0);
        CustomImage image3 = (CustomImage) detail21Layout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_offer_cost_icon_cash_map), 25, 25);
        CustomFreeTextView num2Text = (CustomFreeTextView) detail21Layout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, image3, new int[]{RelativeLayout.RIGHT_OF});
        setFreeText(num2Text, Gravity.LEFT, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_BLACK_GREY), context.getString(R.string.qbon_offer_detail_distance));

        distanceText = (CustomFreeTextView) detail2Layout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM});
        setFreeText(distanceText, Gravity.LEFT, ViewCaculate.getTextSize(20), Color.parseColor(Const.COLOR_BLACK_GREY), context.getString(R.string.qbon_offer_detail_distance));
        setMargin(distanceText, 0, 0, 0, ViewCaculate.getPadding(4));

        CustomImage image5 = (CustomImage) detail2Layout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_offer_cost_border), 1, 72, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});

        // The right column has the same shape as the middle one, with the cash icon, the coupon
        // value label, and valueText at the bottom.
        FreeLayout detail3Layout = (FreeLayout) detailLayout.addFreeView(new FreeLayout(context), 178, FreeLayout.MATCH_PARENT, detail2Layout, new int[]{RelativeLayout.RIGHT_OF});

        FreeLayout detail31Layout = (FreeLayout) detail3Layout.addFreeView(new FreeLayout(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        setMargin(detail31Layout, 0, ViewCaculate.getPadding(7), 0, 0);
        CustomImage image4 = (CustomImage) detail31Layout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_offer_cost_icon_cash), 25, 25);
        CustomFreeTextView num3Text = (CustomFreeTextView) detail31Layout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, image4, new int[]{RelativeLayout.RIGHT_OF});
        setFreeText(num3Text, Gravity.LEFT, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_BLACK_GREY), context.getString(R.string.qbon_offer_detail_coupon_value));

        valueText = (CustomFreeTextView) detail3Layout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM});
        setFreeText(valueText, Gravity.LEFT, ViewCaculate.getTextSize(20), Color.parseColor(Const.COLOR_BLACK_GREY), "");
        setMargin(valueText, 0, 0, 0, ViewCaculate.getPadding(4));

        // The name and the description are 590 wide and horizontally centred, which leaves 25 on
        // each side of the 640 width.
        offerNameText = (CustomFreeTextView) layout.addFreeView(new CustomFreeTextView(context, 0), 590, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, detailLayout, new int[]{RelativeLayout.BELOW});
        setMargin(offerNameText, 0, ViewCaculate.getPadding(18), 0, 0);
        setFreeText(offerNameText, Gravity.LEFT, ViewCaculate.getTextSize(20), Color.parseColor(Const.COLOR_ORANGE_BASE),
                "");

        offerNameDesText = (CustomFreeTextView) layout.addFreeView(new CustomFreeTextView(context, 0), 590, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, offerNameText, new int[]{RelativeLayout.BELOW});
        setMargin(offerNameDesText, 0, ViewCaculate.getPadding(12), 0, 0);
        setFreeText(offerNameDesText, Gravity.LEFT, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK_GREY), "");

        // At 580 wide the button is inset 30 on each side; it sits 10 below the description.
        getLayout = (CustomFreeLayout) layout.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_btn_red, R.drawable.qbon_btn_red_on), 580,
                74, new int[]{RelativeLayout.CENTER_HORIZONTAL}, offerNameDesText, new int[]{RelativeLayout.BELOW});

        offerGetText = (CustomFreeTextView) getLayout.addFreeView(new CustomFreeTextView(context, 0), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
        setFreeText(offerGetText, Gravity.CENTER, ViewCaculate.getTextSize(19), Color.WHITE, context.getString(R.string.qbon_offer_detail_get));

        setMargin(getLayout, 0, ViewCaculate.getPadding(10), 0, 0);

        CustomImage image = (CustomImage) getLayout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_btn_arrow), 23, 37, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
        setMargin(image, 0, 0, ViewCaculate.getPadding(5), 0);

        // Full-width divider placed 18 below the button; the store block hangs from it.
        CustomImage image6 = (CustomImage) layout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_offerdetail_hr), 640, 10, new int[]{RelativeLayout.CENTER_HORIZONTAL}, getLayout, new int[]{RelativeLayout.BELOW});
        setMargin(image6, 0, ViewCaculate.getPadding(18), 0, 0);

        // Its height wraps its content, so the scroll view grows with the store details.
        storeInfoLayout = (StoreInfoLayout) layout.addFreeView(new StoreInfoLayout(context), 640, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, image6, new int[]{RelativeLayout.BELOW});

        storeInfoLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_12));

    }
}
