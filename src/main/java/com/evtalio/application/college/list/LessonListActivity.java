/*
 * Shows one college course category as a paged list with pull-to-refresh, load-more and an overlay
 * panel for course details. onCreate reads the category bean from the intent and asks
 * CollegePresenter for page 1. The presenter answers through the ICollegeView callbacks, where
 * showList appends rows and advances pageNumber. The adapter is given the handler, whose message
 * 110 carries a course id and opens ClassInfoView. Back presses and the title back button close
 * that panel before leaving, and lifecycle and configuration calls are forwarded to it.
 */
package com.evtalio.application.college.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.college.home.CollegeHomeBean;
import com.evtalio.application.college.home.CollegeListAdapter;
import com.evtalio.application.college.home.CollegeListItem;
import com.evtalio.application.college.home.CollegeMenuBean;
import com.evtalio.application.college.home.CollegePresenter;
import com.evtalio.application.college.home.ICollegeView;
import com.evtalio.application.college.info.ClassInfoView;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * College 子课程列表界面
 */
public class LessonListActivity extends SwipeBackActivity implements ICollegeView, UpToRefreshView.OnFooterRefreshListener, UpToRefreshView.OnHeaderRefreshListener {

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;

    @InjectView(R.id.lv_lesson)
    SwipeMenuListView lvLesson;

    @InjectView(R.id.pull_to_refresh)
    UpToRefreshView upToRefreshView;

    @InjectView(R.id.class_info)
    ClassInfoView classInfoView;
    @InjectView(R.id.empty_lesson_layout)
    LinearLayout emptyLessonLayout;

    // 同父界面传递过来的课程参数bean
    private CollegeMenuBean menuBean;

    /**
     * Next page to request, starting at 1; showList increments it after each non-empty page, and a
     * header refresh resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Page count from the latest showList response; onFooterRefresh stops loading once pageNumber
     * exceeds it. With pages 3, loading pages 1, 2 and 3 leaves pageNumber at 4, so the next pull
     * only shows the toast.
     */
    private int totalPages;

    // 列表adapter
    private CollegeListAdapter collegeListAdapter;

    // 存放列表内容
    private List<CollegeListItem> lessons = new ArrayList<>();

    // mvpPresenter
    private CollegePresenter presenter = new CollegePresenter(this);

    /**
     * Created during activity construction with the no-argument constructor, so it uses the main
     * looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 110 is acted on, and obj must be the course id String or the cast throws;
            // an analytics event is logged, then the detail panel is toggled.
            if (msg.what == 110) {
                MobclickAgent.onEvent(LessonListActivity.this, "3004");
                String classId = (String) msg.obj;
                showClassInfo(classId);
            }
        }
    };


    /**
     * 课程详情界面相关方法
     */
    //显示学院详情界面
    private void showClassInfo(String classID) {
        // A second request while the panel is open closes it instead of loading another course.
        if (isClassInfoShowing()) {//显示的同时，再点查看，则消失退出界面
            dismissClassInfo();
            return;
        }
        // The swipe-back gesture stays off while the panel is open; hideClassInfoAnimated turns it
        // back on.
        setEnableGesture(false);

        classInfoView.setData(classID, getSupportFragmentManager(), this);
        classInfoView.setVisibility(View.VISIBLE);
        //进场动画
        showClassInfoAnimated();
    }

    //课程详情进场动画
    private void showClassInfoAnimated() {
        classInfoView.show();
        Animation infoAnimatedIn = AnimationUtils.loadAnimation(this, R.anim.activity_from_bottom_in);
        classInfoView.startAnimation(infoAnimatedIn);
        classInfoView.requestFocus();
        classInfoView.setFocusable(true);
        classInfoView.setFocusableInTouchMode(true);
        infoAnimatedIn.start();
    }

    //课程详情离场动画
    private void hideClassInfoAnimated() {
        classInfoView.hide();
        // Re-enables the gesture that showClassInfo disabled.
        setEnableGesture(true);

        Animation infoAnimatedOut = AnimationUtils.loadAnimation(this, R.anim.activity_from_top_out);
        classInfoView.startAnimation(infoAnimatedOut);
        infoAnimatedOut.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        // Must come before initViews, which uses the injected views.
        ButterKnife.inject(this, this);

        // 获取传递的bean信息
        menuBean = (CollegeMenuBean) getIntent().getSerializableExtra("menu_bean");

        // menuBean must be non-null here, because initViews reads its class_name and class_type.
        initViews();
    }

    private void initViews() {
        titlebarCenter.setText(menuBean.class_name);
        titlebarRight.setVisibility(View.GONE);

        // 设置列表相关
        collegeListAdapter = new CollegeListAdapter(lessons, this, handler, false);
        collegeListAdapter.setIsListActivity(true);
        lvLesson.setAdapter(collegeListAdapter);

        // 加载数据
        presenter.loadList(pageNumber, "" + menuBean.class_type);

        // The panel starts GONE, so isClassInfoShowing is false until a course is opened.
        classInfoView.setVisibility(View.GONE);

        // 设置listview的上滑刷新监听
        upToRefreshView.setOnHeaderRefreshListener(this);
        // 设置上拉加载监听
        upToRefreshView.setOnFooterRefreshListener(this);

    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override
    public void showHome(CollegeHomeBean collegeHomeBean) {

    }

    @Override
    public void showList(CollegeListBean collegeListBean) {
        // Stored before any checks, so even a null or empty list updates the bound that
        // onFooterRefresh uses.
        totalPages = collegeListBean.pages;

        // Ends the header or footer spinner for every response.
        upToRefreshView.onRefreshComplete();

        // A null class_list changes nothing on screen; an empty one swaps the list for the empty
        // layout.
        if (collegeListBean.class_list != null) {
            if (collegeListBean.class_list.size() > 0) {
                upToRefreshView.setVisibility(View.VISIBLE);
                emptyLessonLayout.setVisibility(View.GONE);

                // Page 1 replaces the rows, so refreshed data does not stack on old rows; later
                // pages append.
                if (pageNumber == 1) {
                    lessons.clear();
                }
                lessons.addAll(collegeListBean.class_list);
                collegeListAdapter.notifyDataSetChanged();

                // Advances only after a non-empty page, so an empty or failed load leaves the same
                // page to be requested again.
                pageNumber++;
            } else {
                // Any empty page hides the whole list, including a page after the first.
                upToRefreshView.setVisibility(View.GONE);
                emptyLessonLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showError() {
        // Only stops the spinner; the rows and pageNumber stay as they were.
        upToRefreshView.onRefreshComplete();
    }


    /**
     * True only when the panel exists and is VISIBLE; INVISIBLE counts as not showing.
     */
    public boolean isClassInfoShowing() {
        return classInfoView != null && classInfoView.getVisibility() != View.GONE &&
                classInfoView.getVisibility() == View.VISIBLE;
    }

    public void dismissClassInfo() {
        // While video plays in landscape, a dismiss only returns the panel to portrait; a later
        // dismiss closes it.
        if (classInfoView.getIsPlaying() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            classInfoView.resetPageToPortrait();
            return;
        }
        // The video is stopped before the panel is hidden and animated out.
        classInfoView.stopVideo();
        classInfoView.setVisibility(View.GONE);
        hideClassInfoAnimated();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open panel first; the activity finishes only when the panel is not
        // VISIBLE.
        if (classInfoView.getVisibility() == View.VISIBLE) {
            dismissClassInfo();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 上滑刷新的头监听方法
     *
     */
    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        // 进行重新加载数据操作
        pageNumber = 1;
        // Rows are cleared at once, so the list stays empty until page 1 arrives.
        lessons.clear();
        collegeListAdapter.notifyDataSetChanged();

        presenter.loadList(pageNumber, "" + menuBean.class_type);
    }


    /**
     * 上拉加载的底部监听
     *
     */
    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        // A pageNumber beyond totalPages means every page has loaded, so the spinner is ended and
        // a toast says there is no more.
        if (pageNumber > totalPages) {
            upToRefreshView.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            presenter.loadList(pageNumber, "" + menuBean.class_type);
        }
    }

    /**
     * Calls dismissClassInfo whether or not the panel is showing.
     */
    @OnClick(R.id.title_back_layout)
    void onBackClick(){
        // 返回
        dismissClassInfo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed on only while the panel is not GONE.
        if (classInfoView != null && classInfoView.getVisibility() != View.GONE) {
            classInfoView.setConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel receives onResume here and onPause below, alongside the activity.
        classInfoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        classInfoView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The panel is released with the activity, and only if it was bound.
        if (classInfoView != null) {
            classInfoView.onDestroy();
        }
    }
}
