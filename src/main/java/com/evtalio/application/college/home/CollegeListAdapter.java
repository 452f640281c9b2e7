/*
 * Binds course items to rows of the college_item layout, reusing each row's ViewHolder through the
 * view tag. A row's background drawable and divider depend on the list size, the row's position
 * and whether the adapter was built for the home page, so lone, first, middle and last rows look
 * different. Tapping a row does not navigate by itself; it sends a message with what 110 and the
 * course id to the handler given at construction, and that handler's owner decides what happens.
 */
package com.evtalio.application.college.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;

import java.util.List;

/**
 * 商学院-首页适配器
 */
public class CollegeListAdapter extends BaseAdapter {

    private List<CollegeListItem> items;

    private LayoutInflater inflater;

    /**
     * When true, the category tag is hidden and the section header is never shown; set it through
     * setIsListActivity before rows are bound.
     */
    private boolean isListActivity = false;

    /**
     * Fixed at construction; changes the background of a lone row and of the first row of a longer
     * list.
     */
    private boolean isFromHome = false;

    private Context context;

    /**
     * Receives every click message built in MyClick, so it must not be null if rows can be tapped.
     */
    private Handler mHandler;


    public CollegeListAdapter(List<CollegeListItem> items, Context context, Handler mHandler, boolean isFromHome) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.mHandler = mHandler;
        this.context = context;
        this.isFromHome = isFromHome;
    }

    public void setIsListActivity(boolean isListActivity) {
        this.isListActivity = isListActivity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CollegeListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.college_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CollegeListItem item = getItem(position);

        // A lone row gets no divider, using bg_ll_normal outside the home page and
        // bg_ll_bottom_normal on it.
        if (items.size() == 1) {
            if (!isFromHome) {
                viewHolder.rl_college_item.setBackgroundResource(R.drawable.bg_ll_normal);
            } else {
                viewHolder.rl_college_item.setBackgroundResource(R.drawable.bg_ll_bottom_normal);
            }
            viewHolder.vDevider.setVisibility(View.GONE);
        } else if (position == items.size() -1) {
            viewHolder.rl_college_item.setBackgroundResource(R.drawable.bg_ll_bottom);
            viewHolder.vDevider.setVisibility(View.GONE);
        } else {
            // Any other row shows its divider, and only position 0 outside the home page takes the
            // top background; on the home page, position 0 of 3 items uses the middle one.
            viewHolder.vDevider.setVisibility(View.VISIBLE);
            if (!isFromHome && position == 0)
                viewHolder.rl_college_item.setBackgroundResource(R.drawable.bg_ll_top_normal);
            else
                viewHolder.rl_college_item.setBackgroundResource(R.drawable.bg_ll_middle_normal);
        }
        // The cast assumes the tag's background is a GradientDrawable; mutate() gives this view
        // its own drawable state, so recoloring one tag does not recolor other views that share
        // the same background resource. class_color must be a string Color.parseColor accepts,
        // such as #RRGGBB, or it throws IllegalArgumentException.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.tvCate.getBackground().mutate();
        myGrad.setColor(Color.parseColor(item.class_color));
        viewHolder.tvCate.setBackgroundDrawable(myGrad);

        viewHolder.tvCate.setText(item.class_type_name);
        viewHolder.sdvCollegeImage.setImageURI(Uri.parse(item.class_img));
        viewHolder.tvTittle.setText(item.class_name);
        viewHolder.tvContent.setText(item.class_info);

        // A fresh listener on each bind ties the click to this row's current item, since a
        // recycled row would otherwise carry the id of the item it showed before; a null class_id
        // becomes the text null.
        convertView.setOnClickListener(new MyClick(item.class_id+""));

        if(isListActivity) viewHolder.tvCate.setVisibility(View.GONE);
        // The header appears only above the first row and only outside list mode; the explicit
        // GONE branch matters because a recycled row may have shown it.
        if(position == 0 && !isListActivity){
            viewHolder.llTitle.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llTitle.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, injected once by ButterKnife when the row is first inflated.
     */
    class ViewHolder {

        @InjectView(R.id.sdv_college_image)
        SimpleDraweeView sdvCollegeImage;

        @InjectView(R.id.tv_cate)
        TextView tvCate;

        @InjectView(R.id.rl_college_item)
        RelativeLayout rl_college_item;

        @InjectView(R.id.tv_tittle)
        TextView tvTittle;

        @InjectView(R.id.tv_content)
        TextView tvContent;

        @InjectView(R.id.v_devider)
        View vDevider;

        @InjectView(R.id.ll_title)
        LinearLayout llTitle;

        public ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    class MyClick implements View.OnClickListener{

        String classId;

        public MyClick(String classId){
            this.classId = classId;
        }

        @Override
        public void onClick(View v) {
            // what 110 marks a course tap, and obj carries the course id as a String for the
            // handler to read.
            Message message = new Message();
            message.what = 110;
            message.obj = classId;
            mHandler.sendMessage(message);
        }
    }
}
