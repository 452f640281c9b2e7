/*
 * Shows the signed-in user's profile summary and routes taps to user center screens. Data arrives
 * through UserCenterPresenter (loadUserInfo, then onGetData or showFailedError) and through
 * UserInfoManager's onRefresh callback. Every path ends in refreshUi, which posts a ShowUserTask
 * that copies BaseApplication's user into the injected views and caches it in the user field.
 * onClick reads that cached user for the support chat. Views are bound in initView and cleared in
 * onDestroyView, and the task restarts at SplashActivity if it finds them cleared.
 */
package com.evtalio.application.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.usercenter.UserInfoManager;
import com.evtalio.application.usercenter.achievement.UserAchievementActivity;
import com.evtalio.application.usercenter.msg.UserMessageActivity;
import com.evtalio.application.usercenter.onRefreshUserInfo;
import com.evtalio.application.usercenter.safe.UserSecurityActivity;
import com.evtalio.application.usercenter.todo.UserTodoActivity;
import com.evtalio.application.usercenter.user.UserMineActivity;
import com.evtalio.application.utils.Utils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述:个人中心界面
 */

public class PersonalCenterFragment extends MainFragment implements IUserCenterView, onRefreshUserInfo {

    /**
     * Bound by the generated injector during initView and nulled by ButterKnife.reset in
     * onDestroyView. ShowUserTask tests sdvUserIcon and tvRealName to tell whether the view is
     * still alive.
     */
    @InjectView(R.id.sdv_user_icon)
    SimpleDraweeView sdvUserIcon;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_realname)
    TextView tvRealName;
    @InjectView(R.id.iv_sex)
    ImageView ivSex;
    @InjectView(R.id.tv_rank)
    TextView tvRank;
    @InjectView(R.id.unread_number)
    TextView unreadText;
    /**
     * Filled only by ShowUserTask from BaseApplication.getUserInfo, so it stays null until that
     * task first runs; the rl_kefu branch of onClick reads it.
     */
    User user;

    /**
     * Built with this fragment as its IUserCenterView, so it can report back through the view
     * methods below.
     */
    private UserCenterPresenter presenter = new UserCenterPresenter(this);

    @Override
    protected void clickRight() {

    }

    @Override
    protected View initView() {
        // Inflated without a parent; inject runs here so the fields and the eight click listeners
        // are bound on the returned view.
        View view = mLayoutInflater.inflate(R.layout.fragment_personal_layout, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void retry() {
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener in onViewCreated so UserInfoManager stops calling onRefresh on
        // this fragment.
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        // Starts the load; results come back through onGetData or showFailedError, and the
        // listener registered below brings later changes through onRefresh.
        presenter.loadUserInfo();
        titlebarCenter.setText(R.string.user_center_title);
        UserInfoManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from BaseApplication's current user each time the fragment resumes, without a
        // network load.
        refreshUi();
    }


    /**
     * Handles all eight rows bound by the injector; a fresh Intent is built per tap, and only the
     * branches that start an activity use it.
     */
    @OnClick({R.id.rl_user, R.id.rl_kefu, R.id.ll_message, R.id.ll_todo, R.id.ll_my_achievement,
            R.id.ll_account_secuirty, R.id.ll_help, R.id.ll_about_us})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_user:
                intent.setClass(getActivity(), UserMineActivity.class);
                getActivity().startActivity(intent);
                break;
            // Opens the support chat with the profile cached in user, so it needs ShowUserTask to
            // have run first. sex is 1 only when user.sex is exactly 女; any other value, null
            // included, gives 0.
            case R.id.rl_kefu:
                MobclickAgent.onEvent(getActivity(), "4002");
                int sex = 0;//(0代表男，1代表女)
                if ("女".equals(user.sex)) {
                    sex = 1;
                }
                Information info = new Information();
                info.setAppKey("YOUR_SOBOT_APP_KEY");
                info.setColor("#cf382c");
                info.setUid(user.uid); // 用户 ID
                info.setUname(user.real_name); // 用户昵称
                info.setRealname(user.user_name); // 用户姓名
                info.setPhone(user.full_mobile); // 联系方式 - 固定属性
                info.setSex(sex); // 性别（0代表男，1代表女）
                info.setEmail("");// E-mail - 固定属性（必须是邮箱格式）
                info.setQq("");// QQ - 固定属性（必须是纯数字格式）
                info.setWeixin(""); // 微信
                info.setWeibo("");// 微博
                info.setBirthday(""); // 生日
                info.setRemark(""); // 注释
                info.setVisitTitle(""); // 会员当前访问页面标题
                info.setVisitUrl("");// 会员当前访问的url地址
                info.setBackOrClose(false); // 返回或退出
                info.setShowSatisfaction(true); // 显示评价提交按钮
                info.setArtificialIntelligence(false); // 人工智能机器人开启
                info.setSkillSetId(""); // 人工客服组ID
                info.setSkillSetName("");// 人工客服组娜名称
                info.setUseVoice(true); // 启用语音（true为启用语音，false为不启用）
                info.setInitModeType(-1);
                SobotApi.startSobotChat(getActivity(), info);
                break;
            case R.id.ll_message:
                intent.setClass(getActivity(), UserMessageActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_todo:
                intent.setClass(getActivity(), UserTodoActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_my_achievement:
                MobclickAgent.onEvent(getActivity(), "4005");
                intent.setClass(getActivity(), UserAchievementActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_account_secuirty:
                intent.setClass(getActivity(), UserSecurityActivity.class);
                getActivity().startActivity(intent);
                break;
            // WebViewActivity receives the page address, title and a key_type of 0 through these
            // extras; the help and about-us branches differ only in url and title.
            case R.id.ll_help:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("key_url", NetParamsManager.getHelpHtml());
                intent.putExtra("key_title", getString(R.string.help));
                intent.putExtra("key_type", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_about_us:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("key_url", NetParamsManager.getAboutUsHtml());
                intent.putExtra("key_title", getString(R.string.about_us));
                intent.putExtra("key_type", 0);
                getActivity().startActivity(intent);
                break;
        }
    }

    private void refreshUi() {
        // new Handler() binds to the calling thread's looper, and post defers ShowUserTask until
        // the current callback returns. Calls from onResume, onGetData and onRefresh therefore all
        // run the same update afterward.
        new Handler().post(new ShowUserTask(this));
    }

    @Override
    public void onGetData(int type, Object obj) {
        // Skips the update when mContainer is null. Otherwise it hides the title bar again, in
        // case showFailedError made it visible, and swaps to the content view.
        if(mContainer != null){
            titleView.setVisibility(View.GONE);
            showContentView();
            refreshUi();
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        Utils.hideLoadingDialog();
    }

    @Override
    public void showFailedError(int reason) {
        // reason is ignored: every failure makes the title bar visible and shows the no-data
        // state, and retry reloads through the presenter.
        titleView.setVisibility(View.VISIBLE);
        showNodata();
    }

    @Override
    public void onRefresh() {
        refreshUi();
    }

    /**
     * Static nested class holding the fragment explicitly. refreshUi posts one per call, so
     * several can be queued, and each redraws from the latest user.
     */
    static class ShowUserTask implements Runnable {
        final PersonalCenterFragment fragment;

        ShowUserTask(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            // A null here means ButterKnife.reset has cleared the views. Instead of drawing, it
            // restarts the app at SplashActivity with CLEAR_TOP and finishes the main group
            // activity.
            if (fragment.sdvUserIcon == null || fragment.tvRealName == null) {
                Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseApplication.getMainGroupActivity().startActivity(intent);
                BaseApplication.getMainGroupActivity().finish();
                return;
            }
            fragment.user = BaseApplication.getUserInfo();
            // An empty avatar leaves whatever image was shown before.
            if (!TextUtils.isEmpty(fragment.user.u_avatar)) {
                fragment.sdvUserIcon.setImageURI(Uri.parse(fragment.user.u_avatar));
            }
            // An empty real_name hides its label, but setText below still runs.
            if (TextUtils.isEmpty(fragment.user.real_name)) {
                fragment.tvRealName.setVisibility(View.GONE);
            } else {
                fragment.tvRealName.setVisibility(View.VISIBLE);
            }
            // An empty sex hides the icon; otherwise 女 selects the female drawable and any other
            // value selects the male one.
            if (TextUtils.isEmpty(fragment.user.sex)) {
                fragment.ivSex.setVisibility(View.GONE);
            } else {
                fragment.ivSex.setVisibility(View.VISIBLE);
                fragment.ivSex.setBackgroundResource("女".equals(fragment.user.sex) ? R.drawable.iv_sex_female : R.drawable.iv_sex_male);
            }
            fragment.tvRealName.setText(fragment.user.real_name);
            fragment.tvName.setText(fragment.user.user_name);
            fragment.tvRank.setText(fragment.user.user_title);
            // Zero hides the badge. 150 shows 99+ and 42 shows 42; any nonzero value up to 99,
            // negatives included, is shown as its plain number.
            if (fragment.user.unread_num != 0) {
                if (fragment.user.unread_num > 99) {
                    fragment.unreadText.setText("99+");
                } else {
                    fragment.unreadText.setText(fragment.user.unread_num + "");
                }
                fragment.unreadText.setVisibility(View.VISIBLE);
            } else {
                fragment.unreadText.setVisibility(View.GONE);
            }
        }
    }
}
