package com.evtalio.application.client.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.track.add.AddRecordActivity;
import com.evtalio.application.client.track.add.sale.AddRecordSaleActionActivity;
import com.evtalio.application.client.track.add.todo.AddToDoActivity;
import com.evtalio.application.usercenter.todo.UserTodoActivity;
import com.evtalio.application.view.tagview.TagView;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private static String save(android.app.Activity a) {
        ShadowToast.reset();
        Adviser.tap(a.findViewById(R.id.titlebar_right));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTrackRecordWithSaleActionsAndAReminderIsAdded() {
        String name = Adviser.name("Trk");
        String id = Seed.customer(name, "男", Adviser.mobile());
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(details.findViewById(R.id.btn_add_record));
        Intent request = Adviser.peek();
        AddRecordActivity add = Adviser.next(AddRecordActivity.class);

        assertEquals("请选择进展阶段", save(add));
        Adviser.tap(add.findViewById(R.id.rl_progress));
        Adviser.pick();
        assertEquals("请选择跟单方式", save(add));
        Adviser.tap(((TagView) add.findViewById(R.id.tagview)).getChildAt(1));
        assertEquals("请选择完成日期", save(add));
        Adviser.tap(add.findViewById(R.id.ll_finish_date));
        Adviser.pick();
        assertEquals("请选择销售动作", save(add));

        Adviser.tap(add.findViewById(R.id.ll_sale_cation));
        Intent saleRequest = Adviser.peek();
        AddRecordSaleActionActivity sale = Adviser.next(AddRecordSaleActionActivity.class);
        assertEquals("请选择销售动作", save(sale));
        Adviser.tap(((TagView) sale.findViewById(R.id.tagview)).getChildAt(0));
        Adviser.tap(((TagView) sale.findViewById(R.id.tagview)).getChildAt(2));
        assertEquals("请填写销售详情", save(sale));
        ((EditText) sale.findViewById(R.id.et_sale_detail)).setText("介绍了稳盈1号");
        save(sale);
        assertTrue(sale.isFinishing());
        Adviser.deliver(sale, add, saleRequest);

        Adviser.tap(add.findViewById(R.id.ll_to_do));
        Intent todoRequest = Adviser.peek();
        AddToDoActivity todo = Adviser.next(AddToDoActivity.class);
        assertEquals("请填写待办事项时间", save(todo));
        Adviser.tap(todo.findViewById(R.id.ll_set_todo_date));
        Adviser.scroll(0, -1);   // last year: refused
        Adviser.pick();
        assertEquals("提醒时间不能小于今天", ShadowToast.getTextOfLatestToast());
        Adviser.tap(todo.findViewById(R.id.ll_set_todo_date));
        Adviser.scroll(0, 1);
        Adviser.pick();
        Adviser.tap(todo.findViewById(R.id.ll_set_todo_time));
        Adviser.pick();
        assertEquals("请填写待办详情", save(todo));
        ((EditText) todo.findViewById(R.id.et_todo_detail)).setText("电话回访");
        save(todo);
        assertTrue(todo.isFinishing());
        Adviser.deliver(todo, add, todoRequest);

        save(add);
        TestApplication.waitFor(add::isFinishing);
        assertEquals("沟通记录添加成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> track = (Map<?, ?>) ((List<?>) Seed.record(id).get("tracks")).get(0);
        assertEquals(1, track.get("sale_step"));
        assertEquals("2", track.get("type"));
        assertEquals("1,3", track.get("sale"));
        assertEquals("介绍了稳盈1号", track.get("sale_memo"));
        assertTrue(((String) track.get("warn_time")).startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));

        Adviser.deliver(add, details, request);
        ListView records = (ListView) details.findViewById(R.id.lv_record);
        TestApplication.waitFor(() -> records.getAdapter().getCount() == 1);
        assertTrue(Adviser.texts(records.getAdapter().getView(0, null, records)).contains("介绍了稳盈1号"));
        TestApplication.waitFor(() -> Adviser.texts(details.findViewById(R.id.ll_listview)).contains("电话回访"));

        UserTodoActivity todos = Robolectric.buildActivity(UserTodoActivity.class).setup().get();
        TestApplication.waitFor(() -> Adviser.texts(todos.findViewById(R.id.view_pager)).contains("电话回访"));
    }

    @Test
    public void theRecordsTabPagesThroughTheTimeline() {
        String name = Adviser.name("Tpg");
        String id = Seed.customer(name, "女", Adviser.mobile());
        for (int i = 1; i <= 11; i++) Seed.track(id, "记录" + i, null);
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        ListView records = (ListView) details.findViewById(R.id.lv_record);
        TestApplication.waitFor(() -> records.getAdapter().getCount() == 10);
        RecordListFragment tab = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordListFragment) tab = (RecordListFragment) f;
        }
        tab.onFooterRefresh(null);
        TestApplication.waitFor(() -> records.getAdapter().getCount() == 11);
        assertTrue(Adviser.texts(records.getAdapter().getView(10, null, records)).contains("记录1"));
        tab.onFooterRefresh(null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertFalse(records.getAdapter().getCount() > 11);
    }
}
