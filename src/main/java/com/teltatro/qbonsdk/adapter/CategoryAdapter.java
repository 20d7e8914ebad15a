/*
 * Binds a list of Category objects to CategoryItem rows. createRowView builds a full-width row
 * whose click forwards the row's tag to the listener. fillRowView writes the name, stores the
 * Category as that tag, hides the divider on the final row and colors the name by the check flag.
 * setAdapterListener must be called before the first tap, because the click handler reads the
 * listener field.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.Category;
import com.teltatro.qbonsdk.view.item.CategoryItem;

import java.util.List;

public class CategoryAdapter extends ObjectAdapter<Category> {

    ObjectAdapterListener listener;
    Model model;

    public CategoryAdapter(Context context, List<Category> list) {
        super(context, list);
    }

    @Override
    public View createRowView(int position, Category object) {
        final CategoryItem view = new CategoryItem(context);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is whatever fillRowView last set, so this hands over the Category the
                // row currently shows.
                listener.onItemClick(v.getTag());
            }
        });
        return view;
    }

    @Override
    public void fillRowView(int position, View v, Category object) {
        CategoryItem view = (CategoryItem) v;
        view.categoryNameText.setText(object.getName());
        // The tag carries the Category, which a tap hands to the listener.
        view.setTag(object);
        // 마지막줄은 밑줄을 그리지 않는다.
        int lastPosition = list.size() - 1;
        if (position == lastPosition) {
            view.divideView.setVisibility(View.GONE);
        } else {
            view.divideView.setVisibility(View.VISIBLE);
        }
        // 체크인경우 글씨는 오랜지색, 아니면 회색
        if (object.getCheck()) {
            view.categoryNameText.setTextColor(Color.parseColor(Const.COLOR_ORANGE));
        } else {
            view.categoryNameText.setTextColor(Color.parseColor(Const.COLOR_GRAY_16));
        }
    }

    public void setAdapterListener(ObjectAdapterListener l) {
        listener = l;
    }

}
