/*
 * Builds one offer item for a list on a Const.COLOR_ORANGE_BASE background: a title, a two-line
 * description, and an offer image with a 42-high distance strip laid over its bottom. To the
 * image's right is a 128-wide column. Two columns are added to that same slot with the same size
 * and anchors: one holds wallet and favourite blocks and the other holds a wallet status. Which
 * one shows is left to the caller. Most children are public fields the caller fills, and
 * disableDistance hides the distance part of the strip.
 */
package com.teltatro.qbonsdk.view.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;
import com.teltatro.qbonsdk.view.layout.CustomFreeLayout;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

public class OfferItem extends FreeLayout {

    public CustomFreeTextView offerNameText, offerDesText;
    public CustomImage typeView, addFavoriteView, addWalletView, rightTopView, walletStatusView;
    public FreeTextView typeText;
    private FreeTextView distanceTitleText;
    public CustomFreeTextView distanceText;
    private CustomImage infoView;
    public CustomFreeLayout distanceLayout, rightOfferOptionLayout, rightWalletOptionLayout, addWalletLayout, addFavoriteLayout;
    public CustomImage unUseWalletImage;
    public CustomImage offerImage;
    public CustomFreeTextView walletStatusText;
    public FreeLayout offerImageLayout;

    public OfferItem(Context context) {
        super(context);

        FreeLayout contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));

        // This is an empty spacer at the top: the title is placed BELOW it, so its
        // getPadding(8.5f) height sets the gap above the title.
        CustomImage listTopImg = (CustomImage) contentLayout.addFreeView(new CustomImage(context, 0), LayoutParams.WRAP_CONTENT, ViewCaculate.getPadding(8.5f));

        // A fixed 580 width with a single line and END ellipsis keeps a long offer name from
        // wrapping or widening the item.
        offerNameText = (CustomFreeTextView) contentLayout.addFreeView(new CustomFreeTextView(context, 0), 580, LayoutParams.WRAP_CONTENT, listTopImg, new int[]{RelativeLayout.BELOW});
        setMargin(offerNameText, ViewCaculate.getPadding(15f), 0, 0, 0);
        offerNameText.setSingleLine(true);
        offerNameText.setEllipsize(TruncateAt.END);
        setFreeText(offerNameText, Gravity.LEFT, ViewCaculate.getTextSize(17), Color.WHITE, "");

        offerDesText = (CustomFreeTextView) contentLayout.addFreeView(new CustomFreeTextView(context, 0), 580, LayoutParams.WRAP_CONTENT, offerNameText, new int[]{RelativeLayout.ALIGN_LEFT, RelativeLayout.BELOW});
        // Min and max lines are both 2, so the description always takes two lines of height: short
        // text leaves a blank line and long text ends in an ellipsis.
        offerDesText.setMaxLines(2);
        offerDesText.setMinLines(2);
        offerDesText.setEllipsize(TruncateAt.END);
        setFreeText(offerDesText, Gravity.LEFT, ViewCaculate.getTextSize(11), Color.WHITE, "");

        // The image block wraps its 452 by 277 content and aligns to the description's left edge,
        // which itself aligns to the title's, so all three share one left margin.
        offerImageLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, offerDesText, new int[]{RelativeLayout.BELOW, RelativeLayout.ALIGN_LEFT});
        offerImage = (CustomImage) offerImageLayout.addFreeView(new CustomImage(context, 0), 452, 277);
        offerImage.setScaleType(ScaleType.FIT_XY);

        // This layer has the same 452 by 277 size and top-left anchor as offerImage, so it covers
        // the image exactly, in Const.COLOR_TRANS_GREY. It starts GONE.
        unUseWalletImage = (CustomImage) offerImageLayout.addFreeView(new CustomImage(context, 0), 452, 277, offerImage, new int[]{RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_TOP});
        unUseWalletImage.setBackgroundColor(Color.parseColor(Const.COLOR_TRANS_GREY));
        unUseWalletImage.setVisibility(View.GONE);

        // The strip aligns to the bottom of the image block, so it lies over the lower 42 of the
        // 277-high image rather than below it.
        distanceLayout = (CustomFreeLayout) offerImageLayout.addFreeView(new CustomFreeLayout(context, 0), 452, 42, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        distanceLayout.setBackgroundColor(Color.parseColor(Const.COLOR_BLACK_GROUND));
        // Left to right, the strip chains typeView, typeText, infoView, distanceTitleText and
        // distanceText. Each is RIGHT_OF the one before, and all are vertically centred.
        typeView = (CustomImage) distanceLayout.addFreeView(new CustomImage(context, 0), 22, 21, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(typeView, ViewCaculate.getPadding(8f), 0, 0, 0);
        typeText = (FreeTextView) distanceLayout.addFreeView(new FreeTextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, typeView, new int[]{RelativeLayout.RIGHT_OF});
        setMargin(typeText, ViewCaculate.getPadding(5f), 0, 0, 0);
        setFreeText(typeText, Gravity.LEFT, ViewCaculate.getTextSize(11), Color.WHITE, "");

        infoView = (CustomImage) distanceLayout.addFreeView(new CustomImage(context, R.drawable.qbon_img_list_map), 15, 22, new int[]{RelativeLayout.CENTER_VERTICAL}, typeText, new int[]{RelativeLayout.RIGHT_OF});
        setMargin(infoView, ViewCaculate.getPadding(8f), 0, 0, 0);

        // The title takes its fixed label from a string resource, while distanceText beside it
        // starts empty for the caller's value.
        distanceTitleText = (FreeTextView) distanceLayout.addFreeView(new FreeTextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, infoView, new int[]{RelativeLayout.RIGHT_OF});
        setFreeText(distanceTitleText, Gravity.LEFT, ViewCaculate.getTextSize(10), Color.WHITE, context.getString(R.string.qbon_search_distance_title_text));
        setMargin(distanceTitleText, ViewCaculate.getPadding(5f), 0, 0, 0);
        distanceText = (CustomFreeTextView) distanceLayout.addFreeView(new CustomFreeTextView(context, 0), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, distanceTitleText, new int[]{RelativeLayout.RIGHT_OF});
        setMargin(distanceText, ViewCaculate.getPadding(5f), 0, 0, 0);
        setFreeText(distanceText, Gravity.LEFT, ViewCaculate.getTextSize(11), Color.WHITE, "");

        // The column is placed RIGHT_OF the image block and top-aligned with it. It matches the
        // image's 277 height, with a getPadding(2f) gap.
        rightOfferOptionLayout = (CustomFreeLayout) contentLayout.addFreeView(new CustomFreeLayout(context, 0), 128, 277, offerImageLayout, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_TOP});
        rightOfferOptionLayout.setBackgroundColor(Color.WHITE);
        setMargin(rightOfferOptionLayout, ViewCaculate.getPadding(2f), 0, 0, 0);
        // The column stacks the wallet block (138 high), a getPadding(2f) divider image and the
        // favourite block (138 high), linked by BELOW.
        addWalletLayout = (CustomFreeLayout) rightOfferOptionLayout.addFreeView(new CustomFreeLayout(context, 0), 128, 138);
        addWalletLayout.setBackgroundColor(Color.WHITE);

        // The 102 by 61 icon is horizontally centred and pushed down by getPadding(15f), with its
        // label centred beneath it. The favourite block below repeats this layout.
        addWalletView = (CustomImage) addWalletLayout.addFreeView(new CustomImage(context, 0), 102, 61, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        setMargin(addWalletView, 0, ViewCaculate.getPadding(15f), 0, 0);
        CustomFreeTextView addWalletText = (CustomFreeTextView) addWalletLayout.addFreeView(new CustomFreeTextView(context, 0), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, addWalletView, new int[]{RelativeLayout.BELOW});
        setFreeText(addWalletText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLUE_1), context.getString(R.string.qbon_add_wallet));

        CustomImage dividerImg = (CustomImage) rightOfferOptionLayout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_list), 138, ViewCaculate.getPadding(2f), addWalletLayout, new int[]{RelativeLayout.BELOW});

        addFavoriteLayout = (CustomFreeLayout) rightOfferOptionLayout.addFreeView(new CustomFreeLayout(context, 0), 128, 138, dividerImg, new int[]{RelativeLayout.BELOW}, offerImageLayout, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_BOTTOM});
        addFavoriteLayout.setBackgroundColor(Color.WHITE);
        addFavoriteView = (CustomImage) addFavoriteLayout.addFreeView(new CustomImage(context, 0), 102, 61, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        setMargin(addFavoriteView, 0, ViewCaculate.getPadding(15f), 0, 0);

        CustomFreeTextView favoriteText = (CustomFreeTextView) addFavoriteLayout.addFreeView(new CustomFreeTextView(context, 0), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, addFavoriteView, new int[]{RelativeLayout.BELOW});
        setFreeText(favoriteText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_GREEN_1), context.getString(R.string.qbon_add_favorite));

        listTopImg = (CustomImage) contentLayout.addFreeView(new CustomImage(context, 0), LayoutParams.WRAP_CONTENT, ViewCaculate.getPadding(8.5f), addFavoriteLayout, new int[]{RelativeLayout.BELOW});

        // This column takes exactly the slot of rightOfferOptionLayout, with the same 128 by 277
        // size, anchors and margin. Because it is added later, it draws on top when both are
        // visible.
        rightWalletOptionLayout = (CustomFreeLayout) contentLayout.addFreeView(new CustomFreeLayout(context, 0), 128, 277, offerImageLayout, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_TOP});
        setMargin(rightWalletOptionLayout, ViewCaculate.getPadding(2f), 0, 0, 0);
        rightWalletOptionLayout.setBackgroundColor(Color.WHITE);

        // A 53 by 59 image is pinned to the column's top right corner.
        rightTopView = (CustomImage) rightWalletOptionLayout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_list_wallet), 53, 59, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        // statusLayout wraps the status text and the 102 by 61 status icon below it, and is
        // centred in the column as one group.
        CustomFreeLayout statusLayout = (CustomFreeLayout) rightWalletOptionLayout.addFreeView(new CustomFreeLayout(context, 0), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});

        walletStatusText = (CustomFreeTextView) statusLayout.addFreeView(new CustomFreeTextView(context, 0), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        setFreeText(walletStatusText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLUE_1), "");

        walletStatusView = (CustomImage) statusLayout.addFreeView(new CustomImage(context, 0), 102, 61, new int[]{RelativeLayout.CENTER_HORIZONTAL}, walletStatusText, new int[]{RelativeLayout.BELOW});

        // This is the bottom spacer, getPadding(10f) high and BELOW the image block, so it adds
        // that much height to contentLayout beneath the image.
        listTopImg = (CustomImage) contentLayout.addFreeView(new CustomImage(context, 0), LayoutParams.WRAP_CONTENT, ViewCaculate.getPadding(10f), offerImageLayout, new int[]{RelativeLayout.BELOW});
    }

    /**
     * Hides the map icon, the distance label and the distance value with GONE, which leaves the
     * strip, typeView and typeText in place. Nothing in this class makes them visible again.
     */
    public void disableDistance() {
        infoView.setVisibility(View.GONE);
        distanceTitleText.setVisibility(GONE);
        distanceText.setVisibility(GONE);
    }

}
