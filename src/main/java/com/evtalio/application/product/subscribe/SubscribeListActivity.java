/*
 * Lists the current user plus the customers loaded by CustomerPresenter under pinyin initial
 * letters, so that picking a row opens ProductSubscribeInfoActivity with that person and the pid
 * from the intent. onCreate reads pid, wires the title bar, no-data view and side bar, then asks
 * the presenter to load. The presenter reports back through the ICustomerView methods, and
 * setCustomerAdapter fills and sorts subscribeList and then builds the adapter and footer.
 * subscribeList is the shared state that the side-bar, scroll and row-click listeners all read,
 * and the scroll listener keeps a floating section header in step with the top row.
 */
package com.evtalio.application.product.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.client.list.CustomerPresenter;
import com.evtalio.application.client.list.ICustomerView;
import com.evtalio.application.login.User;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.client.CharacterParser;
import com.evtalio.application.view.client.CustomerListAdapter;
import com.evtalio.application.view.client.PinyinComparator;
import com.evtalio.application.view.client.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeListActivity extends SwipeBackActivity implements SectionIndexer, ICustomerView {
    /**
     * Top row index seen at the previous onScroll; starting at -1 means the first scroll always
     * sets the floating header text.
     */
    int lastFirstVisibleItem = -1;
    private CharacterParser characterParser;
    /**
     * customerList is the presenter's raw list, while subscribeList is what the adapter shows: a
     * user entry followed by one copied entry per customer, each carrying a sort letter.
     */
    List<Customer> customerList = new ArrayList<Customer>();
    List<Customer> subscribeList = new ArrayList<Customer>();
    private Customer customer;
    @InjectView(R.id.lv_subscribe) ListView listView;
    @InjectView(R.id.suspend_layout) LinearLayout suspendLayout;
    @InjectView(R.id.suspend) TextView suspend;
    private PinyinComparator pinyinComparator;
    @InjectView(R.id.sidebar) SideBar sideBar;
    @InjectView(R.id.dialog) TextView dialog;
    CustomerListAdapter adapter;
    private String pid;

    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;

    private FrameLayout container;
    private View noDataView;

    private TextView countText;

    /**
     * Receives this activity as its ICustomerView, so load results come back through the
     * overridden methods below.
     */
    CustomerPresenter presenter = new CustomerPresenter(this);
    public static final String EXTRA_PID = "extra_pid";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_layout);
        // Must follow setContentView so the injected ids resolve, and precede initView, which uses
        // titlebarRight, titlebarCenter, sideBar and dialog.
        ButterKnife.inject(this);
        pid = getIntent().getStringExtra(EXTRA_PID);
        initView();
        // The list, footer and listeners are only set up once data arrives in setCustomerAdapter.
        presenter.loadList();
    }

    private void initView() {
        titlebarRight.setVisibility(View.GONE);
        titlebarCenter.setText("客户选择");
        container = (FrameLayout) findViewById(R.id.container);
        noDataView = findViewById(R.id.no_data_view);
        View reloadBtn = noDataView.findViewById(R.id.btn_reload);
        reloadBtn.setOnClickListener(new ReloadClick(this));

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar.setDialogView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
    }

    /**
     * The footer count uses customerList.size(), so the user entry is not counted: 12 customers
     * give a footer reading 12 followed by the count string. The footer is added before
     * setAdapter, the order ListView requires on older Android versions.
     */
    private void initData() {
        adapter = new CustomerListAdapter(this, subscribeList, true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.customer_footer_layout, null);
        countText = (TextView) contentView.findViewById(R.id.custom_footer);
        listView.addFooterView(contentView);
        countText.setText(customerList.size() + getString(R.string.customer_count));
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new HeaderScrollListener(this));

        listView.setOnItemClickListener(new RowClickListener(this));
    }

    /**
     * Replaces customerList with the delivered list, appends the built entries to subscribeList,
     * then orders subscribeList with the pinyin comparator.
     */
    private void setSortLetter(CustomerList list) {
        customerList = list.list;
        getFilledData(customerList);
        Collections.sort(subscribeList, pinyinComparator);
    }

    /**
     * The first entry is the user: the name is user_name alone when real_name is empty, otherwise
     * user_name followed by real_name in full-width brackets, and its letter is ☆. Each customer
     * is then copied field by field, and its letter is the upper-cased first pinyin character when
     * that is A–Z, else "#". For example, pinyin "zhang" gives "Z", and a pinyin starting with a
     * digit gives "#".
     */
    private void getFilledData(List<Customer> list) {
        customer = new Customer();
        User user = BaseApplication.getUserInfo();

        if (TextUtils.isEmpty(user.real_name)) {
            customer.c_user_name = user.user_name;
        } else {
            customer.c_user_name = user.user_name + "（" + user.real_name + "）";
        }
        customer.c_mobile = user.mobile;
        customer.head_icon = user.u_avatar;
        customer.sex = user.sex;
        customer.sortLetter = "☆";
        subscribeList.add(customer);

        for (int i = 0; i < list.size(); i++) {
            customer = new Customer();
            customer.info_id = list.get(i).info_id;
            customer.c_user_name = list.get(i).c_user_name;
            customer.sex = list.get(i).sex;
            customer.c_mobile = list.get(i).c_mobile;
            customer.head_icon = list.get(i).head_icon;
            customer.is_auth = list.get(i).is_auth;
            String pinyin = characterParser.getPinyin(list.get(i).c_user_name);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                customer.sortLetter = sortString.toUpperCase();
            } else {
                customer.sortLetter = "#";
            }
            subscribeList.add(customer);
        }
    }

    /**
     * pos indexes subscribeList directly, and row 0 is sent with extra_is_user 1 and every other
     * row with 0.
     */
    final void goToProductBuyInfo(int pos) {
        Customer customer = subscribeList.get(pos);
        Intent intent = new Intent(this, ProductSubscribeInfoActivity.class);
        intent.putExtra("extra_info_id", customer.info_id);
        intent.putExtra("extra_user_name", customer.c_user_name);
        //首项为用户本人信息
        intent.putExtra("extra_is_user", pos == 0 ? 1 : 0);
        intent.putExtra(EXTRA_PID, pid);
        startActivity(intent);
    }

    /**
     * 获取索引项所在的位置
     */
    @Override public int getPositionForSection(int section) {
        // Linear scan for the first entry whose upper-cased first sort character equals section as
        // a character code. For example, section 'B' (66) returns the first B row, and -1 means no
        // entry has that letter.
        for (int i = 0; i < subscribeList.size(); i++) {
            String sortStr = subscribeList.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回该位置条目排序字母的字符值
     */
    @Override public int getSectionForPosition(int position) {
        // Returns the first sort character widened to int, the same code getPositionForSection
        // compares against.
        return subscribeList.get(position).sortLetter.charAt(0);
    }

    @Override public Object[] getSections() {
        return null;
    }

    /**
     * The content view is shown first, then the list is filled and sorted, and only then is the
     * adapter built over the sorted subscribeList.
     */
    @Override public void setCustomerAdapter(CustomerList list) {
        showContentView();
        setSortLetter(list);
        initData();
    }

    @Override public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override public void showFailedError() {
        // Switches to the no-data view only when nothing has been loaded, so a failed reload
        // leaves an existing list on screen.
        if (customerList.size() == 0) {
            showNodata();
        }
    }

    protected void showNodata() {
        noDataView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    protected void showContentView() {
        container.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * This and the following listeners are static classes that keep the activity passed to their
     * constructor and reach its fields directly.
     */
    static class ReloadClick implements View.OnClickListener {
        final SubscribeListActivity activity;

        ReloadClick(SubscribeListActivity activity) {
            this.activity = activity;
        }

        @Override public void onClick(View v) {
            this.activity.presenter.loadList();
        }
    }

    static class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {
        final SubscribeListActivity activity;

        LetterTouchListener(SubscribeListActivity activity) {
            this.activity = activity;
        }

        @Override public void onTouchingLetterChanged(String letter) {
            // Letter touches are ignored until an adapter exists and has rows.
            if (this.activity.adapter == null || this.activity.adapter.getCount() == 0) {
                return;
            }
            // ☆ is the letter given to the user entry, so it jumps to row 0 before the general
            // lookup below runs.
            if (letter.charAt(0) == '☆') {
                this.activity.listView.setSelection(0);
            }
            int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                this.activity.listView.setSelection(position);
            }
        }
    }

    static class HeaderScrollListener implements AbsListView.OnScrollListener {
        final SubscribeListActivity activity;

        HeaderScrollListener(SubscribeListActivity activity) {
            this.activity = activity;
        }

        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // More than one entry means at least one customer besides the user entry.
            if (this.activity.subscribeList.size() > 1) {
                int section = this.activity.getSectionForPosition(firstVisibleItem);
                // nextSecPosition is the first row of the section that the row after the top row
                // belongs to, so it equals firstVisibleItem + 1 exactly when that next row starts
                // a new section. With rows A, A, B and top row 1, the next row is B, first found
                // at 2, which is 1 + 1. With top row 0, the next row is A, first found at 0, so
                // nothing happens. For the last row, its own section is used instead.
                int nextSecPosition = this.activity.getPositionForSection(
                        firstVisibleItem + 1 < this.activity.subscribeList.size()
                                ? this.activity.getSectionForPosition(firstVisibleItem + 1) : section);
                // A new top row resets the header margin and shows that row's letter.
                if (firstVisibleItem != this.activity.lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.activity.suspendLayout.getLayoutParams();
                    params.topMargin = 0;
                    this.activity.suspendLayout.setLayoutParams(params);
                    this.activity.suspend.setText(this.activity.subscribeList.get(firstVisibleItem).sortLetter);
                }
                // 下一分组即将到顶时，把悬浮标题往上推
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = this.activity.suspendLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.suspendLayout.getLayoutParams();
                        // With a header 40 px high and a top child whose bottom is at 25, the
                        // margin becomes -15, pushing the header up as the next section arrives.
                        // Once bottom reaches the header height, the margin returns to 0.
                        if (bottom < titleHeight) {
                            mLayoutParams.topMargin = bottom - titleHeight;
                            this.activity.suspendLayout.setLayoutParams(mLayoutParams);
                        } else if (mLayoutParams.topMargin != 0) {
                            mLayoutParams.topMargin = 0;
                            this.activity.suspendLayout.setLayoutParams(mLayoutParams);
                        }
                    }
                }
                this.activity.lastFirstVisibleItem = firstVisibleItem;
            }
        }
    }

    static class RowClickListener implements AdapterView.OnItemClickListener {
        final SubscribeListActivity activity;

        RowClickListener(SubscribeListActivity activity) {
            this.activity = activity;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The footer sits right after the last list entry at index subscribeList.size(), so
            // clicks on it are ignored.
            if (this.activity.subscribeList.size() != position) {
                this.activity.goToProductBuyInfo(position);
            }
        }
    }
}
