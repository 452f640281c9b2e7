/*
 * Shows a pager of four full-screen guide images with a row of indicator dots. It leaves for the
 * main screen or the login screen when the entry button is tapped, back is pressed, or the pager
 * reports the tutorial finished. onCreate binds the views, computes the dot margin, builds the
 * dots and then builds the pages. The page-selected callback keeps the dots and the entry button
 * in step with the pager. Every exit goes through enterApp, which also clears the first-run flag.
 */
package com.evtalio.application.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.evtalio.application.R;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.view.TutorialViewPager;

import java.math.BigDecimal;

/**
 * 导航页，每一次更新之后，第一次进入App会进入此页面
 *
 */
public class GuideCircleActivity extends Activity implements TutorialViewPager.ITuroial2Home {
	/**
	 * These fields are filled by ButterKnife.inject in onCreate and are null before it runs.
	 */
	@InjectView(R.id.guide_viewPager) TutorialViewPager viewPager;
	@InjectView(R.id.dot_group) LinearLayout dotGroup;
	@InjectView(R.id.btn_entry) Button entryBtn;

	private ImageView[] dots;
	private GuidePagerAdapter pagerAdapter;

	@SuppressWarnings("unused")
	private int dotSize;
	private int dotMargin;

	/**
	 * 导航页图片数组
	 */
	private ImageView[][] pageViews;
	private int screenWidth;
	private int[] pageImages = new int[] {
		R.drawable.welcome_product_first,
		R.drawable.welcome_customer_manage_second,
		R.drawable.welcome_user_center_third,
		R.drawable.welcome_promise_fourth 
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_circle);
		ButterKnife.inject(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		dotSize = (int) (ratio(screenWidth, 1080, 12) * 24);
		// Scales a 12-pixel margin from a 1080-pixel-wide reference. On a 720-pixel screen, ratio
		// gives 0.666666666667, and multiplying by 12 and casting gives 8.
		dotMargin = (int) (ratio(screenWidth, 1080, 12) * 12);

		// 创建下方导航小圆点
		createDots();
		// 加载导航页面
		initViewPager();
	}

	/**
	 * Divides x by y to scale decimal places, rounding half up, and returns the result as a
	 * double. A y of zero makes BigDecimal.divide throw ArithmeticException.
	 */
	public double ratio(int x, int y, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(x));
		BigDecimal b2 = new BigDecimal(Double.toString(y));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 *
	 * 创建导航页下方的小圆点
	 *
	 */
	private void createDots() {
		// Builds one dot per page image. This needs dotGroup to be injected and dotMargin to be
		// computed first, which is why onCreate calls it after both.
		dots = new ImageView[pageImages.length];
		for (int i = 0; i < pageImages.length; i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = dotMargin;
			lp.rightMargin = dotMargin;
			lp.topMargin = dotMargin;
			lp.bottomMargin = dotMargin;
			dot.setLayoutParams(lp);
			dot.setImageResource(R.drawable.welcome_point);
			dotGroup.addView(dot);
			dots[i] = dot;
		}
		// The pager opens on the first page, so the first dot starts selected.
		dots[0].setImageResource(R.drawable.welcome_point_select);
	}

	/**
	 * 滑动页面时刷更新页面小圆点状态
	 *
	 */
	private void updateDots(int position) {
		// The entry button is hidden on every page change; onPageSelected shows it again only when
		// the last image is selected.
		entryBtn.setVisibility(View.GONE);
		for (int i = 0; i < dots.length; i++) {
			if (i == position) {
				dots[i].setImageResource(R.drawable.welcome_point_select);
				continue;
			}
			dots[i].setImageResource(R.drawable.welcome_point);
		}
	}

	private void initViewPager() {
		// Builds two rows of views for the same images, so two pages showing the same image can
		// use different view objects. The adapter chooses the row from position / length % 2.
		pageViews = new ImageView[2][pageImages.length];
		for (int i = 0; i < pageViews.length; i++) { // 创建两组导航页面
			for (int j = 0; j < pageViews[i].length; j++) {
				ImageView page = new ImageView(this);
				page.setBackgroundResource(pageImages[j]);
				pageViews[i][j] = page;

			}
		}
		
		pagerAdapter = new GuidePagerAdapter(pageViews, pageImages);
		viewPager.setAdapter(pagerAdapter);
		// The pager calls back into onTutorialFinished, which leaves the guide through enterApp.
		viewPager.setITuroialListener(this);
	}

	/**
	 * With four images, position 7 wraps to index 3. That selects the fourth dot and shows the
	 * entry button.
	 */
	@OnPageChange(R.id.guide_viewPager)
	void onPageSelected(int position) {
		// The dot index wraps with the modulo. The last-page check below uses the same wrapped index.
		updateDots(position % pageImages.length);
		// 最后一页显示进入按钮
		if (position % pageImages.length == pageImages.length - 1) {
			entryBtn.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.btn_entry) void onClick() {
		enterApp();
	}

	public void enterApp() {
		Intent intent = new Intent();
		// Logged-in users go to the main screen; everyone else goes to the login screen.
		if (BaseApplication.isLoggedIn()) {
			intent.setClass(GuideCircleActivity.this, MainGroupActivity.class);
		} else {
			intent.setClass(GuideCircleActivity.this, UserLoginActivity.class);
		}
		startActivity(intent);
		// finish removes the guide from the back stack. Clearing the first-run flag makes
		// SplashActivity skip the guide on later launches until a version change sets it again.
		finish();
		BaseApplication.setFirstRun(false);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the guide the same way the entry button does, and the key event is still
		// passed on to the superclass afterwards.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			enterApp();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTutorialFinished() {
		enterApp();
	}
}
