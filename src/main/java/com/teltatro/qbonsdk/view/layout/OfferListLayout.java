/*
 * Builds the main offer list screen. The title bar holds a close control, a hidden logo and a
 * search bar that only shows hint text. The content area holds a pull-to-refresh list whose
 * scrolling header carries a banner and a hidden empty view. Two round buttons at the bottom right
 * jump to the list's last or first position and hide themselves when tapped. The show, hide and
 * isShow methods let other code toggle those buttons and query their state.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.BannerView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.EmptyView;
import com.teltatro.qbonsdk.view.FreeTextView;

public class OfferListLayout extends BaseLayout {


    public ListView offerListView;
    public BannerView bannerView;
    public FreeLayout searchLayout;
    public FreeLayout menuLayout;
    public CloseLayout closeLayout;
    public EmptyView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public CustomImage upImage;
    public CustomImage downImage;


    public OfferListLayout(Context context) {
        super(context);
        setFocusableInTouchMode(true);

        menuHeightLayout.setVisibility(View.VISIBLE);
        menuLayout = baseMenuLayout;

        backButton.setVisibility(View.GONE);

        titleText.setVisibility(View.GONE);

        // Placed where the hidden back button would be; 36 / 3 is integer division and gives a
        // left margin of 12.
        closeLayout = (CloseLayout) titleLayout.addFreeView(new CloseLayout(context), 65, 65, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(closeLayout, ViewCaculate.getPadding(36 / 3), 0, 0, 0);

        CustomImage qbonLogo = (CustomImage) titleLayout.addFreeView(new CustomImage(context, R.drawable.qbon_icon_logo), 114, 90);
        setMargin(qbonLogo, ViewCaculate.getPadding(15), 0, 0, 0);
        qbonLogo.setVisibility(View.GONE);

        searchLayout = (FreeLayout) titleLayout.addFreeView(new FreeLayout(context),
                516,
                66, new int[]{RelativeLayout.CENTER_VERTICAL}, closeLayout, new int[]{RelativeLayout.RIGHT_OF});
        searchLayout.setBackgroundResource(R.drawable.qbon_bg_searchbar);

        setMargin(searchLayout, ViewCaculate.getPadding(3), 0, 0, 0);

        // The search bar holds only a text view with the hint string, not an input field.
        FreeTextView searchText = (FreeTextView) searchLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});

        setMargin(searchText, ViewCaculate.getPadding(30), 0, 0, 0);

        setFreeText(searchText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_GREY_6), context.getString(R.string.qbon_search_hint_title));

        // The list goes inside the SwipeRefreshLayout as its child, so the pull gesture works on
        // the list's scrolling.
        refreshLayout = (SwipeRefreshLayout) contentLayout.addFreeView(new SwipeRefreshLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT);
        refreshLayout.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));

        offerListView = new ListView(context);
        refreshLayout.addView(offerListView, new RelativeLayout.LayoutParams(FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT));
        offerListView.setScrollingCacheEnabled(false);
        // With saving disabled, the list does not restore its own state when the view hierarchy is
        // restored.
        offerListView.setSaveEnabled(false);
        offerListView.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
        offerListView.setDividerHeight(0);

        FreeLayout headerLayout = new FreeLayout(context);
        bannerView = (BannerView) headerLayout.addFreeView(new BannerView(context), 640, 240);

        // List headers need AbsListView params: full width, and a height that wraps the 240-high
        // banner plus the empty view when it is shown.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT));

        offerListView.addHeaderView(headerLayout);


        // Placed inside the header under the banner, so the banner stays visible when there are no
        // offers; it starts hidden and scrolls with the header.
        emptyView = (EmptyView) headerLayout.addFreeView(new EmptyView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT, bannerView, new int[]{RelativeLayout.BELOW});
        emptyView.setVisibility(View.GONE);

        // Jump buttons at the content's bottom right, shown after a long scroll: down goes to the
        // list's end, up (stacked above it, or in its place) back to the top.
        downImage = (CustomImage) contentLayout.addFreeView(new CustomImage(context, R.drawable.qbon_icon_gototop), 80, 80, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM});
        downImage.setRotation(180);
        setMargin(downImage, 0, 0, ViewCaculate.getPadding(10), ViewCaculate.getPadding(20));
        downImage.setVisibility(View.GONE);
        downImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCount includes the header. With the header and 20 offers the count is 21, and
                // position 20 is the last offer; with no offers, position 0, the header, is
                // selected.
                offerListView.setSelection(offerListView.getCount() - 1);
                hideDown();
            }
        });
        upImage = (CustomImage) contentLayout.addFreeView(new CustomImage(context, R.drawable.qbon_icon_gototop), 80, 80, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT}, downImage, new int[]{RelativeLayout.ABOVE});
        ((RelativeLayout.LayoutParams) upImage.getLayoutParams()).alignWithParent = true;
        setMargin(upImage, 0, 0, ViewCaculate.getPadding(10), ViewCaculate.getPadding(10));
        upImage.setVisibility(View.GONE);
        upImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the banner header.
                offerListView.setSelection(0);
                hideUp();
            }
        });
    }

    public void showUp() {
        upImage.setVisibility(View.VISIBLE);
    }

    public void hideUp() {
        upImage.setVisibility(View.GONE);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    public boolean isShowUp() {
        return upImage.getVisibility() == View.VISIBLE;
    }

    public void showDown() {
        downImage.setVisibility(View.VISIBLE);
    }

    public void hideDown() {
        downImage.setVisibility(View.GONE);
    }

    public boolean isShowDown() {
        return downImage.getVisibility() == View.VISIBLE;
    }

}
