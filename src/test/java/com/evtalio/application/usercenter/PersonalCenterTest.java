package com.evtalio.application.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.usercenter.achievement.UserAchievementActivity;
import com.evtalio.application.usercenter.msg.UserMessageActivity;
import com.evtalio.application.usercenter.safe.UserSecurityActivity;
import com.evtalio.application.usercenter.todo.UserTodoActivity;
import com.evtalio.application.usercenter.user.UserMineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private User login;
    private MainGroupActivity main;

    @Before
    public void openPersonalCentre() {
        login = Adviser.logIn();
        User stale = BaseApplication.getUserInfo();
        stale.user_title = "";
        stale.unread_num = 0;
        BaseApplication.setUser(stale);
        main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        final TextView rank = (TextView) main.findViewById(R.id.tv_rank);
        TestApplication.waitFor(() -> "高级理财顾问".equals(rank.getText().toString()));
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndUnreadCountAreRefreshedFromUserInfo() {
        User user = BaseApplication.getUserInfo();
        assertEquals(login.token, user.token);
        assertEquals("王明", text(R.id.tv_realname));
        assertEquals("advisor01", text(R.id.tv_name));
        assertTrue(user.unread_num > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_number).getVisibility());
        assertEquals(String.valueOf(user.unread_num), text(R.id.unread_number));
    }

    private Intent open(int row, Class<?> screen) {
        Adviser.tap(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void helpAndAboutOpenInTheWebPageScreen() {
        Intent help = open(R.id.ll_help, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("帮助", ((TextView) page.findViewById(R.id.titlebar_center)).getText().toString());
        assertEquals(TestApplication.server().getBaseUrl() + "html/help.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent about = open(R.id.ll_about_us, WebViewActivity.class);
        assertEquals(TestApplication.server().getBaseUrl() + "html/about_us.html", about.getStringExtra("key_url"));
        assertEquals("关于我们", about.getStringExtra("key_title"));
    }

    @Test
    public void customerServiceStartsTheChatAndMenuRowsOpenTheirScreens() {
        ShadowLog.clear();
        Adviser.tap(main.findViewById(R.id.rl_kefu));
        assertEquals("startSobotChat uid=" + login.uid, ShadowLog.getLogsForTag("SobotApi").get(0).msg);

        open(R.id.rl_user, UserMineActivity.class);
        open(R.id.ll_message, UserMessageActivity.class);
        open(R.id.ll_todo, UserTodoActivity.class);
        open(R.id.ll_my_achievement, UserAchievementActivity.class);
        open(R.id.ll_account_secuirty, UserSecurityActivity.class);
    }
}
