/*
 * Customer search screen with two routes to results. Tapping a tag built from the configured index
 * map sends that tag's key to the presenter, and the server's list then replaces the shared
 * results. Typing text and pressing the search button instead filters the customers already held
 * by CustomerManageFragment, locally. Both routes fill the static searchList that the adapter
 * shows, then hide the tags and show the list. Clearing the text field brings the tags back, and
 * tapping a result opens the details screen with the row position and a search flag.
 */
package com.evtalio.application.client.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.client.ClearEditTextView;
import com.evtalio.application.view.client.CustomerListAdapter;
import com.evtalio.application.view.tagview.OnTagClickListener;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerSearchActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, ISearchView, ClearEditTextView.OnCloseDrawableClickListener, OnTagClickListener {
    @InjectView(R.id.search_content)
    ClearEditTextView searchView;
    @InjectView(R.id.search_tagview)
    TagView tagView;
    @InjectView(R.id.search_listView)
    ListView listView;

    /**
     * Static and shared with the adapter, so it outlives any one activity instance; onDestroy
     * clears it for that reason. It is only cleared and filled in place, never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    public static List<Customer> searchList = new ArrayList<Customer>();
    private CustomerListAdapter adapter;
    private String searchString;
    /**
     * Built during field initialization, so its Handler binds to the thread that constructs the
     * activity, which is the main thread.
     */
    private SearchPresenter presenter = new SearchPresenter(this);
    private int grayColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_search);
        ButterKnife.inject(this);
        // Must be read before initTagView, which uses it for every tag's text and border colour.
        grayColor = getResources().getColor(R.color.color_999999);
        initTagView();
        searchView.closeDrawableClick(this);
        adapter = new CustomerListAdapter(this, searchList, false);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(this);
    }

    private void initTagView() {
        tagView.setmWidth(Display.getWidth());
        tagView.setOnTagClickListener(this);
        // One tag is added per entry of the configured index map. The value becomes the label and
        // the key is what a click sends to the server. Tags appear in the map's iteration order.
        Iterator<Map.Entry<String, String>> iterator = BaseApplication.infoConfig.index.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            Tag tag = new Tag(next.getValue().toString());
            tag.key = next.getKey().toString();
            tag.layoutColor = -1;
            tag.tagTextColor = grayColor;
            tag.tagTextSize = 14.0f;
            tag.isChecked = false;
            tag.height = Display.dpToPx(36.0f);
            tag.layoutBorderSize = 1.0f;
            tag.layoutBorderColor = grayColor;
            tag.radius = 48f;
            tagView.addTag(tag);
        }
    }

    /**
     * Appends to searchList every customer from CustomerManageFragment's list that matches the
     * query; the caller clears the list first. Customers lacking a user name or a mobile are
     * skipped on both branches.
     */
    private void searchListContent(String number) {
        // A query starting with a digit, '+' or '/' is treated as a phone number. For example,
        // "138-1234 5678" becomes "13812345678" for the mobile match, while the user-name match
        // still uses the unstripped text.
        if (number.matches("^([0-9]|[/+]).*")) {
            String digits = number.replaceAll("\\-|\\s", "");//去掉横线和空格字符
            for (Customer customer : CustomerManageFragment.customerList) {
                if (customer.c_user_name != null && customer.c_mobile != null) {
                    if (customer.c_mobile.contains(digits) || customer.c_user_name.contains(number)) {
                        // Customer does not override equals, so this only skips the same object
                        // appearing twice in the source list.
                        if (!searchList.contains(customer)) searchList.add(customer);
                    }
                }
            }
        } else {
            for (Customer customer : CustomerManageFragment.customerList) {
                if (customer.c_user_name != null && customer.c_mobile != null) {
                    // Text queries match case-insensitively against the user name or against
                    // sortLetter with spaces removed. For example, a sortLetter of "Z S" matches
                    // the query "zs". sortLetter must be non-null for any customer whose user name
                    // does not match.
                    if (customer.c_user_name.toLowerCase(Locale.CHINESE).contains(number.toLowerCase(Locale.CHINESE))
                            || customer.sortLetter.toLowerCase(Locale.CHINESE).replace(" ", "").contains(number.toLowerCase(Locale.CHINESE))) {
                        if (!searchList.contains(customer)) searchList.add(customer);
                    }
                }
            }
        }
    }

    @Override
    public void setSearchListAdapter(CustomerList list) {
        // A null response leaves the previous results and views as they are. list.list must be
        // non-null here, because SearchInfoImpl rejects only a null wrapper.
        if (list != null) {
            searchList.clear();
            searchList.addAll(list.list);
            refreshView();
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void onTagClick(Tag tag, int position, boolean isChecked) {
        // The tag reacts only when it becomes checked: the label fills the search box, while the
        // key drives the server search.
        if (isChecked) {
            searchString = tag.text;
            searchView.setText(searchString);
            presenter.search(tag.key);
        }
    }

    @OnClick(R.id.search_btn)
    public void onClick() {
        Utils.hideKeyboard(this);
        searchString = searchView.getText().toString().trim();
        // Because of trim, input made only of whitespace counts as empty and shows the prompt
        // toast.
        if (TextUtils.isEmpty(searchString)) {
            Utils.showToast("请输入搜索条件");
        } else {
            // The list is cleared first because searchListContent only appends.
            searchList.clear();
            searchListContent(searchString);
            refreshView();
        }
    }

    private void refreshView() {
        tagView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // An empty result still swaps the tags for the empty list, and adds a toast on top.
        if (searchList.isEmpty()) {
            Utils.showToast("未搜索到对应客户");
        }
    }

    @Override
    public void closeDrawableClick(View v) {
        // Clearing the field drops the results and returns the screen to tag selection.
        searchList.clear();
        tagView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on return picks up any changes made to the static searchList while another
        // screen was in front.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared static list keeps stale results from appearing the next time the
        // screen opens.
        searchList.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailsGroupActivity.class);
        // Only the row position is sent, plus a flag marking search as the origin. The position
        // only means something against searchList's current contents.
        intent.putExtra("extra_customer", position);
        intent.putExtra("extra_search", true);
        startActivity(intent);
    }
}
