/*
 * Shows a product's table rows as a list of title and value pairs with alternating row
 * backgrounds. The rows come from the list given to the constructor, which is also kept in the
 * arguments under "table_info". onCreateView inflates the layout, lets ButterKnife fill listView,
 * takes the rows from the arguments when there are any, then attaches MyTableAdapter. The adapter
 * reads tableInfos on every call and binds each row through a ViewHolder kept in the row view's
 * tag.
 */
package com.evtalio.application.product.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.view.swipe.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>包   名： com.evtalio.application.product.info </p>
 * 用   途： 标信息
 */

public class ProductBaseInfoFragment extends BaseFragment{

    @InjectView(R.id.lv)
    SwipeMenuListView listView;
    /**
     * onCreateView replaces this with the list held in the arguments whenever arguments exist.
     */
    private List<TableInfo> tableInfos = new ArrayList<>();

    /**
     * Leaves tableInfos as the empty list, so the table shows no rows, unless arguments hold one.
     */
    public ProductBaseInfoFragment() {
    }

    /**
     * Keeps the caller's list itself, not a copy. The adapter reads it on every call, and getView
     * also rewrites values inside it. The arguments keep it for a fragment the system rebuilds.
     */
    public ProductBaseInfoFragment(List<TableInfo> tableInfos) {
        this.tableInfos = tableInfos;
        Bundle args = new Bundle();
        args.putSerializable("table_info", (Serializable) tableInfos);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pro_base_info, container, false);
        // Has to run before listView is used below, since it is what fills that field.
        ButterKnife.inject(this,view);
        // The arguments take priority over the field, so a fragment rebuilt through the empty
        // constructor still gets its rows.
        if (getArguments() != null) {
            tableInfos = (List<TableInfo>) getArguments().getSerializable("table_info");
        }

        // Set last, after tableInfos is settled, because the adapter keeps no list of its own.
        listView.setAdapter(new MyTableAdapter());

        return view;
    }

    class MyTableAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tableInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return getTableInfo(position);
        }

        public TableInfo getTableInfo(int position) {
            return tableInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated once and its holder stored as the tag. A recycled view
            // takes its holder back from the tag, so its views are not looked up again.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_pro_base_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TableInfo tableInfo = getTableInfo(position);
            // Rows 0 and 2 get R.color.color_ffffff and row 1 gets R.color.fragment_bg. The color
            // is set on every bind because a recycled view keeps the previous row's background.
            if(position % 2 == 0) {
                holder.ll_item.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            }else {
                holder.ll_item.setBackgroundColor(getResources().getColor(R.color.fragment_bg));
            }
            holder.tvTitle.setText(tableInfo.title + ":");
            // Turns each literal backslash-r backslash-n text into a real line break, so "a\r\nb"
            // shows on two lines. The result is written back into the TableInfo, which leaves
            // nothing to replace on later binds. Null and empty values are skipped.
            if(!TextUtils.isEmpty(tableInfo.value)) {
                tableInfo.value = tableInfo.value.replace("\\r\\n","\r\n");
            }
            holder.tvValue.setText(tableInfo.value);
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.title)
            TextView tvTitle;
            @InjectView(R.id.value)
            TextView tvValue;
            @InjectView(R.id.ll_item_pro_base_info)
            LinearLayout ll_item;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
