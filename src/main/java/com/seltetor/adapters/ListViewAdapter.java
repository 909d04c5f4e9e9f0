/*
 * Backs a ListView with a list of items that setItems replaces in one step. The count, item and id
 * are all read from that list, and the id is simply the row position.
 */
package com.seltetor.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items, each shown by the subclass's getView.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items = new ArrayList<>();

    public ListViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy of it.
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
