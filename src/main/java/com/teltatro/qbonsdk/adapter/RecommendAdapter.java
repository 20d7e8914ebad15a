/*
 * Shows keyword strings as RecommendItem rows. The click listener is attached once when a row is
 * built and reads the keyword from the row's tag, which every fill rewrites, so a recycled row
 * reports the keyword it shows now.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.teltatro.qbonsdk.view.item.RecommendItem;

import java.util.ArrayList;

/**
 * Keyword rows of the search popup; a tap hands the row's keyword to the listener.
 */
public class RecommendAdapter extends ObjectAdapter<String> {

    /**
     * Must be set through setAdapterListener before any row is tapped, since the click handler
     * calls it directly.
     */
    ObjectAdapterListener listener;

    public RecommendAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public View createRowView(int position, String object) {
        RecommendItem view = new RecommendItem(context);
        // AbsListView parameters make each row span the list's width and wrap its text height.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v.getTag());
            }
        });
        return view;
    }

    @Override
    public void fillRowView(int position, View v, String object) {
        RecommendItem view = (RecommendItem) v;
        view.recommendText.setText(object);
        // The tag is what the click handler passes on.
        view.setTag(object);
    }

    public void setAdapterListener(ObjectAdapterListener l) {
        listener = l;
    }
}
