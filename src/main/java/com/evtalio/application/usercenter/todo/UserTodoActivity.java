package com.evtalio.application.usercenter.todo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.Display;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.client.CustomerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserTodoActivity extends SwipeBackActivity {

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.user_todo_tabs)
    PagerSlidingTabStrip userTodoTabs;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.title)
    View titleView;
    private TodoFragment runningFragment;
    private TodoFragment historyFragment;
    private CustomerPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Tab labels, in the same order as the fragments added to the list.
     */
    private final String[] tabTitles = {"进行中", "历史"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity; instead of restoring
        // state it finishes and starts SplashActivity with CLEAR_TOP.
        if (savedInstanceState != null) {
            finish();
            Intent intent = new Intent();
            intent.setClass(this,
                            SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            setContentView(R.layout.activity_user_to_do);
            ButterKnife.inject(this);
            setupViews();
        }
    }

    private void setupViews() {
        runningFragment = new TodoFragment(TodoFragment.TYPE_RUNNING);
        historyFragment = new TodoFragment(TodoFragment.TYPE_HISTORY);
        runningFragment.setTittleView(titleView);
        historyFragment.setTittleView(titleView);
        titlebarCenter.setText(R.string.to_do);
        titlebarRight.setVisibility(View.GONE);
        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        fragments.clear();
        fragments.add(runningFragment);
        fragments.add(historyFragment);
        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 1, the pager keeps both fragments' views once they are
        // created.
        viewPager.setOffscreenPageLimit(1);
        styleTabStrip(userTodoTabs);
        userTodoTabs.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
    }

    public void styleTabStrip(PagerSlidingTabStrip tabs) {
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        // Three units scaled by Display.density and truncated, e.g. density 1.5 gives 4.5, stored
        // as 4 px.
        tabs.setIndicatorHeight((int) (3 * Display.density));
        tabs.setDividerPadding(0);
        tabs.setTabPaddingLeftRight(0);
        tabs.setShouldExpand(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void refreshFragments() {
        if(runningFragment != null) {
            runningFragment.refresh();
        }

        if(historyFragment != null) {
            historyFragment.refresh();
        }
    }
}
