/*
 * Builds an offer list screen with an empty-result view. For this exact class only, it also adds a
 * search bar in the title bar, a two-tab category bar and a hidden filter-condition list over the
 * content. dismissHandler hides the search bar and both tabs when it receives any message. It
 * relies on addOfferFliterLayout having set those fields, and the constructor calls that method
 * only in the exact-class branch. Both branches create offerListView, so the configuration steps
 * after the branch work for subclasses too.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.ClickBackEmptyView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

public class OfferFliterSearchLayout extends BaseLayout {

    public ListView fliterConditionListview;
    public FreeTextView searchText;
    public CustomImage closeImage;
    public ClickBackEmptyView emptyView;
    public FreeLayout searchLayout;
    public FreeTextView leftSearchText;
    public FreeTextView rightSearchText;

    public ListView offerListView;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * layout; the message's content is ignored.
     */
    public Handler dismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            searchLayout.setVisibility(View.GONE);
            leftSearchText.setVisibility(View.GONE);
            rightSearchText.setVisibility(View.GONE);
        }
    };

    public FreeLayout menuLayout;

    public OfferFliterSearchLayout(Context context) {
        super(context);

        menuLayout = baseMenuLayout;

        titleText.setText("");

        // The empty view is built before the branch because both branches add it to the content
        // area.
        emptyView = new ClickBackEmptyView(context);
        emptyView.text.setText(context.getString(R.string.qbon_search_no_result));
        emptyView.noResultClickText.setText(context.getString(R.string.qbon_search_click_back_to_offer));

        // Only this exact class gets the search bar and filter list; subclasses get a plain list.
        if (getClass().getName().equals(OfferFliterSearchLayout.class.getName())) {
            // Empty 96-high spacer at the top. The category bar added later in
            // addOfferFliterLayout has the same height and position, so the views anchored BELOW
            // the spacer start under that bar.
            FreeLayout t = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, 96, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL});

            offerListView = (ListView) contentLayout.addFreeView(new ListView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT, t, new int[]{RelativeLayout.BELOW});
            contentLayout.addFreeView(emptyView, FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT, t, new int[]{RelativeLayout.BELOW});

            // Added after the offer list and the empty view, so when shown it draws over them; it
            // starts hidden.
            fliterConditionListview = (ListView) contentLayout.addFreeView(new ListView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT, t, new int[]{RelativeLayout.BELOW});
            fliterConditionListview.setDividerHeight(0);
            fliterConditionListview.setScrollingCacheEnabled(false);
            fliterConditionListview.setVisibility(View.GONE);

            addOfferFliterLayout(context);
        } else {

            // Subclasses get the list and the empty view filling the whole content area, with no
            // spacer.
            offerListView = (ListView) contentLayout.addFreeView(new ListView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);

            contentLayout.addFreeView(emptyView, FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);

        }


        // While the adapter is missing or empty, the list hides and this view shows; once items
        // arrive, the reverse happens.
        offerListView.setEmptyView(emptyView);
        offerListView.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
        offerListView.setDividerHeight(0);


    }


    /**
     * Puts a 516-wide search bar to the right of the back button and adds a grey category bar with
     * two 285-wide tabs; 285 + 285 = 570 exactly fills their holder. It returns the category bar,
     * which the constructor discards.
     */
    protected FreeLayout addOfferFliterLayout(Context context) {

        searchLayout = (FreeLayout) titleLayout.addFreeView(new FreeLayout(context),
                516,
                66, new int[]{RelativeLayout.CENTER_VERTICAL}, backButton, new int[]{RelativeLayout.RIGHT_OF});
        searchLayout.setBackgroundResource(R.drawable.qbon_bg_searchbar);

        setMargin(searchLayout, ViewCaculate.getPadding(20), 0, 0, 0);

        closeImage = (CustomImage) searchLayout.addFreeView(new CustomImage(context, R.drawable.qbon_icon_close), 28,
                28, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
        setMargin(closeImage, 0, 0, ViewCaculate.getPadding(10), 0);
        // The close icon starts hidden. The one-line search text is anchored to its left and
        // starts empty.
        closeImage.setVisibility(View.GONE);

        searchText = (FreeTextView) searchLayout.addFreeView(new FreeTextView(context), 408, FreeLayout.WRAP_CONTENT,
                new int[]{RelativeLayout.CENTER_VERTICAL}, closeImage, new int[]{RelativeLayout.LEFT_OF});

        setMargin(searchText, ViewCaculate.getPadding(15), 0, 0, 0);

        setFreeText(searchText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_GREY_6), "");

        searchText.setMaxLines(1);

        FreeLayout cateLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, 96, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL});
        cateLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_10));

        FreeLayout btnLayout = (FreeLayout) cateLayout.addFreeView(new FreeLayout(context), 570,
                68, new int[]{RelativeLayout.CENTER_IN_PARENT});

        leftSearchText = (FreeTextView) btnLayout.addFreeView(new FreeTextView(context), 285,
                68, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        leftSearchText.setBackgroundResource(R.drawable.btn_searchresult_left_normal);
        setFreeText(leftSearchText, Gravity.CENTER, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_GREY_4),
                context.getString(R.string.qbon_choose_category_all));

        rightSearchText = (FreeTextView) btnLayout.addFreeView(new FreeTextView(context), 285,
                68, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        rightSearchText.setBackgroundResource(R.drawable.btn_searchresult_right_normal);
        setFreeText(rightSearchText, Gravity.CENTER, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_GREY_4), context.getString(R.string.qbon_category_lbs));
        return cateLayout;
    }

    /**
     * Shows both the base menu height spacer and the menu container.
     */
    public void showMenu() {
        menuHeightLayout.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
    }


}
