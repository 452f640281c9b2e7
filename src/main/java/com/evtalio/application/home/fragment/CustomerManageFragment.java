/*
 * Shows the customer list sorted by pinyin initial, with a letter side bar for jumping, a floating
 * letter header that follows scrolling, and a footer count. A CustomerPresenter loads the data and
 * calls setCustomerAdapter, which copies the entries into the static customerList, sorts it and
 * refreshes the adapter. The SectionIndexer methods map between list positions and section letters
 * by scanning that list. Opening the add-customer or detail screen first needs
 * BaseApplication.infoConfig; if it is missing, checkConfig fetches it and onSuccess repeats the
 * action recorded in flag.
 */
package com.evtalio.application.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.add.AddCustomerGroupActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.client.list.CustomerPresenter;
import com.evtalio.application.client.list.ICustomerView;
import com.evtalio.application.client.search.CustomerSearchActivity;
import com.evtalio.application.update.InfoConfigManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.client.CharacterParser;
import com.evtalio.application.view.client.CustomerListAdapter;
import com.evtalio.application.view.client.PinyinComparator;
import com.evtalio.application.view.client.SideBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerManageFragment extends MainFragment implements SectionIndexer, ICustomerView, InfoConfigManager.onGetInfoConfig {
    /**
     * Public and static, so any class can set it; onResume reloads the list when it is true and
     * then clears it.
     */
    public static boolean needRefresh = false;//是否更新列表
    CustomerListAdapter adapter;
    /**
     * The presenter gets this fragment as its ICustomerView and reports results through
     * setCustomerAdapter, the loading callbacks and showFailedError.
     */
    CustomerPresenter presenter = new CustomerPresenter(this);
    @InjectView(R.id.lv_contacts)
    ListView listView;
    @InjectView(R.id.suspend_layout)
    LinearLayout suspendLayout;
    @InjectView(R.id.suspend)
    TextView suspend;
    @InjectView(R.id.sidebar)
    SideBar sideBar;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.customer_layout)
    LinearLayout customerLayout;
    @InjectView(R.id.empty_customer_layout)
    LinearLayout emptyCustomerLayout;
    /**
     * Starts at -1, so the first onScroll call always treats the top row as new and sets the
     * header letter.
     */
    int lastFirstVisibleItem = -1;
    /**
     * Row of the last tap, kept so onSuccess can open that row's detail after the config has been
     * fetched.
     */
    int currentPosition;
    /**
     * initview hands this list to the adapter, and getFilledData clears and refills it rather than
     * replacing it, so the same object stays in use.
     */
    public static List<Customer> customerList = new ArrayList<Customer>();
    private Customer customer;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private TextView countText;
    /**
     * 1 means add customer and 2 means customer detail; it is set before checkConfig so onSuccess
     * knows which action to resume.
     */
    private int flag = 1;

    public CustomerManageFragment() {
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
    }

    @Override
    protected void clickRight() {
        goToAddCustomer();
    }

    /**
     * Called from MainFragment.onCreateView; the returned view is placed in the base container,
     * and the fields are bound here against this content view.
     */
    @Override
    protected View initView() {
        View view = mLayoutInflater.inflate(R.layout.fragment_customer_layout, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview runs before loadList, so the adapter and countText exist when a result reaches
        // setCustomerAdapter.
        initview();
        presenter.loadList();
        sideBar.setDialogView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                if (adapter.getCount() ==0) {
                    return;
                }
                // The first character of the touched letter is used as the section index; a letter
                // that has no customers returns -1 and the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });
    }

    /**
     * Copies each loaded item into a new Customer and sets sortLetter to the first pinyin letter
     * of c_user_name, upper-cased, or "#" if that letter is not A to Z. For example, pinyin
     * starting "wang" gives "W", and pinyin starting "3" gives "#".
     */
    private void getFilledData(List<Customer> list) {
        // Cleared first, so a reload replaces the entries instead of adding to them.
        customerList.clear();
        for (int i = 0; i < list.size(); i++) {
            customer = new Customer();
            customer.info_id = list.get(i).info_id;
            customer.c_real_name = list.get(i).c_real_name;
            customer.user_name = list.get(i).user_name;
            customer.c_user_name = list.get(i).c_user_name;
            customer.sex = list.get(i).sex;
            customer.c_mobile = list.get(i).c_mobile;
            customer.head_icon = list.get(i).head_icon;
            customer.is_auth = list.get(i).is_auth;
            String firstLetter = characterParser.toPinyin(list.get(i).c_user_name).substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                customer.sortLetter = firstLetter.toUpperCase();
            } else {
                customer.sortLetter = "#";
            }
            customerList.add(customer);

        }
    }

    /**
     * Makes the list layout visible, attaches the adapter over customerList, and adds the scroll
     * listener for the floating header, the row click listener and the count footer.
     */
    private void initview() {
        titlebarRight.setVisibility(View.VISIBLE);
        titlebarCenter.setText("私募帮");
        customerLayout.setVisibility(View.VISIBLE);
        emptyCustomerLayout.setVisibility(View.GONE);
        adapter = new CustomerListAdapter(getActivity(), customerList, true);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards the customerList.get calls below while nothing is loaded.
                if (customerList.size() == 0) {
                    return;
                }
                // Sections are the character codes of sortLetter, so getPositionForSection below
                // can turn them back into rows.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection;
                if (firstVisibleItem + 1 < customerList.size()) {
                    nextSection = getSectionForPosition(firstVisibleItem + 1);
                } else {
                    //如果当前的组位移能达到最后一个，则取当前的最后一个的位置作为下一组的位置
                    nextSection = section;
                }
                // This equals firstVisibleItem + 1 only when the top row is the last one of its
                // letter group.
                int nextSecPosition = getPositionForSection(nextSection);
                //如果是新的组item，获取新组的字母
                if (firstVisibleItem != lastFirstVisibleItem) {
                    // When a different row reaches the top, the header goes back to its normal
                    // place and shows that row's letter.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            suspendLayout.getLayoutParams();
                    params.topMargin = 0;
                    suspendLayout.setLayoutParams(params);
                    String text = customerList.get(firstVisibleItem).sortLetter;
                    suspend.setText(text);
                }
                // The top row is the last of its group, so the header is pushed up by how far the
                // row's bottom is above the header's height. For example, with a 40px header and
                // the row bottom at 25px, topMargin becomes -15, and the next group's letter seems
                // to push the old one off the screen.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = suspendLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                                suspendLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) pushedDistance;
                            suspendLayout.setLayoutParams(layoutParams);
                        } else {
                            // Layout params are reset only if the header was actually shifted.
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                suspendLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                currentPosition = position;
                // The footer added in initview sits at position customerList.size(), so tapping it
                // opens nothing.
                if (customerList.size() != position) {
                    goToCustomerDetail(position);
                }

            }
        });
        // The footer's text view is filled with the customer count in setCustomerAdapter.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_footer_layout, null);
        countText = (TextView) footerView.findViewById(R.id.custom_footer);
        listView.addFooterView(footerView);
    }

    @Override
    protected void retry() {
        presenter.loadList();
    }

    /**
     * Sets flag to 2 before checkConfig, so if the config must be fetched first, onSuccess reopens
     * this row through currentPosition; only the row index is passed in the intent.
     */
    final void goToCustomerDetail(int position) {
        flag = 2;
        if (!checkConfig()) {
            return;
        }
        Intent intent = new Intent(getActivity(), DetailsGroupActivity.class);
        intent.putExtra("extra_customer", position);
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from customerList on every return; a full reload happens only when needRefresh
        // is set.
        adapter.notifyDataSetChanged();
        if (needRefresh) {
            presenter.loadList();
            needRefresh = false;
        }
    }

    @Override
    public void setCustomerAdapter(CustomerList list) {
        // customerLayout is null when the views are not bound, for example after ButterKnife.reset
        // in onDestroyView. In that case the app restarts at SplashActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and the main group activity is finished, instead of the views
        // being updated.
        if (customerLayout == null) {
            Intent restart = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(restart);
            BaseApplication.getMainGroupActivity().finish();
        } else if (list != null) {
            getFilledData(list.list);
            showContentView();
            // An empty result shows the empty-state layout; the footer count and header text keep
            // their old values.
            if (list.list.size() == 0) {
                customerLayout.setVisibility(View.GONE);
                emptyCustomerLayout.setVisibility(View.VISIBLE);
            } else {
                customerLayout.setVisibility(View.VISIBLE);
                emptyCustomerLayout.setVisibility(View.GONE);
                // Sorting comes before reading index 0, so the header shows the letter of the
                // first row in PinyinComparator order.
                Collections.sort(customerList, pinyinComparator);
                suspend.setText(customerList.get(0).sortLetter);
                // For example, 12 customers show "12" followed by the customer_count string.
                countText.setText(customerList.size() + getString(R.string.customer_count));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void showFailedError() {
        // The no-data view replaces the content only when nothing was loaded before; an existing
        // list stays on screen.
        if (customerList.size() == 0) {
            showNodata();
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; the side bar and scroll code call the two mapping
        // methods below directly.
        return null;
    }

    /**
     * sectionIndex is a character code, for example 'B' (66); a linear scan returns the first row
     * whose sortLetter starts with it, or -1 if there is none.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < customerList.size(); i++) {
            String sortStr = customerList.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's sortLetter, for example 87 for "W" or 35 for
        // "#"; position must be a valid index into customerList.
        char firstChar = customerList.get(position).sortLetter.charAt(0);
        return firstChar;
    }

    @OnClick(R.id.add_customer_btn)
    void onClick() {
        goToAddCustomer();
    }

    /**
     * Sets flag to 1 so onSuccess can retry this action; the analytics event and the activity
     * start happen only once the config is present, and request code 2001 is used.
     */
    private void goToAddCustomer() {
        flag = 1;
        if (checkConfig()) {
            MobclickAgent.onEvent(getActivity(), "1002");
            Intent intent = new Intent(getActivity(), AddCustomerGroupActivity.class);
            getActivity().startActivityForResult(intent, 2001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with 2001; the adapter is then given customerList,
        // while the presenter's reload updates it through setCustomerAdapter.
        if (resultCode == 2001) {
            presenter.loadList();
            if (adapter != null) {
                adapter.updateListView(customerList);
            }
        }
    }

    /**
     * 校验初始化数据
     */
    private boolean checkConfig() {
        //如果配置数据不存在，重新获取
        if (BaseApplication.infoConfig == null) {
            // The loader shown here is hidden in onSuccess or onFailed; returning false stops the
            // caller, and the action resumes in onSuccess.
            Utils.showLoading(getActivity());
            int version = BaseApplication.getConfigVersion();
            new InfoConfigManager().getInfoConfig2(version, this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * InfoConfigManager calls this after the config fetch; flag decides whether to add a customer
     * or reopen the detail screen for currentPosition.
     */
    @Override
    public void onSuccess() {
        Utils.hideLoading();
        if (flag == 1) {
            goToAddCustomer();
        } else {
            goToCustomerDetail(currentPosition);
        }
    }

    @Override
    public void onFailed() {
        // The network error view is shown, anchored to titleView, only when no customers are
        // loaded; its reload button calls loadList again.
        if (customerList.size() == 0) {
            Utils.showNetworkError(new NetWorkErrorView.onReloadClick() {
                @Override
                public void onReload() {
                    presenter.loadList();
                }
            }, BaseApplication.getMainGroupActivity(), titleView);
        }
        Utils.hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected fields to null; setCustomerAdapter relies on customerLayout being null
        // after this.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.rl_search)
    public void onSearchClick() {
        Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the base layout and calls initView, which already injects against the
        // content view; this injects again against the full view, which contains the same ids.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, v);
        return v;
    }
}
