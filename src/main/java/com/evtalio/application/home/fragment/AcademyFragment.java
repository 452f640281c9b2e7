/*
 * Shows the college home screen: a pull-to-refresh list of classes whose header holds an image
 * banner, a horizontal menu and cards of recommended classes, plus a class-detail overlay on top.
 * initView injects the views, wires listeners and asks the presenter for home data. showHome
 * renders that data, showList appends a further page and showError shows the error state, with
 * footer refresh paging through pageNumber and totalPages. The header menu is mirrored by a second
 * menu in llMenu, pinned above the list once the banner scrolls away, and both share scrollX and
 * scrollY so they stay aligned. Banner clicks, recommended cards and adapter messages all open
 * classes through showClassInfo, which toggles the overlay.
 */
package com.evtalio.application.home.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.college.home.CollegeBanner;
import com.evtalio.application.college.home.CollegeHomeBean;
import com.evtalio.application.college.home.CollegeListAdapter;
import com.evtalio.application.college.home.CollegeListItem;
import com.evtalio.application.college.home.CollegeMenuBean;
import com.evtalio.application.college.home.CollegePresenter;
import com.evtalio.application.college.home.HorizontalScrollViewAdapter;
import com.evtalio.application.college.home.ICollegeView;
import com.evtalio.application.college.info.ClassInfoView;
import com.evtalio.application.college.list.CollegeListBean;
import com.evtalio.application.college.list.LessonListActivity;
import com.evtalio.application.product.list.BannerBean;
import com.evtalio.application.product.list.ImageHolderView;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.MyHorizontalScrollView;
import com.evtalio.application.view.ScrollViewListener;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.banner.ConvenientBanner;
import com.evtalio.application.view.banner.holder.CBViewHolderCreator;
import com.evtalio.application.view.banner.listener.OnItemClickListener;
import com.evtalio.application.view.swipe.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AcademyFragment extends MainFragment implements ICollegeView,
        ScrollViewListener, UpToRefreshView.OnFooterRefreshListener,
        UpToRefreshView.OnHeaderRefreshListener, OnItemClickListener {

    @InjectView(R.id.titlebar_center)
    TextView titleName;
    @InjectView(R.id.college_list)
    SwipeMenuListView collegeList;
    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView pullToRefresh;
    @InjectView(R.id.train_view)
    ClassInfoView classInfoView;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;

    @InjectView(R.id.academy_layout)
    RelativeLayout academyLayout;
    @InjectView(R.id.empty_academy_layout)
    LinearLayout emptyAcademyLayout;

    /**
     * Header of the current list, kept so it can be removed before a new one is built on each home
     * load or header refresh.
     */
    private View headerView = null;
    /**
     * Banner inside the current header, reassigned by createHeaderView and null before the first
     * home load, which is why the scroll listener and lifecycle methods check it for null.
     */
    ConvenientBanner bannerView;

    /**
     * Window y of the banner at the first scroll event; -12345 marks a position not yet recorded,
     * so the first onScroll call stores the start and later calls compare against it.
     */
    int bannerInitialY = -12345;
    /**
     * Measured lazily on the first scroll where the banner reports a height; 0 means not measured
     * yet.
     */
    int bannerHeight = 0;


    /**
     * Next page to request; 1 means the list starts over, and showHome sets it to 2 once the home
     * class list fills the first page.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last home or list data; footer refresh stops requesting once pageNumber
     * exceeds it.
     */
    private int totalPages;

    CollegeListAdapter collegeListAdapter;




    /**
     * Created with this fragment as its view, so it exists before initView starts the first load.
     */
    CollegePresenter presenter = new CollegePresenter(this);

    /**
     * Backing list shared with collegeListAdapter; every change must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<CollegeListItem> classItems = new ArrayList<>();
    /**
     * Banners of the last home load, in the same order as bannerBeans, so a page position from the
     * banner view indexes this list in onBannerClick.
     */
    ArrayList<CollegeBanner> banners = new ArrayList<>();
    //滚动条位置记录
    int scrollX = 0;
    int scrollY = 0;

    /**
     * Menu inside the list header, which scrolls away with the list.
     */
    private MyHorizontalScrollView headerMenuScrollView;
    /**
     * Menu copy inside llMenu, shown pinned above the list after the banner scrolls out of view.
     */
    MyHorizontalScrollView menuScrollView;
    private HorizontalScrollViewAdapter menuAdapter;
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();
    @Override
    protected View initView() {
        View view = mLayoutInflater.inflate(R.layout.fragment_academy_layout,
                null);
        // Injection must come before setupViews, which reads the injected fields.
        ButterKnife.inject(this, view);
        setupViews(view);
		presenter.loadHomeData();
        return view;
    }

    @Override
    protected void clickRight() {
    }

    @Override
    protected void retry() {
        // Retry reloads the whole home data, not only the current page.
        presenter.loadHomeData();
    }

    /**
     * Builds one BannerBean per banner holding only its image url, then hands them to bannerView
     * with an indicator pair, a cube page transform and this fragment as click listener, and
     * starts auto-turning with 3000. Must run after createHeaderView so bannerView is the banner
     * of the current header.
     */
    private void bindBanners() {
        // Cleared first so bannerBeans stays exactly as long as banners when a reload brings fewer
        // entries.
        bannerBeans.clear();
        for (CollegeBanner banner:
                banners) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.img_url = banner.img_url;
            bannerBeans.add(bannerBean);
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setPages(new CBViewHolderCreator<ImageHolderView>() {
                                @Override
                                public ImageHolderView createHolder() {
                                    return new ImageHolderView();
                                }

                            }, bannerBeans)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(this);
        bannerView.getViewPager().setPageTransformer(true, new CubeOutTransformer());
        bannerView.startTurning(3000);
    }


    /**
     * Sets the initial visibility (content shown, empty state and overlay hidden), titles and
     * refresh listeners, and installs the scroll listener that pins or hides llMenu.
     */
    private void setupViews(View view) {
        titleView.setVisibility(View.GONE);
        academyLayout.setVisibility(View.VISIBLE);
        emptyAcademyLayout.setVisibility(View.GONE);
        emptyAcademyLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dropping the adapter makes the next showHome build a new one and attach
                        // the fresh header before setAdapter.
                        collegeListAdapter = null;
                        presenter.loadHomeData();
                    }
                }
        );

        classInfoView.setVisibility(View.GONE);
        titlebarCenter.setText(R.string.college);
        titleName.setText(R.string.college);

        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);


        collegeList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int [] location = new int[2];
                // The banner exists only after the first header is built; earlier scroll events do
                // nothing.
                if (null != bannerView) {
                    bannerView.getLocationInWindow(location);
                    if (bannerInitialY == -12345) {
                        bannerInitialY = location[1];
                    }
                    if (bannerHeight == 0) {
                        bannerHeight = bannerView.getHeight();
                    }

                    int y = location[1];
                    // With no classes the pinned menu is never toggled, though the start position
                    // and height are still recorded above.
                    if (classItems.size() == 0) {
                        return;
                    }
                    if (banners.size() == 0) {
                        // Without banners the banner view is gone, so any upward move from the
                        // start counts as scrolled past: start y 200, current 199 gives 1 > 0 and
                        // shows llMenu.
                        if (bannerInitialY - y > 0) {
                            llMenu.setVisibility(View.VISIBLE);
                            menuScrollView = (MyHorizontalScrollView) llMenu.findViewById(R.id.horizontalScrollView);
                            // Aligns the pinned menu with the offset last recorded from either
                            // menu, so it appears where the header menu was.
                            menuScrollView.scrollTo(scrollX, scrollY);
                        } else {
                            llMenu.setVisibility(View.GONE);
                        }
                    } else {
                        // With banners llMenu is pinned only after the banner moves up by its full
                        // height: start y 200, height 603, at y -403 the difference is 603 and the
                        // menu shows; at y -402 it is 602 and the menu hides.
                        if (bannerHeight > 0 && bannerInitialY - y >= bannerHeight) {
                            llMenu.setVisibility(View.VISIBLE);
                            menuScrollView = (MyHorizontalScrollView) llMenu.findViewById(R.id.horizontalScrollView);
                            menuScrollView.scrollTo(scrollX, scrollY);
                        } else {
                            llMenu.setVisibility(View.GONE);
                        }

                        eLog.d("AcademyFragment", "y =" + location[1] + " \n height = " + bannerView.getHeight()
                                + "\n bar height = " + titleView.getHeight());
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        Utils.showProgressDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.dismissProgressDialog();
    }

    @Override
    public void showHome(CollegeHomeBean collegeHomeBean) {
        // Both menus are rebuilt below, so the shared offset starts again at 0.
        scrollX = 0;
        scrollY = 0;
        // ButterKnife.reset in onDestroyView nulls academyLayout, so null here means the views are
        // gone; the app then restarts at SplashActivity with CLEAR_TOP and finishes the main group
        // activity instead of rendering.
        if (academyLayout == null) {
            Intent intent=new Intent(BaseApplication.getMainGroupActivity(),SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
            return;
        }
        showContentView();
        titleView.setVisibility(View.GONE);

        // An empty or missing class list shows only the empty-state layout and returns before the
        // header, banners or list are touched.
        if (collegeHomeBean.class_list == null || collegeHomeBean.class_list.size() == 0) {
            academyLayout.setVisibility(View.GONE);
            emptyAcademyLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            academyLayout.setVisibility(View.VISIBLE);
            emptyAcademyLayout.setVisibility(View.GONE);
        }

        pullToRefresh.onRefreshComplete();
        totalPages = collegeHomeBean.pages;

        // The old header is removed before a new one is built, so the list never holds two.
        if (null != headerView) {
            collegeList.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = createHeaderView(collegeHomeBean.recommend_list,
                collegeHomeBean.menu_list);
        // No banners clears the list and hides the banner view; otherwise the new banners replace
        // the old ones and are bound.
        if (collegeHomeBean.banner_list == null || collegeHomeBean.banner_list.size() == 0) {
            banners.clear();
            bannerView.setVisibility(View.GONE);
        } else {
        if (null != collegeHomeBean.banner_list && collegeHomeBean.banner_list.size() > 0) {
            banners.clear();
            banners.addAll(collegeHomeBean.banner_list);
            bindBanners();
        }
        }
        if (null != collegeHomeBean.class_list && collegeHomeBean.class_list.size() > 0) {
            // The home class list counts as page 1, so the next footer refresh asks for page 2.
            pageNumber = 2;
            classItems.addAll(collegeHomeBean.class_list);
            // The header is added only when a new adapter is made, and before setAdapter, since
            // ListView on older platform versions rejects headers added after an adapter is set.
            if (collegeListAdapter == null) {
                collegeListAdapter = new CollegeListAdapter(classItems,
                        getActivity(), messageHandler, true);

                if (headerView != null) {
                    collegeList.addHeaderView(headerView);
                }
                collegeList.setAdapter(collegeListAdapter);
            }
            collegeListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Receives requests from the adapter; only code 110 is acted on, and obj's string form is
     * taken as the class id, so obj must not be null for that code.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // the adapter asks to open the class whose id is in obj
                case 110:
                    MobclickAgent.onEvent(getActivity(), "3003");
                    String id = msg.obj.toString();
                    showClassInfo(id);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay gets the main group activity once the fragment's view exists.
        classInfoView.setOnClassInfoStatus(BaseApplication.getMainGroupActivity());

    }

    /**
     * Appends a page of classes, relying on showHome having created collegeListAdapter. An empty
     * page leaves pageNumber unchanged, so the next footer refresh asks for the same page again.
     */
    @Override
    public void showList(CollegeListBean collegeListBean) {
        pullToRefresh.onRefreshComplete();
        totalPages = collegeListBean.pages;

        if (null != collegeListBean.class_list && collegeListBean.class_list.size() > 0) {
            // Page 1 means a fresh list, so earlier items are dropped first.
            if (pageNumber == 1) {
                classItems.clear();
            }
            classItems.addAll(collegeListBean.class_list);
            collegeListAdapter.notifyDataSetChanged();
            // Advances only after a page actually arrived.
            pageNumber++;
        }
    }

    /**
     * Builds a new header and reassigns bannerView, headerMenuScrollView and menuScrollView, which
     * the scroll and banner code read later. Both menus get the same menu list and open the same
     * lesson list for a position. Recommended classes become an optional full-width card for an
     * odd count, then rows of two cards.
     */
    private View createHeaderView(final List<CollegeListItem> recommendList, final List<CollegeMenuBean> menuList) {
        View headerView = View.inflate(getActivity(),
                R.layout.college_home_header, null);

        LinearLayout container = (LinearLayout) headerView.findViewById(R.id.ll_rec_container);
        View hotView = headerView.findViewById(R.id.tv_hot_rec);
        View hotDivide = headerView.findViewById(R.id.hot_divide);

        bannerView = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        // Integer division comes first: width 1080 gives 1080 / 16 = 67, times 9 = 603 pixels, a
        // near 16:9 banner.
        int imgHeight = Display.getWidth() / 16 * 9;
        LinearLayout.LayoutParams bannerLayout = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        bannerLayout.height = imgHeight;
        bannerView.setLayoutParams(bannerLayout);
        bannerView.setListView(collegeList);

        headerMenuScrollView = (MyHorizontalScrollView) headerView.findViewById(R.id.horizontalScrollView);
        // The pinned menu gets a separate adapter over the same menuList, so both menus show the
        // same items in the same order.
        menuScrollView = (MyHorizontalScrollView) llMenu.findViewById(R.id.horizontalScrollView);
        // Both menus report to onScrollChanged, which copies each one's offset to the other.
        headerMenuScrollView.setScrollViewListener(this);
        menuScrollView.setScrollViewListener(this);
        menuAdapter = new HorizontalScrollViewAdapter(getActivity(), menuList);
        headerMenuScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                openLessonList(menuList.get(position));
            }
        });

        headerMenuScrollView.initDatas(menuAdapter);
        headerMenuScrollView.setParent(collegeList);

        menuScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                openLessonList(menuList.get(position));
            }
        });
        menuScrollView.initDatas(new HorizontalScrollViewAdapter(getActivity(), menuList));
        menuScrollView.setParent(collegeList);
        llMenu.invalidate();

        // The recommended section and its label and divider show only when there is at least one
        // recommended class.
        if (recommendList == null || recommendList.size() == 0) {
            container.setVisibility(View.GONE);
            hotView.setVisibility(View.GONE);
            hotDivide.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            hotView.setVisibility(View.VISIBLE);
            hotDivide.setVisibility(View.VISIBLE);
        }

        int recCount = recommendList == null ? 0 : recommendList.size();
        if (recCount == 0) {
            return headerView;
        }
        // An odd count puts item 0 in a full-width card; with 5 items, item 0 is single and the
        // loop below pairs 1–2 and 3–4.
        if (recCount % 2 == 1) {
            View singleCollegeView = View.inflate(getActivity(), R.layout.college_hot_single_item, null);
            LinearLayout singleCollege = (LinearLayout) singleCollegeView.findViewById(R.id.hot_single_item);
            SimpleDraweeView singleImage = (SimpleDraweeView) singleCollegeView.findViewById(R.id.sdv_college_hot_single_image);
            TextView singleCate = (TextView) singleCollegeView.findViewById(R.id.tv_hot_single_cate);
            TextView singleTitle = (TextView) singleCollegeView.findViewById(R.id.tv_hot_single_title);
            TextView singleContent = (TextView) singleCollegeView.findViewById(R.id.tv_hot_single_content);
            int finalImageHeight = Display.getWidth() / 16 * 9;
            ViewGroup.LayoutParams singleParams = singleCollege.getLayoutParams();
            singleParams.height = finalImageHeight;
            singleCollege.setLayoutParams(singleParams);
            CollegeListItem first = recommendList.get(0);
            if (!TextUtils.isEmpty(first.class_img)) {
                singleImage.setImageURI(Uri.parse(first.class_img));
            }
            // mutate keeps the color change on this tag only instead of every view sharing the
            // drawable's state; Color.parseColor throws IllegalArgumentException if class_color
            // cannot be parsed.
            GradientDrawable gD = (GradientDrawable)singleCate.getBackground().mutate();
            gD.setColor(Color.parseColor(first.class_color));
            singleCate.setBackgroundDrawable(gD);
            singleCate.setText(first.class_type_name);
            singleTitle.setText(first.class_name);
            singleContent.setText(first.class_info);
            // Appending "" turns class_id into the string that MyClick and showClassInfo take.
            singleCollegeView.setOnClickListener(new MyClick(first.class_id + ""));
            container.addView(singleCollegeView);
            // A single item leaves nothing to pair, so the loop is skipped.
            if (recCount == 1) {
                return headerView;
            }
        }
        // One row per pair: recCount / 2 rows, so 5 items give 2 rows after the single card.
        for (int i = 0; i < recCount / 2; i++) {
            View collegeView = View.inflate(getActivity(), R.layout.college_hot_item, null);
            LinearLayout leftCollege = (LinearLayout) collegeView.findViewById(R.id.ll_college_left);
            SimpleDraweeView collegeLeft = (SimpleDraweeView) collegeView.findViewById(R.id.sdv_college_hot_left_image);
            TextView collegeLeftCate = (TextView) collegeView.findViewById(R.id.tv_hot_left_cate);
            TextView collegeLeftTitle = (TextView) collegeView.findViewById(R.id.tv_hot_left_title);
            TextView collegeLeftContent = (TextView) collegeView.findViewById(R.id.tv_hot_left_content);
            LinearLayout rightCollege = (LinearLayout) collegeView.findViewById(R.id.ll_college_right);
            SimpleDraweeView collegeRight = (SimpleDraweeView) collegeView.findViewById(R.id.sdv_college_hot_right_image);
            TextView collegeRightCate = (TextView) collegeView.findViewById(R.id.tv_hot_right_cate);
            TextView collegeRightTitle = (TextView) collegeView.findViewById(R.id.tv_hot_right_title);
            TextView collegeRightContent = (TextView) collegeView.findViewById(R.id.tv_hot_right_content);
            int j;
            // with an odd count the first item is already shown on its own
            if (recCount % 2 == 0) {
                // With 4 items j runs 0, 2, giving pairs 0–1 and 2–3.
                j = i * 2;
            } else {
                j = i * 2 + 1;
            }
            CollegeListItem left = recommendList.get(j);
            if (!TextUtils.isEmpty(left.class_img)) {
                collegeLeft.setImageURI(Uri.parse(left.class_img));
            }
            GradientDrawable leftDrawable = (GradientDrawable) collegeLeftCate.getBackground().mutate();
            leftDrawable.setColor(Color.parseColor(left.class_color));
            collegeLeftCate.setBackgroundDrawable(leftDrawable);
            collegeLeftCate.setText(left.class_type_name);
            collegeLeftTitle.setText(left.class_name);
            collegeLeftContent.setText(left.class_info);
            leftCollege.setOnClickListener(new MyClick(left.class_id + ""));
            // j + 1 stays in range: the last row has j = recCount - 2 for both even and odd
            // counts, e.g. 3 for 5 items.
            CollegeListItem right = recommendList.get(j + 1);
            if (!TextUtils.isEmpty(right.class_img)) {
                collegeRight.setImageURI(Uri.parse(right.class_img));
            }
            GradientDrawable rightDrawable = (GradientDrawable) collegeRightCate.getBackground().mutate();
            rightDrawable.setColor(Color.parseColor(right.class_color));
            collegeRightCate.setBackgroundDrawable(rightDrawable);
            collegeRightCate.setText(right.class_type_name);
            collegeRightTitle.setText(right.class_name);
            collegeRightContent.setText(right.class_info);
            rightCollege.setOnClickListener(new MyClick(right.class_id + ""));
            container.addView(collegeView);
        }
        return headerView;
    }

    @Override
    public void showError() {
        // The error state brings back the title bar hidden on success.
        titleView.setVisibility(View.VISIBLE);
        showNodata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts here and is stopped in onStop, so the banner does not page while
        // the fragment is not visible.
        if (bannerView != null) {
            bannerView.startTurning(3000);
        }
        // The overlay's resume, pause and destroy follow the fragment's lifecycle.
        classInfoView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        classInfoView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (classInfoView != null) {
            classInfoView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroyed before ButterKnife.reset nulls classInfoView; the later onDestroy then finds
        // null and skips its call.
        if (classInfoView != null) {
            classInfoView.onDestroy();
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Opens the lesson list for a menu entry, passing the bean under "menu_bean".
     */
    private void openLessonList(CollegeMenuBean menuBean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LessonListActivity.class);
        intent.putExtra("menu_bean", menuBean);
        getActivity().startActivity(intent);
    }

    /**
     * position indexes banners. An empty link_type returns before the analytics event; "2" with a
     * class id opens the overlay; "1" with a url opens the web view with url and title; any other
     * combination only records the event.
     */
    @Override
    public void onBannerClick(int position) {
        CollegeBanner collegeBanner = banners.get(position);
        if (TextUtils.isEmpty(collegeBanner.link_type)) {
            return;
        }

        MobclickAgent.onEvent(getActivity(), "3002");
        if ("2".equals(collegeBanner.link_type) && !TextUtils.isEmpty(collegeBanner.class_id)) {
            showClassInfo(collegeBanner.class_id);

        } else if ("1".equals(collegeBanner.link_type) && !TextUtils.isEmpty(collegeBanner.url)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("key_url", collegeBanner.url);
            intent.putExtra("key_title", collegeBanner.title);
            intent.putExtra("key_type", 2);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Acts as a toggle: a call while the overlay is showing closes it instead of loading the new
     * class.
     */
    private void showClassInfo(String classId) {
        if (isClassInfoShowing()) {
            dismissClassInfo();
            return;
        }

        classInfoView.setData(classId, getChildFragmentManager(), getActivity());
        classInfoView.setVisibility(View.VISIBLE);
        classInfoView.setFocusable(true);
        classInfoView.setFocusableInTouchMode(true);
        // Focus moves to the overlay so key events reach it rather than the list.
        classInfoView.requestFocus();
        showClassInfoAnimated();

    }

    private void showClassInfoAnimated() {

        // show runs before the slide-in animation; hideClassInfoAnimated mirrors this with hide
        // and a slide-out.
        classInfoView.show();
        Animation myAni = AnimationUtils.loadAnimation(getActivity(),
                R.anim.activity_from_bottom_in);
        classInfoView.startAnimation(myAni);
        myAni.start();
    }

    private void hideClassInfoAnimated() {

        classInfoView.hide();
        Animation myAni = AnimationUtils.loadAnimation(getActivity(),
                R.anim.activity_from_top_out);
        classInfoView.startAnimation(myAni);
        myAni.start();
    }

    /**
     * Click handler for a recommended card, holding that card's class id and opening it like an
     * adapter message does.
     */
    class MyClick implements View.OnClickListener{
        String classId;

        public MyClick(String classId) {
            this.classId = classId;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "3003");
            showClassInfo(classId);
        }
    }

    /**
     * Starts over: the header is detached, items cleared and the adapter dropped so showHome
     * builds a new adapter and header; pageNumber 1 restarts paging.
     */
    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        collegeList.removeHeaderView(headerView);
        classItems.clear();
        if (collegeListAdapter != null) {
            collegeListAdapter.notifyDataSetChanged();
        }
        collegeListAdapter = null;
        pageNumber = 1;
        presenter.loadHomeData();
    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        // Example with totalPages 3: after showHome pageNumber is 2, pages 2 and 3 load, then
        // pageNumber 4 > 3 ends the refresh with a toast and no request.
        if (pageNumber > totalPages) {
            pullToRefresh.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            presenter.loadList(pageNumber, "");
        }
    }

    /**
     * Configuration changes reach the overlay only while it is not GONE.
     */
    public void handleConfigurationChange(Configuration newConfig) {
        if (classInfoView != null && classInfoView.getVisibility() != View.GONE) {
            classInfoView.setConfigurationChanged(newConfig);
        }
    }

    /**
     * Records the offset for the pinned menu's next appearance and mirrors it to the other menu,
     * so the two stay at the same position whichever is dragged.
     */
    @Override
    public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        scrollX = x;
        scrollY = y;
        if (scrollView == headerMenuScrollView) {
            menuScrollView.scrollTo(x, y);
        } else if (scrollView == menuScrollView) {
            headerMenuScrollView.scrollTo(x, y);
        }
    }

    /**
     * INVISIBLE counts as not showing; only VISIBLE returns true.
     */
    public boolean isClassInfoShowing() {

        return classInfoView != null
                && classInfoView.getVisibility() != View.GONE
                && classInfoView.getVisibility() == View.VISIBLE;
    }


    /**
     * During playback in landscape this only returns the overlay to portrait and keeps it open;
     * otherwise it stops the video, hides the overlay and plays the slide-out.
     */
    public void dismissClassInfo() {
        Utils.dismissNetworkError();

        if (classInfoView.getIsPlaying() &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            classInfoView.resetPageToPortrait();
        } else {
            classInfoView.stopVideo();
            classInfoView.setVisibility(View.GONE);
            hideClassInfoAnimated();
        }
    }

    @OnClick(R.id.title_back_layout)
    void onBackClick() {
        // The title bar back area closes the overlay or leaves landscape playback.
        dismissClassInfo();
    }

    /**
     * Every back key is consumed and resets the overlay to portrait, whether or not it is showing;
     * other keys return false so the caller handles them.
     */
    public boolean handleKeyDown(int keyCode ,  KeyEvent event) {
        boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            classInfoView.resetPageToPortrait();
            isHandled = true;
        }
        return isHandled;
    }
}
