/*
 * Backs an Android list with a List of T by leaving row building to subclasses: getView reuses the
 * recycled row the list hands back, or asks createRowView for a new one, then always has
 * fillRowView bind it to the position's object.
 */
package com.teltatro.qbonsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a List of T: a row view is created once (createRowView) and filled for each
 * position it shows (fillRowView). Rows carry their object as tag, which row taps hand to the
 * listener.
 */
public abstract class ObjectAdapter<T> extends BaseAdapter {

    public interface ObjectAdapterListener {
        void onItemClick(Object object);
    }

    protected Context context;
    protected List<T> list;

    public ObjectAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract View createRowView(int position, T object);

    public abstract void fillRowView(int position, View v, T object);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a different object once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T object = getItem(position);
        View view = convertView == null ? createRowView(position, object) : convertView;
        // Filling runs on new and recycled rows alike, so fillRowView must set everything an
        // earlier position may have left on the view.
        fillRowView(position, view, object);
        return view;
    }

    public List<T> getList() {
        return list;
    }

    /** Shows list from now on (the adapter keeps the given list itself). */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
