/*
 * Builds item views for the home page's category menu from CollegeMenuBean entries. It follows the
 * adapter style without extending any Android adapter, so its caller must loop over getCount and
 * call getView itself. Each view shows an icon and a name and is sized to a quarter of the screen
 * width.
 */
package com.evtalio.application.college.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.utils.Display;

import java.util.List;

public class HorizontalScrollViewAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CollegeMenuBean> menuItems;

    public HorizontalScrollViewAdapter(Context context, List<CollegeMenuBean> menuItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    public int getCount() {
        return menuItems.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with false lets inflation read its layout params without
            // attaching the view; those params are replaced below.
            convertView = inflater.inflate(R.layout.item_academy_recycler, parent, false);
            viewHolder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_recycler);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_item_recycler);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null or empty url skips the image load, so a reused view keeps whatever image it
        // showed before.
        if (!TextUtils.isEmpty(menuItems.get(position).class_img)) {
            viewHolder.iconView.setImageURI(Uri.parse(menuItems.get(position).class_img));
        }
        viewHolder.nameText.setText(menuItems.get(position).class_name);
        // Integer division sets the width: if Display.getWidth() returns 1080, each item is 270
        // wide, and 1082 also gives 270; the height wraps content.
        convertView.setLayoutParams(new RelativeLayout.LayoutParams(Display.getWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView iconView;
        TextView nameText;

        private ViewHolder() {}
    }
}
