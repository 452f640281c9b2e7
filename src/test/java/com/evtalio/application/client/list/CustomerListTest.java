package com.evtalio.application.client.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.home.MainGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {

    @Test
    public void listIsSortedByPinyinWithCountFooter() {
        MainGroupActivity main = Adviser.customerTab();
        List<String> names = Adviser.names(main);
        System.out.println("names " + names);
        assertTrue(names.indexOf("李四") < names.indexOf("王五"));
        assertTrue(names.indexOf("王五") < names.indexOf("张三"));
        assertEquals(names.size() + "位客户", Adviser.footer(main));
    }
}
