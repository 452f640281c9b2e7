package com.evtalio.application.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.login.User;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.info.ProductInfoActivity;
import com.evtalio.application.view.banner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private ProductFragment fragment;
    private ListView list;

    @Before
    public void openTheProductTab() {
        Adviser.logIn();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.bottom_product).performClick();
        ShadowLooper.idleMainLooper();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) fragment = (ProductFragment) f;
        }
        list = (ListView) fragment.getView().findViewById(R.id.product_list);
        TestApplication.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Adviser.next();
    }

    private void tapRow(int position) {
        ListAdapter adapter = list.getAdapter();
        Adviser.tap(adapter.getView(position, null, list));
    }

    private View bannerPage(int position) {
        ViewPager pager = ((ConvenientBanner) fragment.getView().findViewById(R.id.convenientBanner)).getViewPager();
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return pager.getChildAt(position);
    }

    @Test
    public void indexShowsBannersAndFirstPagePullUpLoadsTheRestAndARowOpensTheDetail() {
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(Adviser.texts(list.getAdapter().getView(0, null, list)).contains("稳盈1号"));

        fragment.onFooterRefresh(null);
        TestApplication.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(Adviser.texts(list.getAdapter().getView(3, null, list)).contains("汇金1期"));
        fragment.onFooterRefresh(null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getCount());

        tapRow(0);
        Intent detail = Adviser.next();
        assertEquals(ProductInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("product_id"));

        assertEquals(2, ((ConvenientBanner) fragment.getView().findViewById(R.id.convenientBanner)).getViewPager().getAdapter().getCount());
        Adviser.tap(bannerPage(0));
        assertEquals("1", Adviser.next().getStringExtra("product_id"));
        Adviser.tap(bannerPage(1));
        Intent web = Adviser.next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("key_url").endsWith("html/about_us.html"));
    }

    @Test
    public void aClosedProductOrAnUnauthenticatedAdviserOpensNoDetail() {
        fragment.onFooterRefresh(null);
        TestApplication.waitFor(() -> list.getAdapter().getCount() == 4);
        tapRow(3);
        assertEquals(fragment.getString(R.string.pro_has_close), ShadowToast.getTextOfLatestToast());
        assertNull(Adviser.next());

        User user = BaseApplication.getUserInfo();
        user.is_auth = false;
        BaseApplication.setUser(user);
        tapRow(0);
        assertNull(Adviser.next());
        assertEquals(fragment.getString(R.string.dialog_auth_msg),
                Adviser.withText(Adviser.dialog().getWindow().getDecorView(), fragment.getString(R.string.dialog_auth_msg)).getText().toString());
    }
}
