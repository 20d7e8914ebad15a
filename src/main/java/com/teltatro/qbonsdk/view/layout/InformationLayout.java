/*
 * Builds the more screen on BaseLayout's frame. A close button takes the back button's place, and
 * addRow stacks four white rows in the grey content area, each BELOW the row returned by the call
 * before it. The rows and the close button are public fields for the owner to reach.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * The "more" screen: a close button in the title and one 90-high row per item (about, contact,
 * privacy list, tutorial), each with its text and an arrow.
 */
public class InformationLayout extends BaseLayout {

    /**
     * Field initializers run after BaseLayout's constructor returns, so this holds the menu
     * BaseLayout made rather than null.
     */
    public FreeLayout menuLayout = baseMenuLayout;
    public CloseLayout closeLayout;
    public FreeLayout aboutLayout, contactLayout, privateListLayout, tutorLayout;

    public InformationLayout(Context context) {
        super(context);

        // Hiding the back button frees its spot at the title's left edge, where the close button
        // goes.
        backButton.setVisibility(View.GONE);
        closeLayout = (CloseLayout) titleLayout.addFreeView(new CloseLayout(context), 65, 65, new int[]{FreeLayout.CENTER_VERTICAL});
        setMargin(closeLayout, ViewCaculate.getPadding(12), 0, 0, 0);
        titleText.setText(context.getString(R.string.qbon_title_account_info));
        contentLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_12));

        aboutLayout = addRow(context, null, R.string.qbon_accountinfo_about_solomo);
        contactLayout = addRow(context, aboutLayout, R.string.qbon_accountinfo_contact_qbon);
        privateListLayout = addRow(context, contactLayout, R.string.qbon_accountinfo_privatelist);
        tutorLayout = addRow(context, privateListLayout, R.string.qbon_accountinfo_tutor_text);
    }

    /**
     * Rows stack below the previous one with a 1-high gap showing the grey content background.
     */
    private FreeLayout addRow(Context context, View above, int textRid) {
        FreeLayout row;
        // The first row has no anchor, so it sits at the content's top, pushed down by its top
        // margin. Each later row hangs below the previous one.
        if (above == null) {
            row = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, 90);
            setMargin(row, 0, ViewCaculate.getPadding(10), 0, 0);
        } else {
            row = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, 90, above, new int[]{FreeLayout.BELOW});
            setMargin(row, 0, 1, 0, 0);
        }
        row.setBackgroundColor(Color.WHITE);
        // The 500-wide text leaves room on the right for the 23-wide arrow, which is aligned to
        // the row's right edge.
        FreeTextView text = (FreeTextView) row.addFreeView(new FreeTextView(context), 500, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_VERTICAL});
        setMargin(text, ViewCaculate.getPadding(16), 0, 0, 0);
        setFreeText(text, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.parseColor(Const.COLOR_GREY_14), context.getString(textRid));
        View arrow = row.addFreeView(new CustomImage(context, R.drawable.qbon_btn_listarrow), 23, 37, new int[]{FreeLayout.CENTER_VERTICAL, FreeLayout.ALIGN_PARENT_RIGHT});
        setMargin(arrow, 0, 0, ViewCaculate.getPadding(12), 0);
        return row;
    }
}
