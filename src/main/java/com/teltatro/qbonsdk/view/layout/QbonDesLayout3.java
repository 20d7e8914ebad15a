/*
 * Builds one full-screen tutorial page. It has a background image, a step icon with a caption to
 * its right, a centred title image with a button-styled text below it, and three dots pinned to
 * the bottom. Every view is created and placed in the constructor through addFreeView, and some
 * views are positioned relative to others. Each anchor view must therefore already exist when a
 * view that refers to it is added, so the order of the additions matters.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.FreeTextView;

public class QbonDesLayout3 extends FreeLayout {
    public FreeTextView desText;

    public QbonDesLayout3(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundDrawable(ViewUtil.getRGB565Drawable(context, R.drawable.qbon_tutorial_bg));

        // Width and height are passed as raw numbers, while margins and text sizes go through
        // ViewCaculate, so spacing scales the same way on every screen.
        View icon = this.addFreeView(new View(context), 136, 74);
        setMargin(icon, 0, ViewCaculate.getPadding(24.0f), 0, 0);
        icon.setBackgroundResource(R.drawable.qbon_alley_img_step3);

        // The caption follows the icon: its top edge is aligned to the icon's top and it sits to
        // the icon's right.
        FreeTextView freeTextView = (FreeTextView) this.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, icon, new int[]{FreeLayout.ALIGN_TOP, FreeLayout.RIGHT_OF});
        setFreeText(freeTextView, Gravity.LEFT, ViewCaculate.getTextSize(14), Color.WHITE, context.getString(R.string.qbon_totur_des_text3));
        setMargin(freeTextView, 0, ViewCaculate.getPadding(28.0f), 0, 0);

        // The title image is centred horizontally and pushed down by a top margin rather than
        // anchored to the icon or caption, so it does not move when the caption changes.
        View step = this.addFreeView(new View(context), 481, 160, new int[]{FreeLayout.CENTER_HORIZONTAL});
        setMargin(step, 0,  ViewCaculate.getPadding(200.0f), 0, 0);
        step.setBackgroundResource(R.drawable.qbon_alley_img_title);


        // desText sits below the title image and is the only view here exposed to callers.
        desText = (FreeTextView) this.addFreeView(new FreeTextView(context), 460, 90, new int[]{FreeLayout.CENTER_HORIZONTAL}, step, new int[]{FreeLayout.BELOW});
        desText.setBackgroundResource(R.drawable.qbon_tutorial_btn);
        setMargin(desText, 0, ViewCaculate.getPadding(32.0f), 0, 0);
        setFreeText(desText, Gravity.CENTER, ViewCaculate.getTextSize(20),Color.BLACK, context.getString(R.string.qbon_totur_des_text4));

        // The dot row wraps its content, so its width is three 16-wide dots plus two 8-unit left
        // margins, centred above a 30-unit bottom margin.
        final FreeLayout indicator = (FreeLayout) this.addFreeView(new FreeLayout(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM, FreeLayout.CENTER_HORIZONTAL});
        setMargin(indicator, 0, 0, 0, ViewCaculate.getPadding(30.0f));

        View indicator1 = indicator.addFreeView(new View(context), 16, 16);
        indicator1.setBackgroundResource(R.drawable.qbon_tutorial_img_slide);

        View indicator2 = indicator.addFreeView(new View(context), 16, 16, indicator1, new int[]{FreeLayout.RIGHT_OF});
        indicator2.setBackgroundResource(R.drawable.qbon_tutorial_img_slide);
        setMargin(indicator2, ViewCaculate.getPadding(8.0f), 0, 0,0);

        // Only the third dot uses a different drawable from the first two, so this page marks the
        // third position in the row of dots.
        View indicator3 = indicator.addFreeView(new View(context), 16, 16, indicator2, new int[]{FreeLayout.RIGHT_OF});
        indicator3.setBackgroundResource(R.drawable.qbon_tutorial_img_slide_on);
        setMargin(indicator3, ViewCaculate.getPadding(8.0f), 0, 0, 0);
    }
}
