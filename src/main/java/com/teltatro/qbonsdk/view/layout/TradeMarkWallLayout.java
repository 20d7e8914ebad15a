/*
 * Builds a screen in the orange base colour, with a close control replacing the back button in the
 * title bar. Beneath a 20-tall strip it shows a centred, 600-wide list without dividers, and both
 * the list and the close control are public for callers to wire up.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;

public class TradeMarkWallLayout extends BaseLayout{
    /**
     * Field initialisers run after the super constructor returns, so baseMenuLayout already holds
     * the menu the base class built when this field copies it.
     */
    public FreeLayout menuLayout = baseMenuLayout;
    public ListView listView;

    public CloseLayout closeLayout;
    public TradeMarkWallLayout(Context context) {
        super(context);

        // The root and the content area are both tinted so no other colour shows around the
        // narrower list.
        this.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
        contentLayout.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
        backButton.setVisibility(View.GONE);

        // closeLayout
        closeLayout = (CloseLayout) titleLayout.addFreeView(new CloseLayout(context), 65, 65, new int[]{FreeLayout.CENTER_VERTICAL});
        setMargin(closeLayout, ViewCaculate.getPadding(12.0f), 0, 0, 0);

        // A 20-tall spacer strip at the top of the content area, and the list container is
        // anchored below it.
        View tipsView = contentLayout.addFreeView(new View(context), FreeLayout.MATCH_PARENT, 20);
        tipsView.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));

        FreeLayout listContentLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), 600, FreeLayout.MATCH_PARENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, tipsView, new int[]{FreeLayout.BELOW});
        listView = (ListView) listContentLayout.addFreeView(new ListView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);
        // Divider height 0 removes the lines between rows, and the scrolling cache is turned off.
        listView.setScrollingCacheEnabled(false);
        listView.setDividerHeight(0);
    }
}
