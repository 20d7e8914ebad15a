/*
 * Builds a search popup with a search bar placed to the right of the inherited back button in the
 * title bar and a list beneath it in the content area. Both are public so callers can bind a query
 * handler and an adapter.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.SearchView;

public class SearchPopupLayout extends BaseLayout {
    public SearchView searchLayout;
    public ListView listview;

    public SearchPopupLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        // The view can take focus in touch mode, so it can receive key events such as Back while
        // the popup is shown.
        setFocusableInTouchMode(true);
        setBackgroundResource(R.drawable.qbon_bg_search_recommend);

        // The bar is anchored to backButton, so that inherited button must already be attached to
        // titleLayout when this line runs.
        searchLayout = (SearchView) titleLayout.addFreeView(new SearchView(context), 516, 66, new int[]{FreeLayout.CENTER_VERTICAL}, backButton, new int[]{FreeLayout.RIGHT_OF});
        searchLayout.setBackgroundResource(R.drawable.qbon_bg_searchbar);
        setMargin(searchLayout, ViewCaculate.getPadding(20.0f), 0, 0, 0);

        // The list height wraps its rows, so a short result list leaves the popup background
        // visible below it.
        listview = (ListView) contentLayout.addFreeView(new ListView(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT);
        // No scrolling cache, no saved state and no dividers. The cache hint is transparent, so
        // the popup background shows behind rows.
        listview.setScrollingCacheEnabled(false);
        listview.setSaveEnabled(false);
        listview.setDividerHeight(0);
        listview.setCacheColorHint(Color.TRANSPARENT);
    }
}
