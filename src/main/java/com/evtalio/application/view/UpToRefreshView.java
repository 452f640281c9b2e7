/*
 * Wraps an AdapterView or ScrollView in a vertical layout with a hidden header above it and a
 * footer below it, and turns a drag past the content's top or bottom edge into a header or footer
 * refresh. onInterceptTouchEvent takes over a vertical move once the content sits at an edge and
 * records the direction in mPullState. onTouchEvent then scrolls this layout itself with damping
 * and switches the header or footer to its release-ready look. On release the pull either enters
 * REFRESHING and calls the matching listener, or springs back through a Scroller that
 * computeScroll drives. Callers end a refresh with onRefreshComplete.
 */
package com.evtalio.application.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.eLog;

/**
 * 上拉及下拉刷新
 */
public class UpToRefreshView extends LinearLayout {

	// 上拉
	private static final int PULL_UP_STATE = 0;
	// 下拉
	private static final int PULL_DOWN_STATE = 1;

	// 加载中
	private static final int REFRESHING = 4;
	/**
	 * Set when a pull reverses more than 5 px past the origin. onTouchEvent neither scrolls nor
	 * settles in this state, so the rest of that gesture is ignored.
	 */
	private static final int RELEASE_TO_BOTTOM = 3;
	// 已结束没有更多条目
	private static final int RELEASE_NO_MORE = 6;
	// 可上拉加载更多
	private static final int PULL_TO_NONE = 5;
	// 不能上拉、下拉
	private static final int DISABLE_PULL = 7;

	/**
	 * Always this layout, so every scroll moves header, content and footer together.
	 */
	private Context mContext;
	private View mContentView;
	private AdapterView mAdapterView;
	private ScrollView mScrollView;

	/**
	 * Starts at 0, which equals PULL_UP_STATE, until a gesture or setter changes it.
	 */
	private int mPullState;

	private View mHeaderView;
	private ImageView mHeaderImageView;
	private TextView mHeaderTextView;
	private TextView mHeaderUpdateTextView;
	private ProgressBar mHeaderProgressBar;

	private View mFooterView;
	private ImageView mFooterImageView;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterTextView;
	private ImageView iv_footer_bottom_image;
	private RelativeLayout pullToRefreshFooter;

	/**
	 * Screen (raw) Y of the last handled event. It is set on down during interception and after
	 * each move in onTouchEvent.
	 */
	private int mLastMotionY;
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private Scroller mScroller;

	private RotateAnimation mReverseFlipAnimation;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private FooteRefreshProgressIndexListener mFooterProgressListener;

	private LayoutInflater mInflater;
	/**
	 * The idle, release-ready and loading texts, shared by header and footer. An empty value falls
	 * back to a string resource.
	 */
	private String mGeneralText;
	private String mRefreshText;
	private String mLoadText;

	private static final String TAG = "UpToRefreshView";

	private static final int DEFAULT_ORIENTATION = LinearLayout.VERTICAL;

	private boolean ifNotFullShow = false;

	/**
	 * Gates pull-down in isRefreshViewScroll; true allows it.
	 */
	private boolean isPullDown = true;

	public UpToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public UpToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Whether the current pull has passed 70% of the header or footer height. The release handler
	 * reads these.
	 */
	private boolean isUpRefresh = false;
	private boolean isDownRefresh = false;
	/**
	 * Finger travel summed over the whole pull and reset only in scrollOrigin. It drives both
	 * damping and the progress index.
	 */
	int allDeltaY = 0;

	private void init(Context context) {
		mContext = context;
		mReverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		// Stacks header, content and footer top to bottom.
		setOrientation(VERTICAL);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(250);
		mReverseFlipAnimation.setFillAfter(true);
		mScroller = new Scroller(context);

		mInflater = LayoutInflater.from(getContext());

		// Scrolling this view's own offset is what slides the header and footer into sight.
		mContentView = this;

		// Added in the constructor so the header becomes child 0, ahead of the children inflated
		// from XML.
		addHeaderView();
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setIfNotFullShow(boolean setVisible) {
		ifNotFullShow = setVisible;
	}

	public void setOnFooterRefreshListener(
			OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public void setOnFooterProgressListener(
			FooteRefreshProgressIndexListener listener) {
		mFooterProgressListener = listener;
	}

	private void addHeaderView() {
		mHeaderView = mInflater.inflate(R.layout.refresh_header, this, false);

		mHeaderImageView = (ImageView) mHeaderView
				.findViewById(R.id.pull_to_refresh_image);
		mHeaderTextView = (TextView) mHeaderView
				.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdateTextView = (TextView) mHeaderView
				.findViewById(R.id.pull_to_refresh_updated_at);
		mHeaderProgressBar = (ProgressBar) mHeaderView
				.findViewById(R.id.pull_to_refresh_progress);

		// The height must be known before layout, because it sets the negative margin below.
		measureView(mHeaderView);
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				mHeaderViewHeight);
		// The negative margin equal to its height hides the header above the top. A scrollY of
		// minus that height shows it fully.
		params.topMargin = -(mHeaderViewHeight);
		addView(mHeaderView, params);
	}

	private void addFooterView(int bun) {
		mFooterView = mInflater.inflate(R.layout.refresh_footer, this, false);

		mFooterImageView = (ImageView) mFooterView
				.findViewById(R.id.pull_to_load_image);
		iv_footer_bottom_image = (ImageView) mFooterView
				.findViewById(R.id.iv_footer_bottom_image);
		mFooterTextView = (TextView) mFooterView
				.findViewById(R.id.pull_to_load_text);
		pullToRefreshFooter = (RelativeLayout) mFooterView
				.findViewById(R.id.pull_to_refresh_footer);
		mFooterProgressBar = (ProgressBar) mFooterView
				.findViewById(R.id.pull_to_load_progress);
		// -1 keeps the visibility from the layout; any other value is passed to setVisibility,
		// such as View.GONE.
		if (bun != -1) {
			iv_footer_bottom_image.setVisibility(bun);
		}

		measureView(mFooterView);
		mFooterViewHeight = mFooterView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				mFooterViewHeight);
		// Appended as the last child below the content, so it shows when scrollY is positive.
		addView(mFooterView, params);
	}

	/**
	 * Needs the footer to exist, so call it after inflation. Only the footer text changes now; the
	 * header picks these strings up on its next state change.
	 */
	public void setFooterThreeTypeText(String generalText,
			String releaseTextString, String refreshingString) {
		mGeneralText = generalText;
		mRefreshText = releaseTextString;
		mLoadText = refreshingString;
		if (!TextUtils.isEmpty(mGeneralText)) {
			mFooterTextView.setText(mGeneralText);
		} else {
			mFooterTextView.setText(mContext.getResources().getString(
					R.string.pull_to_refresh_footer_pull_label));
		}
	}

	public void setFooterBackGround(int bacjground) {
		pullToRefreshFooter.setBackgroundResource(bacjground);
	}

	/**
	 * Re-inflates the footer so the bottom image visibility applies. The new views replace the old
	 * references and show the layout's default text until the next state update.
	 */
	public void setFooterBottomImage(int bottomVisibility) {
		if (mFooterView != null) {
			removeView(mFooterView);
		}
		addFooterView(bottomVisibility);
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with no size, so the width is left unconstrained.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly. MATCH_PARENT and WRAP_CONTENT are measured
		// unbounded, so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added after the XML children so it ends up last, which the scan in
		// initContentAdapterView relies on to skip it.
		addFooterView(-1);
		initContentAdapterView();
	}

	/**
	 * Makes isRefreshViewScroll refuse every pull until setMoreItem or scrollOrigin resets the
	 * state.
	 */
	public void setNoMoreItem() {
		// 没有更多条目
		mPullState = RELEASE_NO_MORE;

	}

	public void setMoreItem() {
		// 还有更多条目
		mPullState = PULL_TO_NONE;

	}

	public void setNotPull() {
		// 没有上拉、下拉
		mPullState = DISABLE_PULL;
	}

	/**
	 * Stores the flag directly: true permits pull-down and false blocks it.
	 */
	public void setNotPullDown(boolean ifUpRefreshing) {
		isPullDown = ifUpRefreshing;
	}

	private void initContentAdapterView() {
		int count = getChildCount();
		eLog.d("", " childCount = " + count);
		if (count < 2) {
			throw new IllegalArgumentException("no view");
		}
		// Skips the last child, the footer. If several children match, the last one wins.
		for (int i = 0; i < count - 1; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
			}
		}
		if (mAdapterView == null && mScrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout");
		}
	}

	/**
	 * Must be called after a listener's refresh. Until then the state stays REFRESHING and no new
	 * pull is taken.
	 */
	public void onRefreshComplete() {
		scrollOrigin();
	}

	public interface OnHeaderRefreshListener {

		void onHeaderRefresh(UpToRefreshView view);
	}

	public interface OnFooterRefreshListener {

		void onFooterRefresh(UpToRefreshView view);
	}

	/**
	 * Fed by both header and footer pulls with a value clamped to 0..100.
	 */
	public interface FooteRefreshProgressIndexListener {

		/**
		 * 下拉偏移量0~100
		 * 
		 * @param scrollOffset 偏移百分比
		 */
		public void onProgressChanged(int scrollOffset);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		// Down is recorded here because a parent sees down in onInterceptTouchEvent before any
		// child handles it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			int baMin = -13;
			int baMax = 13;
			// Moves of 13 px or less either way stay with the child. A larger move is cut by 13
			// before the edge check, so 20 becomes 7 and -20 becomes -33.
			if ((deltaY < baMin || deltaY > baMax)
					&& mPullState != REFRESHING) {
				deltaY = deltaY - 13;
				if (isRefreshViewScroll(deltaY)) {

					// Taking the gesture cancels it for the child, and later events come to
					// onTouchEvent.
					return true;
				}
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		// Masking strips the pointer index, so secondary-pointer actions match their constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_DOWN:
			eLog.d(TAG, "ACTION_DOWN ");
			// Keeps ancestors from taking the gesture while this view handles it.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			eLog.d(TAG, "ACTION_UP ");
			// The flags from the last move decide the outcome: past the threshold it refreshes,
			// otherwise it animates back to 0.
			if (mPullState == PULL_UP_STATE) {
				if (isUpRefresh()) {
					footerRefreshing();
				} else {
					scrollOrigin();
				}
			} else if (mPullState == PULL_DOWN_STATE) {
				if (isDownRefresh()) {
					headerRefreshing();
				} else {
					scrollOrigin();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			getParent().requestDisallowInterceptTouchEvent(true);
			// The first move handled here is measured from the down point recorded during
			// interception, so the travel before the takeover is applied at once.
			int deltaY = y - mLastMotionY;
			if (mPullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (mPullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			// 使得以上两个方法执行执行后,mLastMotionY等已经发生变化
			mLastMotionY = y;
			break;

		}
		return super.onTouchEvent(event);
	}

	private int viewBottom;

	private void footerRefreshing() {
		// The state is set first so interception and isRefreshViewScroll ignore pulls while
		// loading.
		mPullState = REFRESHING;
		setFooterBottomMargin();
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void headerRefreshing() {
		mPullState = REFRESHING;
		setHeaderTopMargin();
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		allDeltaY += deltaY;
		// Damping ratio = (height/2) / |total travel|, capped at 0.6. With height 100 and total
		// -40 it is 1.25, capped to 0.6; at -100 it is 0.5, so the pull stiffens as it lengthens.
		// A total of 0 gives an infinite ratio that the cap turns into 0.6.
		double abs = Math
				.abs((double) (mFooterViewHeight / 2) / (double) allDeltaY);
		double factor = 0.6;
		if (abs > factor) {
			abs = factor;
		}
		double d = abs * deltaY;
		int newScrollValue;
		// Rounds away from zero so even a tiny move shifts at least 1 px: 0.3 becomes 1 and -0.3
		// becomes -1.
		if (deltaY > 0) {
			newScrollValue = (int) Math.ceil(d);
		} else {
			newScrollValue = (int) Math.floor(d);
		}
		final int topMargin = mContentView.getScrollY();
		// A footer pull has positive scrollY. Going below -5 means the finger moved back into
		// header territory, so the pull ends and the view snaps to 0.
		if (topMargin < -5) {
			mPullState = RELEASE_TO_BOTTOM;
			scrollTo(0, 0);
		} else {
			// Pins the footer at twice its height while the finger keeps moving up.
			if (topMargin >= mFooterViewHeight * 2 && newScrollValue < 0) {
				scrollTo(0, mFooterViewHeight * 2);
			} else {
				scrollBy(0, -newScrollValue);
			}
			// Reads scrollY from before this move's scroll, so the release-ready switch lags one
			// move behind.
			setFooterBottomState(topMargin > mFooterViewHeight * 0.7);
		}
		// Based on raw finger travel, not the damped scroll: total -50 with height 100 gives 50.
		int index = Math.abs((int) ((double) allDeltaY
				/ (double) mFooterViewHeight * 100));
		if (index > 100) {
			index = 100;
		}
		if (mFooterProgressListener != null) {
			mFooterProgressListener.onProgressChanged(index);
		}
	}

	private void headerPrepareToRefresh(int deltaY) {
		allDeltaY += deltaY;
		double abs = Math
				.abs((double) (mHeaderViewHeight / 2) / (double) allDeltaY);
		double factor = 0.6;
		if (abs > factor) {
			abs = factor;
		}
		double d = abs * deltaY;
		int newScrollValue;
		if (deltaY > 0) {
			newScrollValue = (int) Math.ceil(d);
		} else {
			newScrollValue = (int) Math.floor(d);
		}
		final int topMargin = mContentView.getScrollY();
		// A header pull has negative scrollY. Going above 5 means it crossed into footer
		// territory, so the pull ends and the view snaps to 0.
		if (topMargin > 5) {
			mPullState = RELEASE_TO_BOTTOM;
			scrollTo(0, 0);
		} else {
			// 下拉时内容向负方向滚动，超过两倍头部高度后不再继续下拉
			if (Math.abs(topMargin) >= mHeaderViewHeight * 2
					&& newScrollValue > 0) {
				scrollTo(0, -mHeaderViewHeight * 2);
			} else {
				scrollBy(0, -newScrollValue);
			}
			setHeaderBottomState(Math.abs(topMargin) > mHeaderViewHeight * 0.7);
		}
		int index = Math
				.abs((int) ((double) allDeltaY / mHeaderViewHeight * 100));
		if (index > 100) {
			index = 100;
		}
		// The header also reports through the footer progress listener.
		if (mFooterProgressListener != null) {
			mFooterProgressListener.onProgressChanged(index);
		}
	}

	public boolean isUpRefresh() {
		return isUpRefresh;
	}

	public boolean isDownRefresh() {
		return isDownRefresh;
	}

	private void setHeaderBottomState(boolean enoughPull) {
		isDownRefresh = enoughPull;
		if (enoughPull) {
			mHeaderImageView.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderImageView
					.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
			if (TextUtils.isEmpty(mRefreshText)) {
				mHeaderTextView.setText(mContext.getResources().getString(
						R.string.pull_to_refresh_header_pull_label));
			} else {
				mHeaderTextView.setText(mRefreshText);
			}
		} else {
			mHeaderImageView.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderImageView
					.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			if (!TextUtils.isEmpty(mGeneralText)) {
				mHeaderTextView.setText(mGeneralText);
			} else {
				mHeaderTextView.setText(mContext.getResources().getString(
						R.string.pull_to_refresh_pull_label));
			}
		}
	}

	private void setHeaderTopMargin() {
		int header = mContentView.getScrollY();
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mLoadText)) {
			mHeaderTextView.setText(mLoadText);
		} else {
			mHeaderTextView.setText(mContext.getResources().getString(
					R.string.pull_to_refresh_footer_refreshing_label));
		}
		// A dy of 0 holds the current offset, so the header stays where the finger left it until
		// onRefreshComplete. The duration in ms equals the pixel offset.
		mScroller.startScroll(0, header, 0, 0, Math.abs(header));
		postInvalidate();
	}

	private void setFooterBottomState(boolean enoughPull) {
		isUpRefresh = enoughPull;
		if (enoughPull) {
			mFooterImageView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterImageView
					.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			if (!TextUtils.isEmpty(mRefreshText)) {
				mFooterTextView.setText(mRefreshText);
			} else {
				mFooterTextView
						.setText(mContext
								.getResources()
								.getString(
										R.string.pull_to_refresh_footer_release_label));
			}
		} else {
			mFooterImageView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterImageView
					.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
			if (!TextUtils.isEmpty(mGeneralText)) {
				mFooterTextView.setText(mGeneralText);
			} else {
				mFooterTextView.setText(mContext.getResources().getString(
						R.string.pull_to_refresh_footer_pull_label));
			}
		}
	}

	private void setFooterBottomMargin() {
		int footer = mContentView.getScrollY();

		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mLoadText)) {
			mFooterTextView.setText(mLoadText);
		} else {
			mFooterTextView.setText(mContext.getResources().getString(
					R.string.pull_to_refresh_footer_refreshing_label));
		}

		// Animates from the current offset to exactly the footer height, so the footer rests fully
		// shown. From scrollY 150 with height 100 it moves by -50 over 150 ms.
		mScroller.startScroll(0, footer, 0, mFooterViewHeight - footer,
				Math.abs(footer));
		postInvalidate();
	}

	private void scrollOrigin() {
		mPullState = PULL_TO_NONE;
		int top = mContentView.getScrollY();
		// Only the footer visuals are reset here. The header keeps its progress bar until
		// setHeaderBottomState runs on the next pull-down.
		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterProgressBar.setVisibility(View.GONE);

		// Returns to 0 over |top| ms, so scrollY -120 takes 120 ms.
		mScroller.startScroll(0, top, 0, -top, Math.abs(top));
		postInvalidate();
		allDeltaY = 0;
		isUpRefresh = false;
		isDownRefresh = false;
	}

	@Override
	public void computeScroll() {
		// Called during drawing. Each frame applies the Scroller position and posts another redraw
		// until the animation ends.
		if (mScroller.computeScrollOffset()) {
			mContentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}

	}

	/**
	 * 判断是否由此View拦截滑动，进行上拉或下拉
	 * 
	 * @param deltaY 手指在竖直方向的移动距离
	 * @return 是否拦截
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// Blocks pulls while loading, after setNoMoreItem, and after setNotPull.
		if (mPullState == REFRESHING || mPullState == RELEASE_NO_MORE
				|| mPullState == DISABLE_PULL) {
			return false;
		}
		eLog.d(TAG, "deltaY = " + deltaY);
		// 对于ListView和GridView
		if (mAdapterView != null) {
			// 子view(ListView or GridView)滑动到最顶端
			View child = mAdapterView.getChildAt(0);
			// A negative delta means the finger moves up, which pulls the footer.
			if (deltaY < 0) {
				View lastChild = mAdapterView.getChildAt(mAdapterView
						.getChildCount() - 1);
				if (lastChild == null) {
					// 如果AdapterView中没有子项,不拦截
					return false;
				}
				// 判断整个ListView的最后一项是否完全显示了
				int baseHeight = Display.getHeight();

				// The last adapter item must be on screen. The state becomes PULL_UP_STATE even if
				// the checks below fail and the gesture is not taken.
				if (mAdapterView.getLastVisiblePosition() == mAdapterView
						.getCount() - 1 && lastChild != null) {
					Rect rect = new Rect();
					lastChild.getGlobalVisibleRect(rect);

					int bottom = rect.bottom;
					int height = lastChild.getHeight();
					int top = rect.top;

					mPullState = PULL_UP_STATE;
					// 可见和实际高度差为0
					if (bottom - top == height
							&& (bottom + 300 > baseHeight)) {
						return true;
					}
				}

			} else if (deltaY > 0) {
				if (child == null) {
					return false;
				}
				// The list is at its very top only when item 0 is first and its top is flush with
				// the list's edge.
				if (mAdapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0 && isPullDown) {
					mPullState = PULL_DOWN_STATE;
					return true;
				}
			}
		}
		// 对于ScrollView
		if (mScrollView != null) {
			// 子scroll view
			View child = mScrollView.getChildAt(0);
			View lastChild = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
			// A ScrollView is at its top when its scrollY is 0.
			if (deltaY > 0 && mScrollView.getScrollY() == 0 && isPullDown) {
				mPullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0
					&& lastChild.getMeasuredHeight() <=
					getHeight() /* UpToRefreshView*/ + mScrollView.getScrollY()) {

				mPullState = PULL_UP_STATE;
				return true;
			}

		}

		return false;
	}
}
