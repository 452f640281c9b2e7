/*
 * Fills a ListView with Customer rows showing name, phone, an avatar and, when initType is set, a
 * letter header. getView reuses recycled rows through a ViewHolder kept in the view tag. A row
 * shows the header only when getPositionForSection says it is the first row of the section that
 * getSectionForPosition gives it. updateListView swaps the list and redraws.
 */
package com.evtalio.application.view.client;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.list.Customer;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter implements SectionIndexer {
    private List<Customer> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When false, the letter header is hidden on every row.
     */
    private boolean initType;
    private Drawable dMale, dFemale, defaultAvatar;

    @SuppressWarnings("deprecation")
    public CustomerListAdapter(Context mContext, List<Customer> list, boolean initType) {
        this.list = list;
        this.context = mContext;
        this.initType = initType;
        inflater = LayoutInflater.from(mContext);
        dMale = BaseApplication.getInstance().getResources().getDrawable(R.drawable.iv_client_male);
        dFemale = BaseApplication.getInstance().getResources().getDrawable(R.drawable.iv_client_female);
        defaultAvatar = BaseApplication.getInstance().getResources().getDrawable(R.drawable.iv_user_avatar);
    }


    /**
     * Stores the new list reference, then calls notifyDataSetChanged so the ListView queries
     * getCount and getView again.
     */
    public void updateListView(List<Customer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled view, inflate a row and keep its ViewHolder in the tag so that reuse
        // skips the id lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.customer_item_layout, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Customer mContent = list.get(position);
        if (initType) {  //  需要初始化字母索引部分
            int section = getSectionForPosition(position);
            // Example: with sortLetters A, A, B, rows 0 and 2 show the header and row 1 hides it.
            // The header is hidden explicitly because a recycled row may still show it.
            if (position == getPositionForSection(section)) {
                viewHolder.item_suspend.setVisibility(View.VISIBLE);
                viewHolder.item_suspend.setText(mContent.sortLetter);
            } else {
                viewHolder.item_suspend.setVisibility(View.GONE);
            }
        } else {
            viewHolder.item_suspend.setVisibility(View.GONE);
        }

        if (list.size() == 0) {
            viewHolder.item_suspend.setVisibility(View.GONE);
        }
        viewHolder.item_name.setText(mContent.c_user_name);
        viewHolder.item_phone.setText(mContent.c_mobile);
        // A non-empty head_icon is loaded as a URI; otherwise sex is matched against the localized
        // male and female strings, and any other value, null included, gets the default avatar.
        if (!TextUtils.isEmpty(mContent.head_icon))
            viewHolder.item_image.setImageURI(Uri.parse(mContent.head_icon));
        else {
            if (context.getString(R.string.sex_male).equals(mContent.sex)) {
                viewHolder.item_image.setImageDrawable(dMale);
            } else if (context.getString(R.string.sex_female).equals(mContent.sex)) {
                viewHolder.item_image.setImageDrawable(dFemale);
            } else {
                viewHolder.item_image.setImageDrawable(defaultAvatar);
            }
        }
        return view;
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan from the top, run once for each shown row: returns the first index whose
     * upper-cased first sortLetter character equals section, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section is the character code of the first sortLetter character, e.g. 'B' gives 66.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).sortLetter.charAt(0);
    }

    static class ViewHolder {
        @InjectView(R.id.custom_image)
        SimpleDraweeView item_image;
        @InjectView(R.id.suspend_item)
        TextView item_suspend;
        @InjectView(R.id.custom_name)
        TextView item_name;
        @InjectView(R.id.custom_phone)
        TextView item_phone;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
