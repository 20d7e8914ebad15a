/*
 * Lays out TradeListData rows as a grid of up to three cells (left, mid and right), each showing
 * one entry's image and forwarding that entry to the listener when tapped. createRowView wires the
 * cells and hides the outer left and right edge views. fillRowView resets line and cell
 * visibility, then hides top lines on the first row, bottom lines on the last row, and cells
 * beyond the entry count. Images load only after setImageLoader supplies an initialised loader;
 * until then cells show the shared background drawable.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.TradeListData;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.view.item.TradeMarkListItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class TradeMarkAdapter extends ObjectAdapter<TradeListData> {

    ImageLoader imageLoader;
    ObjectAdapterListener listener;
    SolomoSelf solomoSelf;
    private Drawable listDrawable;

    public TradeMarkAdapter(Context context, List<TradeListData> list) {
        super(context, list);
        // Integer.decode gives 16777215, that is 0x00FFFFFF, whose alpha byte is zero, so the
        // ColorDrawable is fully transparent white.
        int bgColor = Integer.decode("0xffffff");
        listDrawable = new ColorDrawable(bgColor);
        solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
    }

    /**
     * Returns a fresh listener for each cell; each listener reads the tag of its own cell, which
     * fillRowView sets to that cell's entry.
     */
    private View.OnClickListener getListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(v.getTag());
            }
        };
    }

    private void showImage(String url, final ImageView v) {
        if (imageLoader != null && imageLoader.isInited()) {
            imageLoader.displayImage(url, v);
        }
    }

    @Override
    public View createRowView(int position, TradeListData object) {
        TradeMarkListItem view = new TradeMarkListItem(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.rightTrade.setOnClickListener(getListener());
        view.midTrade.setOnClickListener(getListener());
        view.leftTrade.setOnClickListener(getListener());

        view.leftTrade.leftView.setVisibility(View.GONE);
        view.rightTrade.righeView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void fillRowView(int position, View v, TradeListData object) {
        TradeMarkListItem view = (TradeMarkListItem) v;
        // 위아래 라인 표시를 위해서
        view.leftTrade.bottomView.setVisibility(View.VISIBLE);
        view.midTrade.bottomView.setVisibility(View.VISIBLE);
        view.rightTrade.bottomView.setVisibility(View.VISIBLE);

        view.leftTrade.topView.setVisibility(View.VISIBLE);
        view.midTrade.topView.setVisibility(View.VISIBLE);
        view.rightTrade.topView.setVisibility(View.VISIBLE);

        // Because this is an else-if, in a one-row list position 0 is also the last row, but only
        // the top lines are hidden.
        if (position == 0) {
            view.leftTrade.topView.setVisibility(View.GONE);
            view.midTrade.topView.setVisibility(View.GONE);
            view.rightTrade.topView.setVisibility(View.GONE);
        } else if (position == list.size() - 1) {
            view.leftTrade.bottomView.setVisibility(View.GONE);
            view.midTrade.bottomView.setVisibility(View.GONE);
            view.rightTrade.bottomView.setVisibility(View.GONE);
        }
        // The placeholder is set before showImage, so a cell shows the background until its image
        // arrives.
        view.leftTrade.markIcon.setImageDrawable(listDrawable);
        view.midTrade.markIcon.setImageDrawable(listDrawable);
        view.rightTrade.markIcon.setImageDrawable(listDrawable);

        // 항목 개수에 따라 보이는 칸을 정한다.
        view.rightTrade.setVisibility(View.VISIBLE);
        view.midTrade.setVisibility(View.VISIBLE);
        view.leftTrade.setVisibility(View.VISIBLE);

        // Cells fill from the left: two entries show left and mid and hide right.
        if (object.size() == 1) {
            view.rightTrade.setVisibility(View.GONE);
            view.midTrade.setVisibility(View.GONE);
        } else if (object.size() == 2) {
            view.rightTrade.setVisibility(View.GONE);
        }
        // The cases fall through: size 3 fills right, then mid, then left, while size 2 starts at
        // mid. Sizes outside 1 to 3 fill no cell and set no tag.
        switch (object.size()) {
            case 3:
                solomoSelf.offerImpression(object.get(2).getB());
                showImage(object.get(2).getOriImage(), view.rightTrade.markIcon);
                view.rightTrade.setTag(object.get(2));
            case 2:
                solomoSelf.offerImpression(object.get(1).getB());
                showImage(object.get(1).getOriImage(), view.midTrade.markIcon);
                view.midTrade.setTag(object.get(1));
            case 1:
                solomoSelf.offerImpression(object.get(0).getB());
                showImage(object.get(0).getOriImage(), view.leftTrade.markIcon);
                view.leftTrade.setTag(object.get(0));
            default:
                break;
        }
    }

    public List<Drawable> getListDrawable() {
        return Arrays.asList(listDrawable);
    }

    public void setAdapterListener(ObjectAdapterListener l) {
        listener = l;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
