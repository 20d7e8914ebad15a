/*
 * Builds a page whose title bar shows a close control on the left and a centred logo in place of
 * the inherited back button and title text. Its content area is filled by a WebView, and that view
 * and the menu are exposed as public fields so callers can load content and attach handlers.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;

public class QbonInVaildLayout extends BaseLayout {

    public CloseLayout closeLayout;
    public FreeLayout menuLayout;
    public WebView webView;

    public QbonInVaildLayout(Context context) {
        super(context);

        // The back button is hidden and the close control takes its left-hand slot, with a 12-unit
        // left margin.
        backButton.setVisibility(View.GONE);

        // closeLayout
        closeLayout = (CloseLayout) titleLayout.addFreeView(new CloseLayout(context), 65, 65, new int[]{FreeLayout.CENTER_VERTICAL});
        setMargin(closeLayout, ViewCaculate.getPadding(12.0f), 0, 0, 0);

        // logoImage
        ImageView logoImage = (ImageView) titleLayout.addFreeView(new ImageView(context), 164, 50, new int[]{FreeLayout.CENTER_IN_PARENT});
        logoImage.setBackgroundResource(R.drawable.qbon_img_logo);

        // menuLayout is just a second reference to the inherited menu, not a new view.
        menuLayout = baseMenuLayout;
        titleText.setVisibility(View.GONE);

        // The WebView fills the whole content area and runs JavaScript. Overview mode together
        // with a wide viewport makes pages zoom out to fit their width on screen.
        webView = (WebView) contentLayout.addFreeView(new WebView(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
}
