package com.evtalio.application.usercenter.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.usercenter.Adviser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UserTodoTest {

    private String memo;
    private ListView running;
    private ListView history;
    private TodoFragment runningTab;

    /** A reminder set the way the customer's track screen sets one: a track record with a reminder time. */
    @Before
    public void remindAndOpen() {
        Adviser.logIn();
        String infoId = null;
        for (Customer c : Adviser.api(Adviser.api().customerList(NetParamsManager.assembleParams(null))).data.list) {
            if ("张三".equals(c.c_user_name)) infoId = c.info_id;
        }
        memo = "回访张三 " + Adviser.unique();
        Adviser.api(Adviser.api().addTrack(NetParamsManager.assembleParams(Adviser.params("info_id", infoId,
                "sale_step", "5", "type", "1", "sale", "4", "finish_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "warn_time", "2099-01-01 10:00", "warn_memo", memo))));

        UserTodoActivity screen = Robolectric.buildActivity(UserTodoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            ListView list = (ListView) f.getView().findViewById(R.id.lv_to_do);
            if (((TodoFragment) f).type == TodoFragment.TYPE_RUNNING) {
                running = list;
                runningTab = (TodoFragment) f;
            }
            else history = list;
        }
        TestApplication.waitFor(() -> row(running) != null);
    }

    private View row(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (memo.equals(((TodoBean) list.getAdapter().getItem(i)).warn_memo)) return list.getAdapter().getView(i, null, list);
        }
        return null;
    }

    private Dialog tap(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (memo.equals(((TodoBean) list.getAdapter().getItem(i)).warn_memo)) list.performItemClick(null, i, i);
        }
        return ShadowDialog.getLatestDialog();
    }

    private void settle(int button, String label) {
        Dialog dialog = tap(running);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.todo_dialog_bottombar).getVisibility());
        dialog.findViewById(button).performClick();
        TestApplication.waitFor(() -> row(history) != null && row(running) == null);
        assertEquals(label, ((android.widget.TextView) row(history).findViewById(R.id.tv_todo_cate)).getText().toString());
        assertEquals(View.VISIBLE, row(history).findViewById(R.id.tv_todo_cate).getVisibility());
    }

    @Test
    public void markingATodoDoneMovesItToHistory() {
        assertEquals(View.INVISIBLE, row(running).findViewById(R.id.tv_todo_cate).getVisibility());
        assertNull(row(history));
        settle(R.id.todo_dialog_commit, "已完成");
    }

    @Test
    public void cancellingMovesItToHistoryWhereItOffersNoActions() {
        settle(R.id.todo_dialog_cancel, "已取消");
        Dialog dialog = tap(history);
        assertNotNull(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.todo_dialog_bottombar).getVisibility());
    }

    /** Moves the list by a pixel, as the pull-down header does, which lays it out again without a new measure. */
    private void layOut(ListView list) {
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
    }

    /** Both reloads empty the shown rows before the answer comes; a layout meanwhile must not find the list stale. */
    @Test
    public void aReloadEmptiesTheShownListBeforeItsAnswer() {
        runningTab.onHeaderRefresh(null);
        layOut(running);
        TestApplication.waitFor(() -> row(running) != null);
        runningTab.refresh();
        layOut(running);
        assertEquals(0, running.getCount());
    }
}
