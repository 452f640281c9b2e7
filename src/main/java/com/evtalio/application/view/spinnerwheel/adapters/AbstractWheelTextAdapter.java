package com.evtalio.application.view.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Item views of a wheel, inflated from itemResource; the text from getItemText goes into the
 * view itemTextResource names, or into the item itself when it is a TextView and the id is 0.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResource != 0 ? inflater.inflate(itemResource, parent, false) : new TextView(context);
        }
        TextView textView = null;
        if (itemTextResource != 0) {
            textView = (TextView) convertView.findViewById(itemTextResource);
        } else if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        }
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }
}
