package com.evtalio.application.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.Session;
import com.evtalio.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainGroupActivityTest {

    private MainGroupActivity main;

    @Before
    public void openMain() {
        Session.logIn(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
    }

    private static int rows(View list) {
        ListView l = (ListView) list;
        return l == null || l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void theFourTabsLoadTheirFirstData() {
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_mine)).isChecked());
        TextView rank = (TextView) main.findViewById(R.id.tv_rank);
        TestApplication.waitFor(() -> rank.getText().length() > 0);
        assertEquals(BackendServer.ADVISER_USER_NAME, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("高级理财顾问", rank.getText().toString());

        main.findViewById(R.id.bottom_customer).performClick();
        TestApplication.waitFor(() -> rows(main.findViewById(R.id.lv_contacts)) > 0);
        main.findViewById(R.id.bottom_product).performClick();
        TestApplication.waitFor(() -> rows(main.findViewById(R.id.product_list)) > 0);
        main.findViewById(R.id.bottom_academy).performClick();
        TestApplication.waitFor(() -> rows(main.findViewById(R.id.college_list)) > 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
