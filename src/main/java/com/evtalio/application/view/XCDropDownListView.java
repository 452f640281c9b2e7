package com.evtalio.application.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drop-down box: a tap opens the item list below it, and a picked item is shown in the box.
 * getItemSelectPosition() is -1 until an item is picked.
 */
public class XCDropDownListView extends LinearLayout {
    private final TextView textView;
    private ArrayList<String> items = new ArrayList<>();
    private int selectPosition = -1;
    private PopupWindow popupWindow;

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(0xFF333333);
        textView.setHintTextColor(0xFF999999);
        textView.setHint("请选择");
        textView.setSingleLine();
        textView.setPadding(pad, pad, pad, pad);
        addView(textView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView arrowView = new TextView(context);
        arrowView.setText("\u25BC");
        arrowView.setTextColor(0xFF999999);
        arrowView.setPadding(pad, 0, pad, 0);
        addView(arrowView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopup();
                }
            }
        });
    }

    public void setItemsData(ArrayList<String> items) {
        this.items = items;
        selectPosition = -1;
        textView.setText("");
    }

    public int getItemSelectPosition() {
        return selectPosition;
    }

    private void showPopup() {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(0xFF333333);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                textView.setText(items.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }
}
