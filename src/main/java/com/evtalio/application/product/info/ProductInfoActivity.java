/*
 * Shows one product's detail screen, whose id comes from the intent, in tabs with an optional
 * video. onCreate binds the views and asks the presenter, which is built with this activity as its
 * view, to load the product; results return through showProductInfo or showError. showProductInfo
 * either closes the screen with a message or builds the tab pager, fills the texts and sets up the
 * action button by status. The player is created lazily by the play button and gets the activity's
 * lifecycle calls. Errors go through a Handler message that shows a reload view, and the static
 * nested listeners reach the activity through an explicit field.
 */
package com.evtalio.application.product.info;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.view.NetWorkErrorView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.SubscribeListActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.VideoLayoutParams;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class ProductInfoActivity extends SwipeBackActivity implements View.OnClickListener, IProductInfoView {
    /**
     * The titles decide the tab count. Their indices match MyPagerAdapter.getItem positions 0 to
     * 2, so with the two-title array the contract fragment is never shown.
     */
    public static final String[] tabTitlesBasic = {"基本信息", "产品详情"};
    public static final String[] tabTitlesWithContract = {"基本信息", "产品详情", "相关资料"};
    private ProductBaseInfoFragment baseInfoFragment;
    ProductPDFFragment pdfFragment;
    private ProductContractFragment contractFragment;
    @InjectView(R.id.video_player)
    RelativeLayout videoContainer;
    @InjectView(R.id.play_btn)
    ImageView ivPlay;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_collected_money)
    TextView tvCollectedMoney;
    @InjectView(R.id.tv_left_money)
    TextView tvLeftMoney;
    @InjectView(R.id.btn_action)
    Button btnAction;
    @InjectView(R.id.sdv_video_preview)
    SimpleDraweeView sdvVideoPreview;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.title)
    View titleView;
    @InjectView(R.id.product_info_tabs)
    PagerSlidingTabStrip productTabs;
    @InjectView(R.id.iv_close)
    ImageView playClose;
    @InjectView(R.id.fl_bg)
    FrameLayout flBg;
    /**
     * Built during field initialisation, before onCreate, with this activity as its view.
     * initViews and ReloadClick both call loadProduct on it.
     */
    ProductPresenter presenter = new ProductPresenter(this);
    private IMediaDataVideoView videoView;
    private String mediaVideoId;
    private ProductInfo productInfo;
    private DialogManager dialogManager;
    private boolean videoPlaying = false;
    /**
     * Read from the "product_id" intent extra in initViews. The same value is reused for reloads
     * and is passed as "extra_pid" to the subscribe list.
     */
    String productId;
    /**
     * Cleared by PdfTabListener and never set back to true here, so reloading the product
     * data does not reload the PDF.
     */
    boolean pdfLoadPending = true;  //PDF 只在第一次切换到该页时加载
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        // Binding must come before the next lines and initViews, which dereference bound views
        // such as titlebarRight and productTabs.
        ButterKnife.inject(this, this);
        titlebarRight.setVisibility(View.GONE);
        titlebarCenter.setText(R.string.product_detail);
        initViews();
    }

    /**
     * Each fragment is built only while its field is null. A second showProductInfo, such as after
     * a reload, keeps the fragments made from the first ProductInfo and ignores the new data.
     */
    private void initFragments(ProductInfo productInfo) {
        if (baseInfoFragment == null) {
            baseInfoFragment = new ProductBaseInfoFragment(productInfo.table_info);
        }
        if (pdfFragment == null) {
            pdfFragment = new ProductPDFFragment(productInfo.base_info.product_memo_url);
        }
        if (contractFragment == null) {
            contractFragment = new ProductContractFragment(productInfo.contract_list);
        }
    }


    private void initViews() {
        dialogManager = new DialogManager(this);
        productId = getIntent().getStringExtra("product_id");
        // The load request goes out before the tab strip is styled. Its outcome reaches the screen
        // only through showProductInfo or showError.
        presenter.loadProduct(productId);
        productTabs.setDividerColor(0);
        productTabs.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        // Turns a 3-unit indicator height into pixels using the display density. For example,
        // density 2.0 gives (int) 6.0 = 6 px.
        productTabs.setIndicatorHeight((int) (3 * Display.density));
        productTabs.setDividerPadding(0);
        productTabs.setTabPaddingLeftRight(0);
        productTabs.setShouldExpand(true);
        // This listener only reports analytics per page. The one-time PDF load is attached
        // separately in showProductInfo through PdfTabListener.
        productTabs.setOnPageChangeListener(new TabEventListener(this));
        ivPlay.setOnClickListener(this);
        playClose.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Back press works in steps: first leave landscape, else stop and release a playing video,
        // and only then finish the activity normally.
        if (!exitFullscreen()) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopAndRelease();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Checks the requested orientation rather than the current one. It returns true only when it
     * switched a landscape request back to portrait.
     */
    private boolean exitFullscreen() {
        boolean flag = false;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            flag = true;
        }
        return flag;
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
    public void showProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        // Status 3 ends the screen through a dialog. buy_right_msg is shown when it is non-empty,
        // otherwise the pro_has_close string.
        if (this.productInfo.base_info.status == 3) {
            dialogManager.showMessageDialogThenFinish(ProductInfoActivity.this, !TextUtils.isEmpty(this.productInfo.base_info.buy_right_msg) ? this.productInfo.base_info.buy_right_msg : getString(R.string.pro_has_close));
        } else {
            initFragments(this.productInfo);
            mediaVideoId = this.productInfo.base_info.media_video_id;
            if (TextUtils.isEmpty(mediaVideoId)) {
                ivPlay.setVisibility(View.GONE);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
            }
            // A null or empty contract list gives the two-tab adapter; any contract gives three
            // tabs.
            if (productInfo.contract_list == null || productInfo.contract_list.size() == 0) {
                mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), tabTitlesBasic));
            } else {
                mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), tabTitlesWithContract));
            }
            // PdfTabListener starts the PDF load the first time tab 1 is selected.
            productTabs.setViewPager(mViewPager, new PdfTabListener(this));
            tvCollectedMoney.setText(this.productInfo.base_info.had_invest);
            tvLeftMoney.setText(this.productInfo.base_info.last_money);
            tvProductName.setText(this.productInfo.base_info.sale_name);
            sdvVideoPreview.setImageURI(Uri.parse(this.productInfo.base_info.media_url_static));
            // For a status other than 1, 2 or 3, the button keeps its layout look and gets no
            // click listener, so taps do nothing.
            switch (this.productInfo.base_info.status) {
                case 1://预热
                    btnAction.setText(R.string.pre_hot);
                    btnAction.setTextColor(getResources().getColor(R.color.color_666666));
                    btnAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pre_hot));
                    btnAction.setOnClickListener(this);
                    break;
                case 2://进行中
                    btnAction.setText(R.string.buy);
                    btnAction.setTextColor(Color.WHITE);
                    btnAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_action_selector));
                    btnAction.setOnClickListener(this);
                    break;
                case 3://已完成
                    btnAction.setText(R.string.closed);
                    btnAction.setTextColor(getResources().getColor(R.color.color_666666));
                    btnAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pre_hot));
                    btnAction.setOnClickListener(this);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resources' current configuration. Landscape hides the title bar and close
        // button and turns off the swipe-back gesture. Only the portrait branch forwards the
        // change to the player and shows the close button, and only if a player exists.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleView.setVisibility(View.GONE);
            playClose.setVisibility(View.GONE);
            setEnableGesture(false);
        } else {
            setEnableGesture(true);
            titleView.setVisibility(View.VISIBLE);
            if (videoView != null) {
                videoView.onConfigurationChanged(newConfig);
                playClose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError() {
        // Sends message code 9999, which ErrorHandler handles, so the error view is shown on the
        // handler's looper, the thread that constructed this activity.
        handler.sendEmptyMessage(9999);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                playVideo();
                break;
            case R.id.btn_action:
                if (productInfo == null) {
                    break;
                }
                // This reduces to status 2 with buy_right true. Example: status 2 with buy_right
                // false, or status 1, skips the subscribe screen and falls through to the toast
                // when buy_right_msg is non-empty.
                if (productInfo.base_info.status == 2 && (productInfo.base_info.status != 2 || productInfo.base_info.buy_right)) {
                    Intent i = new Intent(this, SubscribeListActivity.class);
                    i.putExtra("extra_pid", productId);
                    startActivity(i);
                    MobclickAgent.onEvent(this, "2007");
                    return;
                }
                if (!TextUtils.isEmpty(productInfo.base_info.buy_right_msg)) {
                    Utils.showToast(productInfo.base_info.buy_right_msg);
                }
                break;
            case R.id.iv_close:
                closeVideo();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
    }

    /**
     * 播放器状态回调
     *
     * @param event 播放器事件类型
     */
    final void handleVideoStart(int event, Bundle bundle) {
        // Of all player events, only code 208 does something here, calling onStart on an existing
        // player.
        switch (event) {
            case 208:
                if (videoView != null) {
                    videoView.onStart();
                }
                break;
        }
    }

    final void handleVideoEvent(int event, Bundle bundle) {
    }

    /**
     * Serves the three prebuilt fragments by position. initFragments runs before this adapter is
     * set, so the fields are non-null when the pager asks for them.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public MyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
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
            // Any position outside 0 to 2 returns this null. getCount keeps the pager within the
            // titles' length.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    return baseInfoFragment;
                case 1:
                    return pdfFragment;
                case 2:
                    return contractFragment;
            }
            return baseFragment;
        }

    }

    /**
     * The first call creates the player, attaches it to videoContainer using createVideoParams
     * with 16 and 9, and sets its data source with mediaVideoId as "vuid". Later calls reuse the
     * existing instance and only call onStart. The play button is visible only when mediaVideoId
     * is non-empty.
     */
    private void playVideo() {
        ivPlay.setVisibility(View.GONE);
        playClose.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.VISIBLE);
        flBg.setVisibility(View.VISIBLE);
        if (videoView == null) {
            videoView = new UIVodVideoView(this);
            videoView.setVideoViewListener(new VideoStateListener(this));
            videoContainer.addView((View) videoView, VideoLayoutParams.createVideoParams(this, 16, 9));
            Bundle b = new Bundle();
            b.putString("uuid", "YOUR_LECLOUD_UUID");
            b.putString("vuid", mediaVideoId);
            b.putString("checkCode", "");
            b.putString("payname", "");
            b.putString("userkey", "YOUR_LECLOUD_USERKEY");
            b.putString("businessline", "");
            b.putString("pu", "YOUR_LECLOUD_PU");
            videoView.setDataSource(b);
        } else {
            videoView.onStart();
        }
        videoPlaying = true;
    }

    /**
     * Expects videoView to be non-null, since the close button that calls this is shown by
     * playVideo after the player is created. A stopped player is removed and nulled, so the next
     * play rebuilds it. A playing one is paused and rewound to 0 and kept.
     */
    private void closeVideo() {
        ivPlay.setVisibility(View.VISIBLE);
        playClose.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        flBg.setVisibility(View.GONE);
        videoPlaying = false;
        if (!videoView.isPlaying()) {
            videoContainer.removeView((View) videoView);
            videoView.onDestroy();
            videoView = null;
        } else {
            videoView.onPause();
            videoView.seekTo(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        // Drops a queued 9999 message so the error view is not shown for an activity that is
        // already destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new ErrorHandler(this);

    /**
     * Static, so it holds the activity only through the explicit field. Message codes other than
     * 9999 are ignored.
     */
    static class ErrorHandler extends Handler {
        final ProductInfoActivity activity;

        ErrorHandler(ProductInfoActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 9999: {
                    // 请求失败时显示网络错误页，点击后重新加载
                    Utils.showNetErrorView(new ReloadClick(this),
                            BaseApplication.getMainGroupActivity(),
                            activity.titleView);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * A reload tap asks the presenter again with the same productId, reached through the handler's
     * activity. A success then runs showProductInfo again.
     */
    static class ReloadClick implements NetWorkErrorView.onReloadClick {

        final ErrorHandler handler;

        ReloadClick(ErrorHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onReload() {
            handler.activity.presenter.loadProduct(handler.activity.productId);
        }

    }

    static class TabEventListener
        implements ViewPager.OnPageChangeListener
    {
        final ProductInfoActivity activity;

        TabEventListener(ProductInfoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position)
        {
            // Sends an analytics event for tab positions 1 and 2. Position 0, and any other, sends
            // nothing.
            switch (position)
            {
            case 1: 
                MobclickAgent.onEvent(activity, "2005");
                break;
            case 2: 
                MobclickAgent.onEvent(activity, "2006");
                break;
            default: 
                break;
            }
        }
    }

    static class PdfTabListener
        implements PagerSlidingTabStrip.mOnPageChange
    {
        final ProductInfoActivity activity;

        PdfTabListener(ProductInfoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onTabSelected(int position)
        {
            // The flag is cleared before loadPdf, so selecting tab 1 again does not reload. If
            // pdfFragment is still null, nothing happens and the flag stays true for a later
            // selection.
            if ((position == 1) && (activity.pdfFragment != null) && (activity.pdfLoadPending))
            {
                activity.pdfLoadPending = false;
                activity.pdfFragment.loadPdf();
            }
        }
    }

    static class VideoStateListener
        implements VideoViewListener
    {
        final ProductInfoActivity activity;

        VideoStateListener(ProductInfoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onStateResult(int event, Bundle bundle)
        {
            // Every player state event goes to both handlers in this order, each of which filters
            // by event code itself.
            activity.handleVideoEvent(event, bundle);
            activity.handleVideoStart(event, bundle);
        }
    }
}
