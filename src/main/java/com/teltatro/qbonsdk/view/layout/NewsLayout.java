/*
 * Builds a screen that hides the base back button, puts a close control at the left of the title
 * bar, sets the title to the about string and fills the content area with a web view.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomWebview;

public class NewsLayout extends BaseLayout {

    public CustomWebview webView;
    public FreeLayout menuLayout;
    public CloseLayout closeLayout;

    public NewsLayout(Context context) {
        super(context);

        backButton.setVisibility(View.GONE);

        closeLayout = (CloseLayout) titleLayout.addFreeView(new CloseLayout(context), 65, 65, new int[]{RelativeLayout.CENTER_VERTICAL});
        // 36 / 3 is integer division and gives 12, the same left margin that is passed directly
        // elsewhere.
        setMargin(closeLayout, ViewCaculate.getPadding(36 / 3), 0, 0, 0);

        menuLayout = baseMenuLayout;

        titleText.setText(context.getString(R.string.qbon_title_about_qbon));

        webView = (CustomWebview) contentLayout.addFreeView(new CustomWebview(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);

    }

}
