package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * Base for list adapters over a list the caller owns; subclasses build each row in getItemView.
 */
public abstract class BaseListAdapter<T>extends BaseAdapter {

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;


    /**
     * Keeps the caller's list by reference, so outside edits show after notifyDataSetChanged;
     * addAll and clear need a non-null, mutable list.
     */
    public BaseListAdapter(Context cxt, List<T> items) {
        context = cxt;
        this.items = items;
        inflater = LayoutInflater.from(cxt);
    }

    public void addAll(Collection<? extends T> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
