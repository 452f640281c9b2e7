package com.evtalio.application.client.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.view.tagview.TagView;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest {

    private static List<String> found() {
        List<String> out = new ArrayList<>();
        for (Customer c : CustomerSearchActivity.searchList) out.add(c.c_user_name);
        return out;
    }

    private static void search(CustomerSearchActivity s, String text) {
        ((EditText) s.findViewById(R.id.search_content)).setText(text);
        Adviser.tap(s.findViewById(R.id.search_btn));
    }

    @Test
    public void searchByNamePhoneOrLetterThenOpenTheCustomer() {
        long n = System.nanoTime() % 100000;
        String qiao = "乔" + n;          // pinyin Q
        String ren = "任" + n;           // pinyin R
        String renMobile = Adviser.mobile();
        Seed.customer(qiao, "男", Adviser.mobile());
        Seed.customer(ren, "女", renMobile);
        MainGroupActivity main = Adviser.customerTab();
        Adviser.tap(Adviser.tab(main).findViewById(R.id.rl_search));
        CustomerSearchActivity s = Adviser.next(CustomerSearchActivity.class);

        search(s, qiao);
        assertEquals("[" + qiao + "]", found().toString());
        search(s, renMobile);
        assertEquals("[" + ren + "]", found().toString());
        search(s, "q");
        assertTrue(found().contains(qiao));
        assertFalse(found().contains(ren));

        search(s, "");
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        search(s, "没有这个人");
        assertEquals("未搜索到对应客户", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) s.findViewById(R.id.search_listView)).getCount());   // the earlier rows are gone

        search(s, ren);
        ListView list = (ListView) s.findViewById(R.id.search_listView);
        Adviser.allowStart();
        list.performItemClick(null, 0, 0);
        DetailsGroupActivity details = Adviser.next(DetailsGroupActivity.class);
        assertEquals(renMobile, ((TextView) details.findViewById(R.id.custom_detail_phone)).getText().toString());
    }

    @Test
    public void searchByTagAsksTheServer() {
        String verified = Adviser.name("Tv");
        String plain = Adviser.name("Tp");
        Seed.verify(Seed.customer(verified, "男", Adviser.mobile()), "蒋五");
        Seed.customer(plain, "男", Adviser.mobile());
        MainGroupActivity main = Adviser.customerTab();
        Adviser.tap(Adviser.tab(main).findViewById(R.id.rl_search));
        CustomerSearchActivity s = Adviser.next(CustomerSearchActivity.class);
        TagView tags = (TagView) s.findViewById(R.id.search_tagview);
        Adviser.tap(tags.getChildAt(0));   // 已实名
        TestApplication.waitFor(() -> found().contains(verified));
        assertFalse(found().contains(plain));
        assertEquals("已实名", ((EditText) s.findViewById(R.id.search_content)).getText().toString());
    }
}
