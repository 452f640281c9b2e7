/*
 * Feeds a ListView with one row per order. getView reuses rows through a ViewHolder kept in the
 * view tag, fills the texts, formats the amount, and picks the status colour and icons. While
 * drawing, any status 0, 3 or 7 sets hasNopay, which setData clears, so getHasNopay reports only
 * rows drawn since the last setData. The activity reads that flag in finish.
 */
package com.evtalio.application.client.assetdetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssetDetailAdapter extends BaseAdapter{
    private Activity context;
    /**
     * Starts empty so getCount is 0 before any data arrives.
     */
    private List<OrderListBean> listBeans = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean hasNopay=false;

    public AssetDetailAdapter(Activity context, AssetsDetail assetDetail) {
        this.context =context;
        inflater = LayoutInflater.from(context);
        // Keeps the given list only when it has entries. The list is held, not copied, so later
        // changes to it show here.
        if(assetDetail !=null && assetDetail.order_list !=null && assetDetail.order_list.size()>0){
            listBeans = assetDetail.order_list;
        }
    }

    public boolean getHasNopay()
    {
        return hasNopay;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return listBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    public void setData(List<OrderListBean> order_list) {
        hasNopay =false;
        this.listBeans = order_list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once; a recycled row gets its holder back from the tag.
        if(view == null){
            view = inflater.inflate(R.layout.item_asset_detail,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderListBean orderListBean = listBeans.get(i);

        viewHolder.tvOrderId.setText(orderListBean.order_id);
        viewHolder.tvOrderNo.setText(orderListBean.order_no);

        // Same units as the activity total: 15000 gives 15000/10000f = 1.5 before formatting, then
        // 万元 is appended.
        if(orderListBean.invest_money>=10000){
            viewHolder.tvMoney.setText(Utils.decimalFormat.format(orderListBean.invest_money/10000f)+"万元");
        }else{
            viewHolder.tvMoney.setText(Utils.decimalFormat.format(orderListBean.invest_money)+"元");
        }
        //0未支付  1已支付
        if(AssertDetailActivity.STATUS_NOT_PAY.equals(orderListBean.status) || AssertDetailActivity.STATUS_APPOINTMENT.equals(orderListBean.status)){
            hasNopay =true;
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_F6620D));
            viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
            viewHolder.ivPayStatus.setImageResource(R.drawable.iv_not_pay);
            viewHolder.ivHasPay.setVisibility(View.VISIBLE);
            viewHolder.ivHasPay.setImageResource(R.drawable.arrow_right);
        }else if(AssertDetailActivity.STATUS_HAS_PAY.equals(orderListBean.status)){
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.ivPayStatus.setVisibility(View.GONE);
            viewHolder.ivHasPay.setVisibility(View.VISIBLE);
            viewHolder.ivHasPay.setImageResource(R.drawable.iv_has_pay);
        }else if("7".equals(orderListBean.status)){//部分支付
            hasNopay =true;
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_cf382c));
            viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
            viewHolder.ivPayStatus.setImageResource(R.drawable.iv_part_pay);
            viewHolder.ivHasPay.setVisibility(View.VISIBLE);
            viewHolder.ivHasPay.setImageResource(R.drawable.arrow_right);
        }else{
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.ivPayStatus.setVisibility(View.GONE);
            viewHolder.ivHasPay.setVisibility(View.GONE);
        }
        viewHolder.tvOrderStatus.setText(orderListBean.status_str);
        if("offline".equals(orderListBean.payment)){
            viewHolder.tvPayStyle.setText("线下支付");
        }else if("lianlian".equals(orderListBean.payment)){
            viewHolder.tvPayStyle.setText("mpos");
        }
        viewHolder.tvPayTime.setText(orderListBean.buy_time);
        return view;
    }


    /**
     * Holds the views of one row so recycled rows skip the id lookups.
     */
    static class ViewHolder{
        @InjectView(R.id.tv_order_id)
        TextView tvOrderId;
        @InjectView(R.id.tv_order_no)
        TextView tvOrderNo;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @InjectView(R.id.tv_pay_style)
        TextView tvPayStyle;
        @InjectView(R.id.tv_pay_time)
        TextView tvPayTime;
        @InjectView(R.id.iv_has_pay)
        ImageView ivHasPay;
        @InjectView(R.id.iv_pay_status)
        ImageView ivPayStatus;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
