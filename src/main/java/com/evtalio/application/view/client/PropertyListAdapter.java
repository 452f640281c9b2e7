/*
 * Fills a ListView with Property rows showing product and sale names, subscription time, an amount
 * with its unit, and a status badge. getView reuses rows through a ViewHolder stored in the view
 * tag and sets every widget on each call, so nothing from a previous row stays on a reused one.
 */
package com.evtalio.application.view.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.client.asset.Property;
import com.evtalio.application.utils.Utils;

import java.util.List;

public class PropertyListAdapter extends BaseAdapter {
    private List<Property> list;
    private Context context;
    private LayoutInflater inflater;

    public PropertyListAdapter(Context context, List<Property> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With no recycled view, inflate the row and keep its ViewHolder in the tag for reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.property_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Property property = list.get(position);
        viewHolder.productName.setText(property.product_name);
        viewHolder.saleName.setText(property.sale_name);
        viewHolder.fundBuyTimes.setText(property.subscribe_time);
        // Amounts of 10000 or more are shown in units of ten thousand with 万元; e.g. 25000 becomes
        // 2.5 before Utils.a_12 formats it, while 9999 is formatted as is with 元.
        if (property.subscribe_money >= 10000) {
            viewHolder.fundBuyMoney.setText(Utils.a_12.format(property.subscribe_money / 10000f));
            viewHolder.fundBuyMoneyUnit.setText("万元");
        }else {
            viewHolder.fundBuyMoney.setText(Utils.a_12.format(property.subscribe_money));
            viewHolder.fundBuyMoneyUnit.setText("元");
        }
        // Personal properties (type 1) show the personal badge whatever their status. Other types
        // show a badge only for status 0 or 3 (unpaid) or 7 (partly paid) and hide it otherwise.
        if (property.type == 1) {// 1 是个人
            viewHolder.ivPayStatus.setImageResource(R.drawable.iv_property_status_personal);
            viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
        } else {
            if ("0".equals(property.status) || "3".equals(property.status)) {//未支付
                viewHolder.ivPayStatus.setImageResource(R.drawable.iv_not_pay);
                viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
            } else if ("7".equals(property.status)) {//部分支付
                viewHolder.ivPayStatus.setImageResource(R.drawable.iv_part_pay);
                viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPayStatus.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Row widgets, bound by id once when the row is inflated.
     */
    static class ViewHolder {
        @InjectView(R.id.product_name)
        TextView productName;
        @InjectView(R.id.sale_name)
        TextView saleName;
        @InjectView(R.id.fund_buy_times)
        TextView fundBuyTimes;
        @InjectView(R.id.fund_buy_money)
        TextView fundBuyMoney;
        @InjectView(R.id.fund_buy_money_unit)
        TextView fundBuyMoneyUnit;
        @InjectView(R.id.iv_pay_status)
        ImageView ivPayStatus;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
