/*
 * Shows the product tab: an auto-turning image banner above a paged product list that supports
 * pull-down refresh and pull-up loading. Data is requested from ProductListPresenter through
 * loadIndex and loadList, and results arrive through showIndex (first page plus banners), showList
 * (later pages) and showError. The paging state in currentPage and totalPages is shared by those
 * callbacks and onFooterRefresh, and the item and banner lists are cleared and refilled in place.
 * Taps on banners and rows check the user's auth flag, then open the product detail with request
 * code 386; its result can force a reload.
 */
package com.evtalio.application.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.product.data.ProductParam;
import com.evtalio.application.product.info.ProductInfoActivity;
import com.evtalio.application.product.list.BannerBean;
import com.evtalio.application.product.list.IProductView;
import com.evtalio.application.product.list.ImageHolderView;
import com.evtalio.application.product.list.ProductIndex;
import com.evtalio.application.product.list.ProductListBean;
import com.evtalio.application.product.list.ProductListItem;
import com.evtalio.application.product.list.ProductListPresenter;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.banner.ConvenientBanner;
import com.evtalio.application.view.banner.holder.CBViewHolderCreator;
import com.evtalio.application.view.banner.listener.OnItemClickListener;
import com.evtalio.application.view.swipe.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends MainFragment implements IProductView, UpToRefreshView.OnFooterRefreshListener, UpToRefreshView.OnHeaderRefreshListener, OnItemClickListener {

	@InjectView(R.id.pull_to_refresh)
	UpToRefreshView pullToRefreshView;
	@InjectView(R.id.product_list)
	SwipeMenuListView mListView;
	@InjectView(R.id.convenientBanner)
	ConvenientBanner convenientBanner;
	@InjectView(R.id.product_layout)
	LinearLayout productLayout;
	@InjectView(R.id.empty_product_layout)
	LinearLayout emptyProductLayout;

	/**
	 * Next page to request: 1 before an index is shown, 2 once the index has supplied page 1, then
	 * one higher after each non-empty page from showList.
	 */
	private int currentPage = 1;
	/**
	 * Page count from the latest index or list response; onFooterRefresh stops requesting once
	 * currentPage exceeds it.
	 */
	private int totalPages;
	private ProductParam productParam = new ProductParam();
	/**
	 * Backing list of productAdapter; it is only cleared and refilled, so the adapter keeps
	 * reading the same list.
	 */
	private List<ProductListItem> productItems = new ArrayList<>();
	private ProductAdapter productAdapter = new ProductAdapter();
	/**
	 * The same list is given to the banner in initBanner and read by position in onBannerClick, so
	 * it is refilled rather than replaced.
	 */
	private ArrayList<BannerBean> bannerList = new ArrayList<>();

	ProductListPresenter presenter = new ProductListPresenter(this);
	private DialogManager dialogManager;
	/**
	 * Passed to loadIndex; it starts true, is cleared after an index is shown, and is set true
	 * again by pull-down refresh or by a detail result that asks for an update.
	 */
	private boolean forceRefresh = true;
	/**
	 * Static, so it is shared by every instance; initView sets it true and onPause sets it false,
	 * so onResume reloads only on the first resume after the view is built, unless it is set true
	 * again.
	 */
	public static boolean shouldRefresh = true;

	@Override
	protected void clickRight() {

	}

	@Override
	protected View initView() {
		View view = mLayoutInflater.inflate(R.layout.fragment_product_layout, null);
		// Views must be bound before initViews, which reads them at once.
		ButterKnife.inject(this, view);
		initViews();
		shouldRefresh = true;
		return view;
	}

	private void initViews() {
		// 动态设置 banner 高宽比为 16：9
		int height = Display.getWidth() / 16 * 9;
		// Integer division truncates before scaling: a 1080-pixel width gives 1080 / 16 = 67,
		// times 9 = 603, not 607.5.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
		params.height = height;
		convenientBanner.setLayoutParams(params);

		titlebarCenter.setText(R.string.product);
		mListView.setAdapter(productAdapter);
		productLayout.setVisibility(View.VISIBLE);
		emptyProductLayout.setVisibility(View.GONE);
		// The empty-state layout doubles as a retry target, asking for the index with a forced
		// refresh.
		emptyProductLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.loadIndex(true);
			}
		});

		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		dialogManager = new DialogManager(getActivity());
	}

	@Override
	protected void retry() {
		reloadData();
	}

	/**
	 * Runs for each index that carries banners; setPages receives the shared bannerList, and the
	 * fragment is the click listener, so onBannerClick gets the page position.
	 */
	private void initBanner() {
		convenientBanner.setVisibility(View.VISIBLE);
		convenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
			@Override
			public ImageHolderView createHolder() {
				return new ImageHolderView();
			}
		}, bannerList)
				//设置两个点作为指示器
				.setPageIndicator(new int[]{R.drawable.ic_page_indicator,
						R.drawable.ic_page_indicator_focused})
				.setOnItemClickListener(this);
		convenientBanner.getViewPager().setPageTransformer(true, new CubeOutTransformer());
	}

	private void reloadData() {
		// The list is cleared and the page reset before the request, so showIndex appends page 1
		// to an empty list. The adapter is notified of the cleared list at once.
		productItems.clear();
		productAdapter.notifyDataSetChanged();
		currentPage = 1;
		presenter.loadIndex(forceRefresh);
	}

	@Override
	public void onResume() {
		super.onResume();
		//开始自动翻页
		convenientBanner.startTurning(3000);
		// Turning restarts on every resume with a 3000 interval and is stopped in onStop, while
		// data reloads only when shouldRefresh is set.
		if (shouldRefresh) {
			reloadData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		convenientBanner.stopTurning();
	}

	@Override
	public void showLoading() {
		Utils.showProgress(getActivity());
	}

	@Override
	public void hideLoading() {
		Utils.dismissProgress();
	}

	@Override
	public void showIndex(ProductIndex index) {
		// A null field means reset ran in onDestroyView before the index arrived; in that case no
		// view is touched, and the main group activity starts SplashActivity with
		// FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
		if (pullToRefreshView == null) {
			Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			BaseApplication.getMainGroupActivity().startActivity(intent);
			BaseApplication.getMainGroupActivity().finish();
			return;
		}
		forceRefresh = false;
		showContentView();
		pullToRefreshView.onRefreshComplete();
		if (index != null) {
			MobclickAgent.onEvent(getActivity(), "2002");
			totalPages = index.pages;
			// The index carries page 1, so pull-up starts at page 2; with pages = 3 the footer
			// loads pages 2 and 3, currentPage becomes 4, and loading stops.
			currentPage = 2;
			bannerList.clear();
			// A missing or empty banner list hides the banner; otherwise bannerList is refilled
			// and the pager is rebuilt.
			if (index.banner_list == null || index.banner_list.size() == 0) {
				convenientBanner.setVisibility(View.GONE);
			} else {
				bannerList.addAll(index.banner_list);
				initBanner();
			}
			// A null list leaves both layouts as they were; an empty one swaps in the empty-state
			// layout, and a filled one is appended to the list that reloadData emptied.
			if (index.list != null) {
				if (index.list.size() > 0) {
					productLayout.setVisibility(View.VISIBLE);
					emptyProductLayout.setVisibility(View.GONE);
					productItems.addAll(index.list);
					productAdapter.notifyDataSetChanged();
				} else {
					productLayout.setVisibility(View.GONE);
					emptyProductLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			showNodata();
		}
	}

	@Override
	public void showList(ProductListBean bean) {
		// Unlike showIndex, this callback simply ignores results that arrive after the view was
		// destroyed.
		if (pullToRefreshView == null) {
			return;
		}
		MobclickAgent.onEvent(getActivity(), "2002");
		pullToRefreshView.onRefreshComplete();
		totalPages = bean.pages;
		// An empty page still completes the refresh and updates totalPages, but leaves currentPage
		// unchanged.
		if (bean.list == null || bean.list.size() <= 0) {
			return;
		}
		// currentPage is 1 only before any index has been shown, so in that case the page replaces
		// the list instead of extending it.
		if (currentPage == 1) {
			productItems.clear();
		}
		productItems.addAll(bean.list);
		productAdapter.notifyDataSetChanged();
		currentPage++;
	}

	@Override
	public void showError() {
		if (pullToRefreshView == null) {
			return;
		}
		showNodata();
		pullToRefreshView.onRefreshComplete();
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(UpToRefreshView view) {
		// currentPage is the next page to fetch, so once it passes the last page the spinner is
		// closed and a toast is shown instead of sending a request.
		if (currentPage > totalPages) {
			pullToRefreshView.onRefreshComplete();
			Utils.showToast("没有更多了");
			return;
		}
		presenter.loadList(currentPage);
	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(UpToRefreshView view) {
		// Pull-down always forces; reloadData then empties the list and restarts from page 1.
		forceRefresh = true;
		reloadData();
	}

	@Override
	public void onBannerClick(int position) {
		BannerBean bean = bannerList.get(position);
		// A blank link_type is ignored; type 2 opens a product detail when pid is set, type 1
		// opens a web page when url is set, and any other value does nothing.
		if (TextUtils.isEmpty(bean.link_type)) return;
		Intent intent = new Intent();
		eLog.log("appdev", "banner 跳转");
		// 产品
		if ("2".equals(bean.link_type) && !TextUtils.isEmpty(bean.pid)) {
			// Users without auth get the auth dialog instead of the detail page.
			if (!BaseApplication.getUserInfo().is_auth) {
				showAuthDialog();
			} else {
				intent.setClass(getActivity(), ProductInfoActivity.class);
				intent.putExtra("product_id", bean.pid);
				// Started through the activity with request code 386, the same code that
				// onActivityResult checks.
				getActivity().startActivityForResult(intent, 386);
				MobclickAgent.onEvent(getActivity(), "2003");
			}
		}
		// 网页
		else if ("1".equals(bean.link_type) && !TextUtils.isEmpty(bean.url)) {
			intent.setClass(getActivity(), WebViewActivity.class);
			intent.putExtra("key_url", bean.url);
			intent.putExtra("key_title", bean.title);
			intent.putExtra("key_type", 2);
			getActivity().startActivity(intent);
			MobclickAgent.onEvent(getActivity(), "2003");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound field; the null checks in showIndex, showList and showError depend on
		// this.
		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		shouldRefresh = false;
	}

	class ProductAdapter extends BaseAdapter {

		@Override
		public Object getItem(int i) {
			return getProductItem(i);
		}

		@Override
		public int getCount() {
			return productItems.size();
		}

		public ProductListItem getProductItem(int i) {
			return productItems.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the id, so an id refers to a different item after a reload.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// Rows are inflated once and carry their ViewHolder in the tag; recycled rows reuse
			// it, so every field below is set again for each position.
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.item_product_list, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final ProductListItem item = getProductItem(i);
			holder.tv_product_name.setText(item.fund_type_str);
			holder.tvSaleName.setText(item.sale_name);
			holder.tvMoney.setText(item.c_collect_money + "/" + item.collect_money);
			holder.tvProductTime.setText(item.product_time);
			// Statuses 1 and 2 share the open colour and background with different icons, and 3
			// uses the closed ones; any other status sets icon resource 0 and leaves colour and
			// background as the recycled row had them.
			int statusDrawable = 0;
			switch (item.product_status) {
				// 未开放
				case 1: {
					statusDrawable = R.drawable.icon_pre_hot;
					holder.tvMoney.setTextColor(getResources().getColor(R.color.color_D13624));
					holder.rl_item_product.setBackgroundResource(R.drawable.bg_product_item_open);
				}
				break;
				// 开放
				case 2: {
					statusDrawable = R.drawable.icon_collecting;
					holder.tvMoney.setTextColor(getResources().getColor(R.color.color_D13624));
					holder.rl_item_product.setBackgroundResource(R.drawable.bg_product_item_open);
				}
				break;
				// 关闭
				case 3:
					statusDrawable = R.drawable.icon_close;
					holder.tvMoney.setTextColor(getResources().getColor(R.color.color_bbbbbb));
					holder.rl_item_product.setBackgroundResource(R.drawable.bg_product_item_close);
					break;
				default:
					break;
			}

			holder.ivStatus.setImageResource(statusDrawable);
			// A new listener on each bind captures this position's item, so a recycled row opens
			// the item it now shows.
			view.setOnClickListener(new MyClick(item));
			return view;
		}

		class MyClick implements View.OnClickListener {
			ProductListItem item;

			public MyClick(ProductListItem item) {
				this.item = item;
			}

			@Override
			public void onClick(View view) {
				// Checks run in order: auth, then enable_view, and only an enabled item opens the
				// detail. A disabled product with status 3 shows the fixed closed message; any
				// other disabled product shows enable_view_msg, but only if it is non-empty.
				if (!BaseApplication.getUserInfo().is_auth) {
					showAuthDialog();
				} else if (!item.enable_view) {
					if (item.product_status == 3) {
						Utils.showToast(getString(R.string.pro_has_close));
					} else {
						if (!TextUtils.isEmpty(item.enable_view_msg)) {
							Utils.showToast(item.enable_view_msg);
						}
					}
				} else {
					MobclickAgent.onEvent(getActivity(), "2004");
					Intent intent = new Intent();
					eLog.log("appdev", "列表跳转...");
					intent.setClass(getActivity(), ProductInfoActivity.class);
					intent.putExtra("product_id", item.pid);
					getActivity().startActivityForResult(intent, 386);
				}
			}
		}

		class ViewHolder {
			@InjectView(R.id.tv_sale_name)
			TextView tvSaleName;
			@InjectView(R.id.tv_product_time)
			TextView tvProductTime;
			@InjectView(R.id.tv_money)
			TextView tvMoney;
			@InjectView(R.id.iv_product_status)
			SimpleDraweeView ivStatus;
			@InjectView(R.id.tv_product_name)
			TextView tv_product_name;
			@InjectView(R.id.rl_item_product)
			RelativeLayout rl_item_product;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	private void showAuthDialog() {
		dialogManager.showAuthDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The view returned by the base class is bound again here; it must contain the same ids,
		// or the required lookups fail.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from pages started with code 386 that return RESULT_OK and an intent are
		// read; need_update defaults to false, so only an explicit true forces a reload from page
		// 1.
		if (requestCode == 386 && resultCode == getActivity().RESULT_OK && data != null) {
			boolean needUpdate = data.getBooleanExtra("need_update", false);
			if (needUpdate) {
				forceRefresh = true;
				reloadData();
			}
		}
	}
}
