/*
 * A LinearLayout that shows one course's detail page: a title bar, either a 16:9 cover image with
 * a play button or a category header, and a two-tab pager holding the intro fragment and the
 * course-material PDF fragment. setData must run after the layout's children exist, because it
 * looks them up with findViewById, builds the pager and asks the presenter to load the course. The
 * interface callbacks onGetInfoData and showFailedError feed results back, and refreshView
 * switches between the video and no-video layouts. Tapping play builds a UIVodVideoView inside
 * playerContainer, and the host must forward lifecycle and configuration changes to this view. The
 * flags isFirstIn, hasMeasured and isMinToMax carry state between these calls.
 */
package com.evtalio.application.college.info;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.VideoLayoutParams;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.YoutubeLayout;

/**
 * 类描述: 课室视频详情页
 */
public class ClassInfoView extends LinearLayout implements View.OnClickListener, ICollegeInfoView {

	/**
	 * Set by init from both constructors, and used for resources, the loading dialog and creating
	 * the player.
	 */
	private Context context;
	private FragmentManager fm;
	private Activity mActivity;
	private TextView tvTittle;
	private View titleView;

	/**
	 * youtube相关
	 */
	private ImageView ivPlay;

	private SimpleDraweeView sdvImage;
	LinearLayout cateLayout;
	private TextView tvCate;
	private TextView tvName;
	private View viewDesc;
	private RelativeLayout rl_videoLayout;
	private RelativeLayout playerContainer;
	private IMediaDataVideoView videoView;

	private CollegeBaseInfoFragment baseInfoFragment;
	CollegePDFFragment pdfFragment;
	private PagerSlidingTabStrip mTabTittles;
	ViewPager viewPager;

	/**
	 * 控制相关
	 */
	CollegeInfoPresenter presenter = new CollegeInfoPresenter(this);
	/**
	 * Records that a rotation to landscape expanded youtubeLayout from size 0, so the next
	 * portrait change collapses it again.
	 */
	private boolean isMinToMax = false;
	String classId;
	String pdfUrl;
	/**
	 * Stays true until a PDF load starts; refreshView sets it back to true so that newly loaded
	 * info loads its own PDF.
	 */
	boolean isFirstIn = true;
	private String mediaId;

	YoutubeLayout youtubeLayout;

	/**
	 * Notified by show() with onShow and by hide() with onMiss, if a listener has been set.
	 */
	public interface onClassInfoStatus {
		void onShow();

		void onMiss();
	}

	private onClassInfoStatus onClassInfoStatus;
	/**
	 * Copied from the loaded info in refreshView before initViewPager reads it to choose how to
	 * size the pager.
	 */
	private boolean isHaveVideo = false;

	public ClassInfoView(Context context) {
		super(context);
		init(context);
	}

	public ClassInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 获取是否正在播放
	 */
	public boolean getIsPlaying() {
		// videoView is null before the first play and after stopVideo clears it.
		if (videoView == null) {
			return false;
		} else {
			return videoView.isPlaying();
		}
	}

	/**
	 * The classId is kept so that the reload button in showFailedError can repeat the same
	 * request.
	 */
	public void setData(String classId, FragmentManager fm, Activity mActivity) {

		this.fm = fm;
		this.mActivity = mActivity;
		this.classId = classId;
		tvTittle = (TextView) findViewById(R.id.class_titlebar_name);
		ivPlay = (ImageView) findViewById(R.id.play_btn);
		sdvImage = (SimpleDraweeView) findViewById(R.id.sdv_video_preview);
		viewDesc = findViewById(R.id.viewDesc);
		viewDesc.setOnClickListener(this);
		rl_videoLayout = (RelativeLayout) findViewById(R.id.image_container);
		playerContainer = (RelativeLayout) findViewById(R.id.player_container);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		mTabTittles = (PagerSlidingTabStrip) findViewById(R.id.class_info_tabs);
		titleView = findViewById(R.id.title);
		titleView.setOnClickListener(this);
		cateLayout = (LinearLayout) findViewById(R.id.cate_layout);
		youtubeLayout = (YoutubeLayout) findViewById(R.id.dragLayout);
		youtubeLayout.setCanDrag(false);
		tvCate = (TextView) findViewById(R.id.tv_cate);
		tvName = (TextView) findViewById(R.id.tv_name);


		/**
		 * 设置默认参数
		 */
		if (baseInfoFragment == null) {
			// Both fragments are created only on the first call and reused afterwards, but every
			// call installs a new adapter on the pager.
			baseInfoFragment = new CollegeBaseInfoFragment();
			pdfFragment = new CollegePDFFragment();
		}

		/**
		 * 滑动tab初始化
		 */
		mTabTittles.setDividerColor(0);
		mTabTittles.setIndicatorColor(context.getResources().getColor(R.color.color_cf382c));
		// The indicator is 2 dp tall, converted by density; at density 3 it is 6 px.
		mTabTittles.setIndicatorHeight((int) (com.evtalio.application.utils.Display.density * 2));
		mTabTittles.setDividerPadding(0);
		mTabTittles.setTabPaddingLeftRight(0);
		mTabTittles.setShouldExpand(true);


		viewPager.setAdapter(new MyPagerAdapter(fm));
		mTabTittles.setViewPager(viewPager, new PagerSlidingTabStrip.mOnPageChange() {
			@Override
			public void onPageChange(int position) {
				// Acts only when the materials tab (position 1) is selected and isFirstIn is still
				// true. With a URL, the PDF loads once and the flag is cleared; with an empty URL,
				// the flag stays true, so the empty state is shown again on each later selection.
				if (position == 1 && pdfFragment != null && isFirstIn) {
					if (!TextUtils.isEmpty(pdfUrl)) {
						isFirstIn = false;
						pdfFragment.loadPdf(pdfUrl);
					} else {
						pdfFragment.showEmptyState();
					}
				}
			}
		});

		/**
		 * 事件
		 */
		ivPlay.setOnClickListener(this);
		/**
		 * 数据填充
		 */
		presenter.loadCollegeInfo(classId);
	}


	/**
	 * 初始化YOUTUBE view（动态设置高度）
	 */
	private void initYoutubeView() {
		// Integer division runs before the multiply, so a width of 1080 gives 1080 / 16 = 67 and
		// then 67 * 9 = 603 px for the cover height.
		int height = Display.getWidth() / 16 * 9;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvImage.getLayoutParams();
		layoutParams.height = height;
		sdvImage.setLayoutParams(layoutParams);

		sdvImage.setFocusable(true);
		sdvImage.setOnClickListener(this);
	}

	/**
	 * viewpage初始化
	 */
	private void initViewPager() {
		// With video, the PDF height is fixed at once: the screen height minus Display.dpToPx of
		// 48, 180 and 84.
		if (isHaveVideo) {
			int height = Display.getHeight() - Display.dpToPx(48) - Display.dpToPx(180) - Display.dpToPx(84);
			pdfFragment.setPdfHeight(height);
		} else {
			// Without video, the pager height depends on cateLayout's measured height, which is
			// known only after layout, so the work waits for the next pre-draw pass.
			cateLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// The listener removes itself first, so each registration runs at most once;
					// hasMeasured also skips the work if it has already been done.
					cateLayout.getViewTreeObserver().removeOnPreDrawListener(this);
					if (!hasMeasured) {
						int height = cateLayout.getMeasuredHeight();
						cateLayout.getMeasuredWidth();
						// The pager gets whatever is left of the screen after 48 dp, the category
						// header and 72 dp.
						height = Display.getHeight() - Display.dpToPx(48) - height - Display.dpToPx(72);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
						layoutParams.height = height;
						viewPager.setLayoutParams(layoutParams);
						hasMeasured = true;
					}
					return true;
				}
			});
		}
	}

	boolean hasMeasured = false;

	private void refreshView(CollegeInfo info) {
		// Both flags are reset before initViewPager so that new info re-measures the pager and
		// reloads its PDF.
		isFirstIn = true;
		hasMeasured = false;
		tvTittle.setText(info.class_name);
		pdfUrl = info.pdfurl;

		isHaveVideo = info.class_has_media;
		baseInfoFragment.bindInfo(info);
		// Each new course starts on the intro tab.
		viewPager.setCurrentItem(0);
		initViewPager();
		if (info.class_has_media) {
			cateLayout.setVisibility(GONE);
			initYoutubeView();
			playerContainer.setVisibility(GONE);
			rl_videoLayout.setVisibility(VISIBLE);
			sdvImage.setVisibility(VISIBLE);
			sdvImage.setImageURI(Uri.parse(info.class_img));
			// Saved for playVideo, which passes it to the player as vuid.
			mediaId = info.media_video_id;
		} else {
			cateLayout.setVisibility(VISIBLE);
			cateLayout.setFocusable(true);
			playerContainer.setVisibility(GONE);
			rl_videoLayout.setVisibility(GONE);
			sdvImage.setVisibility(GONE);
			sdvImage.setFocusable(false);
		}

		// mutate() gives tvCate its own drawable state, so recoloring it does not change other
		// views that share the same background. A class_color that Color.parseColor cannot parse
		// makes it throw.
		GradientDrawable bgShape = (GradientDrawable) tvCate.getBackground().mutate();
		bgShape.setColor(Color.parseColor(info.class_color));
		tvCate.setBackgroundDrawable(bgShape);
		tvCate.setText(info.class_type_name);
		tvName.setText(info.class_name);
	}


	/**
	 * 初始化
	 */
	private void init(Context context) {
		this.context = context;
	}

	@Override
	public void showLoading() {
		Utils.showLoadingDialog(context);
	}

	@Override
	public void hideLoading() {
		Utils.dismissLoadingDialog();
	}

	@Override
	public void onGetInfoData(CollegeInfo info) {
		refreshView(info);
	}

	private void playVideo() {
		ivPlay.setVisibility(GONE);
		playerContainer.removeAllViews();
		// Each play removes any earlier player view and builds a fresh player. State events are
		// routed to handlePlayerEvent.
		videoView = new UIVodVideoView(context);
		videoView.setVideoViewListener(new VideoViewListener() {
			@Override
			public void onStateResult(int i, Bundle bundle) {
				handlePlayerEvent(i, bundle);
			}
		});

		playerContainer.addView((View) videoView, VideoLayoutParams.createVideoParams(context, 16, 8));
		playerContainer.setVisibility(VISIBLE);
		Bundle args = new Bundle();
		// Only vuid changes from course to course; the other keys are fixed strings.
		args.putString("uuid", "YOUR_LECLOUD_UUID");
		args.putString("vuid", mediaId);
		args.putString("checkCode", "");
		args.putString("payname", "0");
		args.putString("userkey", "YOUR_LECLOUD_USERKEY");
		args.putString("businessline", "101");
		args.putString("pu", "YOUR_LECLOUD_PU");
		//设置播放参数
		videoView.setDataSource(args);
		// Hands the player to youtubeLayout; dragging stays disabled until handlePlayerEvent
		// receives event 208.
		youtubeLayout.setVideoView((UIVodVideoView) videoView);

	}

	final void handlePlayerEvent(int event, Bundle bundle) {
		// Only event 208 has a case here: it starts playback, enables dragging and hides the cover
		// image. Other events are ignored.
		switch (event) {
			case 208:
				if (videoView != null) {
					videoView.onStart();
					youtubeLayout.setCanDrag(true);
					sdvImage.setVisibility(GONE);
				}
				break;
		}
	}

	public void stopVideo() {
		// Returns the view to its cover-and-play-button state and releases the player. Clearing
		// videoView makes getIsPlaying return false and turns the lifecycle forwards into no-ops.
		youtubeLayout.setCanDrag(false);
		ivPlay.setVisibility(VISIBLE);
		sdvImage.setVisibility(VISIBLE);
		playerContainer.setVisibility(GONE);
		if (videoView != null) {
			videoView.stopAndRelease();
			videoView.onDestroy();
			videoView = null;
		}
	}

	@Override
	public void showFailedError() {
		Utils.showNetErrorView(new NetWorkErrorView.onReloadClick() {
			@Override
			public void onReload() {
				// Retries the request for the same classId. The error view is attached at
				// titleView.
				presenter.loadCollegeInfo(classId);
			}
		}, BaseApplication.getMainGroupActivity(), titleView);
	}

	@Override
	public void onClick(View v) {
		// Only the play button id has a case here.
		switch (v.getId()) {
			case R.id.play_btn:
				playVideo();
				break;
		}
	}

	public void setOnClassInfoStatus(onClassInfoStatus onClassInfoStatus) {
		this.onClassInfoStatus = onClassInfoStatus;
	}

	public void show() {
		// A size of 0 from youtubeLayout triggers expand before the listener is told the view is
		// shown.
		if (youtubeLayout.getSize() == 0) {
			youtubeLayout.expand();
		}
		if (onClassInfoStatus != null) {
			onClassInfoStatus.onShow();
		}
	}

	public void hide() {
		if (onClassInfoStatus != null) {
			onClassInfoStatus.onMiss();
		}
		// Pauses the PDF fragment, if one has been created, whenever the page is hidden.
		if (pdfFragment != null) {
			pdfFragment.pause();
		}
	}

	public int getYouTobeSize() {
		return youtubeLayout.getSize();
	}


	public void setConfigurationChanged(Configuration configuration) {
		// Does nothing until a player exists. The orientation is read from the current resources,
		// while the configuration argument is only passed on to the player.
		if (videoView != null) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				titleView.setVisibility(View.GONE);
				// In landscape, a layout at size 0 is expanded and the player scale is reset to 1;
				// isMinToMax remembers whether this expansion happened.
				if (youtubeLayout.getSize() == 0) {
					youtubeLayout.expand();
					((UIVodVideoView) videoView).setMyScale(1.f);
					isMinToMax = true;
				} else {
					isMinToMax = false;
				}

				if (videoView != null) {
					videoView.onConfigurationChanged(configuration);
				}
				// The player's layout height is given the Display width value and its width the
				// Display height value, and then a new layout is requested.
				float videoHeight1 = Display.getHeight();
				float VideoWidth = Display.getWidth();
				((UIVodVideoView) videoView).getLayoutParams().height = (int) VideoWidth;
				((UIVodVideoView) videoView).getLayoutParams().width = (int) videoHeight1;
				((UIVodVideoView) videoView).requestLayout();
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				titleView.setVisibility(View.VISIBLE);
				// Back in portrait, if landscape caused the expansion and the size is now 1,
				// youtubeLayout collapses after a 500 ms delay. Otherwise the player is rescaled
				// and re-laid-out, and isMinToMax is set to true.
				if (isMinToMax && youtubeLayout.getSize() == 1) {
					Handler mHandler1 = new Handler();
					mHandler1.postDelayed(new Runnable() {
						public void run() {
							youtubeLayout.collapse();
						}
					}, 500);

					isMinToMax = false;
				} else {
					((UIVodVideoView) videoView).setMyScale(1.f);
					((UIVodVideoView) videoView).onVideoSizeChange();
					((UIVodVideoView) videoView).requestLayout();
					isMinToMax = true;
				}

			}
		}
	}

	public void resetPageToPortrait() {
		// Only an activity that explicitly requested landscape is switched back to portrait.
		if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void onResume() {
		if (videoView != null) {
			videoView.onResume();
		}
	}

	public void onPause() {
		if (videoView != null) {
			videoView.onPause();
		}
	}

	/**
	 * Destroys the player but leaves videoView set, unlike stopVideo.
	 */
	public void onDestroy() {
		if (videoView != null) {
			videoView.onDestroy();
		}
	}

	/**
	 * Serves the two prebuilt fragments by position, and getCount limits positions to 0 and 1. Any
	 * other position would return null.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * tab标题
		 */
		private final String[] titles = {"课程简介", "课程资料"};

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			switch (position) {
				case 0:
					fragment = baseInfoFragment;
					break;
				case 1:
					fragment = pdfFragment;
					break;
				default:
					break;
			}
			return fragment;
		}
	}

}
