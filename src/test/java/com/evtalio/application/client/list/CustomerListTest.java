package com.evtalio.application.client.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.view.client.SideBar;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {

    @Test
    public void listIsSortedByPinyinWithSideBarHeaderAndCount() {
        long n = System.nanoTime() % 100000;
        // the Z rows after Y are enough for the list to scroll the last X row up to its top, whatever else is seeded
        for (String name : new String[]{"张" + n, "李" + n, "王" + n, Adviser.name("Xm"), Adviser.name("Ym"),
                Adviser.name("Zm"), Adviser.name("Zm"), Adviser.name("Zm")}) {
            Seed.customer(name, "男", Adviser.mobile());
        }
        MainGroupActivity main = Adviser.customerTab();
        List<String> names = Adviser.names(main);
        assertTrue(names.indexOf("李" + n) < names.indexOf("王" + n));
        assertTrue(names.indexOf("王" + n) < names.indexOf("张" + n));
        assertEquals(names.size() + "位客户", Adviser.footer(main));
        List<Customer> customers = CustomerManageFragment.customerList;
        for (int i = 1; i < customers.size(); i++) {
            assertTrue(customers.get(i - 1).sortLetter.compareTo(customers.get(i).sortLetter) <= 0);
        }

        // The side bar's "Z" shows the letter and scrolls the first Z customer into view.
        SideBar bar = (SideBar) main.findViewById(R.id.sidebar);
        ListView list = (ListView) main.findViewById(R.id.lv_contacts);
        float y = bar.getHeight() * (26 + 0.5f) / 28;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("Z", ((TextView) main.findViewById(R.id.dialog)).getText().toString());
        ShadowLooper.idleMainLooper();
        int firstZ = 0;
        while (!customers.get(firstZ).sortLetter.equals("Z")) firstZ++;
        assertTrue(list.getFirstVisiblePosition() <= firstZ && firstZ <= list.getLastVisiblePosition());

        // The floating header shows the top row's letter and is pushed up by the next section.
        int last = 0;
        while (!customers.get(last + 1).sortLetter.equals("Y")) last++;
        ViewGroup header = (ViewGroup) main.findViewById(R.id.suspend_layout);
        list.setSelectionFromTop(last, -list.getChildAt(0).getHeight() + header.getHeight() / 2);
        ShadowLooper.idleMainLooper();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(customers.get(last).sortLetter, ((TextView) main.findViewById(R.id.suspend)).getText().toString());
        assertTrue(((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin < 0);
    }

    @Test
    public void offlineTheCachedListIsShown() {
        String cached = Adviser.name("Cac");
        Seed.customer(cached, "女", Adviser.mobile());
        Adviser.customerTab();
        String name = Adviser.name("Off");
        Seed.customer(name, "男", Adviser.mobile());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        CustomerManageFragment.customerList.clear();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.bottom_customer).performClick();
        TestApplication.waitFor(() -> Adviser.footer(main).length() > 0);
        List<String> names = Adviser.names(main);
        assertTrue(names.contains(cached));
        assertFalse(names.contains(name));
    }
}
