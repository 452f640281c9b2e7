/*
 * Shows a customer's assets as a paged list with pull-down refresh and pull-up loading, plus
 * header buttons that add a manual asset or open the asset report. Loading goes through
 * PropertyPresenter, which calls back into the IPropertyView methods here. showPropertyList
 * appends each page to the shared properties list and advances nextPage, and the totalPages value
 * from the last response decides whether a footer pull asks for more. The customer id comes from
 * the static DetailsGroupActivity.customerInfoId, so it must be set before the view is created.
 * Detail and add screens are started for result, and a returned need_update flag reloads the list
 * from page one.
 */
package com.evtalio.application.client.asset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.assetdetail.AssertDetailActivity;
import com.evtalio.application.client.assetmanuldetail.AddAssetManulDetailActivity;
import com.evtalio.application.client.assetmanuldetail.CheckAssetManulDetailActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.client.PropertyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailsPropertyFragment extends BaseFragment implements IPropertyView, UpToRefreshView.OnFooterRefreshListener,UpToRefreshView.OnHeaderRefreshListener {

    @InjectView(R.id.property_listview)
    ListView propertyListView;
    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView pullToRefreshView;
    @InjectView(R.id.empty_property_layout)
    LinearLayout emptyPropertyLayout;
    @InjectView(R.id.ll_property_add)
    LinearLayout ll_property_add;
    @InjectView(R.id.ll_property_save)
    LinearLayout ll_property_save;
    /**
     * 列表适配器
     */
    private PropertyListAdapter propertyAdapter;
    /**
     * 资产列表数组
     */
    private List<Property> properties;
    /**
     * 资产列表当前页码
     */
    private int nextPage = 1;

    /**
     * 资产列表页签总页数
     */
    private int totalPages;

    private PropertyPresenter presenter;
    /**
     * This holds the last response received. openAssetReport reads its is_pay flag, and the field
     * stays null until the first load succeeds.
     */
    private PropertyList currentPropertyList;

    /**
     * The header is kept in a field so that onViewCreated can remove an earlier one before adding
     * a fresh header.
     */
    private View headerView = null;
    private DialogManager dialogManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout parameters are not
        // resolved against container.
        View rootView = inflater.inflate(R.layout.fragment_detail_property, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The fragment handles both the pull-down and the pull-up gesture itself.
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);

        dialogManager = new DialogManager(getActivity());

        // The adapter is given this same list object, so later clear and addAll calls on
        // properties change what it shows once it is notified.
        properties = new ArrayList<>();
        propertyAdapter = new PropertyListAdapter(getActivity(), properties);
        if (headerView != null) {
            propertyListView.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = createHeaderView();
        // The header is added with isSelectable false, so its rows are not clickable list items.
        // It is also added before setAdapter, which older ListView versions require.
        propertyListView.addHeaderView(headerView, null, false);

        propertyListView.setAdapter(propertyAdapter);
        presenter = new PropertyPresenter(this);

        // Loading starts only after the presenter and adapter exist, because loadFirstPage uses
        // both.
        loadFirstPage();

        propertyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so the item comes from the list's own adapter,
                // which accounts for header rows, rather than from properties by position.
                Property property = (Property) parent.getAdapter().getItem(position);
                openPropertyDetail(property);
            }
        });
    }

    private void openPropertyDetail(Property property) {
        Intent intent = new Intent();
        // Type 1 opens the manual-entry detail with only the pid. Any other type opens the general
        // detail with the customer id and the pid. Both use request code 911, which
        // onActivityResult checks.
        if (property.type == 1)//人工详情
        {
            intent = new Intent(getActivity(), CheckAssetManulDetailActivity.class);
            intent.putExtra("extra_pid", property.pid);
        } else {
            intent = new Intent(getActivity(), AssertDetailActivity.class);
            intent.putExtra("extra_info_id", DetailsGroupActivity.customerInfoId);
            intent.putExtra("extra_pid", property.pid);
        }
        getActivity().startActivityForResult(intent, 911);
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Paging is reset and the shown rows are emptied before the request, so a reload does not
        // mix old and new rows.
        nextPage = 1;
        properties.clear();
        propertyAdapter.notifyDataSetChanged();

        presenter.loadProperties(DetailsGroupActivity.customerInfoId, nextPage + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for an OK result carrying data whose need_update extra is true,
        // and only for request codes 911 (detail) and 912 (add manual asset).
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean need_update = data.getBooleanExtra("need_update", false);
                if (requestCode == 911 ||requestCode == 912 ) {
                    if (need_update) {
                        eLog.log("tester", "22222222222222list refrush");
                        loadFirstPage();
                    }
                }
            }
        }
    }

    @Override
    public void showPropertyList(PropertyList propertyList) {
        // A null view field means ButterKnife.reset already ran and the response arrived for a
        // destroyed view. In that case the app starts SplashActivity with FLAG_ACTIVITY_CLEAR_TOP
        // from the main group activity and finishes that activity.
        if (pullToRefreshView == null) {
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        } else {
            currentPropertyList = propertyList;
            pullToRefreshView.onRefreshComplete();
            // totalPages is refreshed from every response, so a changed page count takes effect on
            // the next footer pull.
            totalPages = propertyList.pages;
            // A null list changes nothing on screen and does not advance nextPage.
            if (propertyList.list != null) {
                if (propertyList.list.size() > 0) {
                    pullToRefreshView.setVisibility(View.VISIBLE);
                    emptyPropertyLayout.setVisibility(View.GONE);
                    // On page 1 the rows are replaced rather than appended, even if rows were
                    // added after loadFirstPage cleared them.
                    if (nextPage == 1) {
                        properties.clear();
                    }
                    properties.addAll(propertyList.list);
                    propertyAdapter.notifyDataSetChanged();
                    // For example, with pages = 3, loading pages 1, 2 and 3 moves nextPage up one
                    // step each time, ending at 4, which onFooterRefresh treats as the end.
                    nextPage++;
                } else {
                    // An empty page hides the refresh container and shows the empty-state layout
                    // instead, and nextPage stays unchanged.
                    pullToRefreshView.setVisibility(View.GONE);
                    emptyPropertyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 创建ListView的头部View
     */
    private View createHeaderView() {
        // The header has its own ll_property_add and ll_property_save views, separate from the
        // ones injected from the fragment layout, so they get listeners here that run the same
        // actions as onClick.
        View view = View.inflate(getActivity(), R.layout.head_view_property_list, null);
        LinearLayout ll_property_add = (LinearLayout) view.findViewById(R.id.ll_property_add);
        LinearLayout ll_property_save = (LinearLayout) view.findViewById(R.id.ll_property_save);
        ll_property_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddAssetManul();
            }
        });
        ll_property_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAssetReport();
            }
        });
        return view;
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override
    public void showLoadError() {
        // This is the same destroyed-view check as in showPropertyList. Otherwise only the refresh
        // indicator is stopped, and the rows already shown stay.
        if (pullToRefreshView == null) {
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        } else {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        // Unlike loadFirstPage, this calls notifyDataSetInvalidated, which tells the list the old
        // data is no longer valid before page 1 is requested.
        properties.clear();
        nextPage = 1;
        propertyAdapter.notifyDataSetInvalidated();
        presenter.loadProperties(DetailsGroupActivity.customerInfoId, nextPage + "");
    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {

        // nextPage already points one past the last loaded page, so a value above totalPages means
        // every page is loaded. The refresh ends at once and a toast says there is no more.
        if (nextPage > totalPages) {
            pullToRefreshView.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            presenter.loadProperties(DetailsGroupActivity.customerInfoId, nextPage + "");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the injected views, so callbacks that arrive later see pullToRefreshView as
        // null.
        ButterKnife.reset(this);
    }

    /**
     * This handles the two button layouts in the fragment layout that the injector binds. The
     * header's buttons call the same two methods directly.
     */
    @OnClick({R.id.ll_property_add, R.id.ll_property_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_property_add:
                openAddAssetManul();
                break;
            case R.id.ll_property_save:
                openAssetReport();
                break;
        }
    }

    /**
     * The checks run in order: the logged-in user must be authenticated, then the current
     * customer, then the last response must allow the report through is_pay. The first failing
     * check shows its message instead. Before any page has loaded, currentPropertyList is null and
     * the no-assets message is shown.
     */
    final void openAssetReport() {
        if (!BaseApplication.getUserInfo().is_auth) {
            dialogManager.showMessageDialog(getString(R.string.please_real_name_user));
        } else if (!DetailsGroupActivity.currentCustomer.is_auth) {
            dialogManager.showMessageDialog(getString(R.string.please_real_name_custom));
        } else if (currentPropertyList != null && currentPropertyList.is_pay) {
            Intent intent = new Intent(getActivity(), AssetReportActivity.class);
            intent.putExtra("extra_info_id", DetailsGroupActivity.customerInfoId);
            getActivity().startActivity(intent);
        } else {
            dialogManager.showMessageDialog(getString(R.string.no_assets));
        }
    }

    /**
     * This makes the same two authentication checks as openAssetReport, without the is_pay
     * condition. The add screen is started with request code 912 so that a saved entry can trigger
     * a reload.
     */
    final void openAddAssetManul() {
        if (!BaseApplication.getUserInfo().is_auth) {
            dialogManager.showMessageDialog(getString(R.string.please_real_name_user));
        } else if (!DetailsGroupActivity.currentCustomer.is_auth) {
            dialogManager.showMessageDialog(getString(R.string.please_real_name_custom));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(),AddAssetManulDetailActivity.class);
            intent.putExtra("extra_info_id", DetailsGroupActivity.customerInfoId);
            getActivity().startActivityForResult(intent, 912);
        }
    }
}
