/*
 * Builds the first tutorial page in one full-screen FreeLayout. A title image, a step picture and
 * the description stack from the top, each BELOW the last, and a row of three dots sits at the
 * bottom centre.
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

/**
 * First tutorial page: title image, step picture, description and the three-dot indicator with
 * the first dot on.
 */
public class QbonDesLayout1 extends FreeLayout {

    public QbonDesLayout1(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundDrawable(ViewUtil.getRGB565Drawable(context, R.drawable.qbon_tutorial_bg));

        // These are plain views with background resources, so each picture is stretched to its
        // box: 481 by 160 for the title and 344 by 272 for the step picture.
        View title = addFreeView(new View(context), 481, 160, new int[]{CENTER_HORIZONTAL});
        setMargin(title, 0, ViewCaculate.getPadding(63), 0, 0);
        title.setBackgroundResource(R.drawable.qbon_alley_img_title);

        View image = addFreeView(new View(context), 344, 272, new int[]{CENTER_HORIZONTAL}, title, new int[]{BELOW});
        setMargin(image, 0, ViewCaculate.getPadding(25), 0, 0);
        image.setBackgroundResource(R.drawable.qbon_alley_img_step1);

        FreeTextView desText = (FreeTextView) addFreeView(new FreeTextView(context), 480, FreeLayout.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, image, new int[]{BELOW});
        setMargin(desText, 0, ViewCaculate.getPadding(34), 0, 0);
        setFreeText(desText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.WHITE, context.getString(R.string.qbon_totur_des_text1));

        // The dot row wraps its three 16-unit dots and two gaps, so centring the row horizontally
        // centres the dots. It is aligned to the bottom, independent of the stack above.
        FreeLayout slideLayout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL});
        setMargin(slideLayout, 0, 0, 0, ViewCaculate.getPadding(30));

        // The first dot has no rule and sits at the row's left, and the others chain RIGHT_OF it
        // with a left margin as the gap. Only this dot uses the on drawable, which marks page one.
        View slide1 = slideLayout.addFreeView(new View(context), 16, 16);
        slide1.setBackgroundResource(R.drawable.qbon_tutorial_img_slide_on);

        View slide2 = slideLayout.addFreeView(new View(context), 16, 16, slide1, new int[]{RIGHT_OF});
        slide2.setBackgroundResource(R.drawable.qbon_tutorial_img_slide);
        setMargin(slide2, ViewCaculate.getPadding(8), 0, 0, 0);

        View slide3 = slideLayout.addFreeView(new View(context), 16, 16, slide2, new int[]{RIGHT_OF});
        slide3.setBackgroundResource(R.drawable.qbon_tutorial_img_slide);
        setMargin(slide3, ViewCaculate.getPadding(8), 0, 0, 0);
    }
}
