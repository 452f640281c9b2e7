package com.evtalio.application.usercenter.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.usercenter.Adviser;
import com.evtalio.application.view.UpToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserMessageTest {

    private static int unread() {
        return Adviser.api(Adviser.api().getUserInfo(NetParamsManager.assembleParams(null))).data.unread_num;
    }

    @Test
    public void messagesPageAndReadingOneMarksItRead() {
        Adviser.logIn();
        UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_msg);
        UpToRefreshView pull = (UpToRefreshView) screen.findViewById(R.id.pull_to_refresh);
        TestApplication.waitFor(() -> list.getCount() > 0);
        assertEquals(10, list.getCount());

        screen.onFooterRefresh(pull);
        TestApplication.waitFor(() -> list.getCount() > 10);
        int all = list.getCount();
        screen.onFooterRefresh(pull);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(all, list.getCount());

        int position = 0;
        while (list.getAdapter().getView(position, null, list).findViewById(R.id.iv_msg_point).getVisibility() != View.VISIBLE) {
            position++;
        }
        MessageBean message = (MessageBean) list.getAdapter().getItem(position);
        int unread = unread();
        list.performItemClick(null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message.title, ((TextView) dialog.findViewById(R.id.msg_dialog_title)).getText().toString());
        assertEquals(message.content, ((TextView) dialog.findViewById(R.id.msg_dialog_content)).getText().toString());
        dialog.findViewById(R.id.iv_dialog_close).performClick();

        TestApplication.waitFor(() -> list.getCount() == 10);
        final int at = position;
        TestApplication.waitFor(() -> "2".equals(((MessageBean) list.getAdapter().getItem(at)).status));
        assertEquals(message.msg_id, ((MessageBean) list.getAdapter().getItem(at)).msg_id);
        assertEquals(View.GONE, list.getAdapter().getView(at, null, list).findViewById(R.id.iv_msg_point).getVisibility());
        assertEquals(unread - 1, unread());
    }
}
