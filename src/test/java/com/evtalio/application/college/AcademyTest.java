package com.evtalio.application.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.college.home.CollegeMenuBean;
import com.evtalio.application.college.info.ClassInfoView;
import com.evtalio.application.college.list.LessonListActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.AcademyFragment;
import com.evtalio.application.usercenter.Adviser;
import com.evtalio.application.view.UpToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcademyTest {

    private MainGroupActivity main;

    @Before
    public void logIn() {
        Adviser.logIn();
    }

    private AcademyFragment openAcademy() {
        main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.bottom_academy).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AcademyFragment) {
                final ListView list = (ListView) f.getView().findViewById(R.id.college_list);
                TestApplication.waitFor(() -> list.getCount() > 0);
                return (AcademyFragment) f;
            }
        }
        throw new AssertionError("no academy tab");
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void homeShowsBannerMenuPicksAndLaterPages() {
        AcademyFragment academy = openAcademy();
        ListView list = (ListView) academy.getView().findViewById(R.id.college_list);
        UpToRefreshView pull = (UpToRefreshView) academy.getView().findViewById(R.id.pull_to_refresh);
        View header = row(list, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.convenientBanner).getVisibility());
        assertEquals("[投资知识, 产品培训, 销售技巧]", Adviser.texts(header.findViewById(R.id.horizontalScrollView)));
        String picks = Adviser.texts(header.findViewById(R.id.ll_rec_container));
        assertTrue(picks, picks.contains("资产配置入门") && picks.contains("稳盈1号产品培训") && picks.contains("客户需求挖掘"));
        assertEquals(1 + 5, list.getCount());
        assertTrue(Adviser.texts(row(list, 1)).contains("资产配置入门"));

        academy.onFooterRefresh(pull);
        TestApplication.waitFor(() -> list.getCount() == 1 + 10);
        assertTrue(Adviser.texts(row(list, 10)).contains("异议处理技巧"));
        academy.onFooterRefresh(pull);
        TestApplication.waitFor(() -> list.getCount() == 1 + 13);
        academy.onFooterRefresh(pull);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(1 + 13, list.getCount());
    }

    @Test
    public void bannersOpenTheLessonOrTheirWebPage() {
        AcademyFragment academy = openAcademy();
        academy.onBannerClick(1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApplication.server().getBaseUrl() + "html/help.html", web.getStringExtra("key_url"));
        assertEquals("帮助中心", web.getStringExtra("key_title"));

        academy.onBannerClick(0);
        final TextView title = (TextView) main.findViewById(R.id.class_titlebar_name);
        TestApplication.waitFor(() -> "资产配置入门".equals(title.getText().toString()));
        assertTrue(academy.isClassInfoShowing());
        assertEquals(PixelFormat.OPAQUE, main.findViewById(R.id.train_view).getBackground().getOpacity());
    }

    private LessonListActivity openCategory(int index) {
        AcademyFragment academy = openAcademy();
        ListView list = (ListView) academy.getView().findViewById(R.id.college_list);
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.horizontalScrollView)).getChildAt(0);
        Adviser.tap(menu.getChildAt(index));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(index + 1), ((CollegeMenuBean) next.getSerializableExtra("menu_bean")).class_type);
        LessonListActivity lessons = Robolectric.buildActivity(LessonListActivity.class, next).setup().get();
        final ListView lv = (ListView) lessons.findViewById(R.id.lv_lesson);
        TestApplication.waitFor(() -> lv.getCount() > 0);
        return lessons;
    }

    @Test
    public void menuOpensTheCategoryListWithPaging() {
        LessonListActivity lessons = openCategory(2);
        final ListView lv = (ListView) lessons.findViewById(R.id.lv_lesson);
        assertEquals("销售技巧", ((TextView) lessons.findViewById(R.id.titlebar_center)).getText().toString());
        assertEquals(5, lv.getCount());
        assertTrue(Adviser.texts(row(lv, 0)).contains("客户需求挖掘"));

        lessons.onFooterRefresh((UpToRefreshView) lessons.findViewById(R.id.pull_to_refresh));
        TestApplication.waitFor(() -> lv.getCount() == 6);
        assertTrue(Adviser.texts(row(lv, 5)).contains("转介绍获客"));
        lessons.onFooterRefresh((UpToRefreshView) lessons.findViewById(R.id.pull_to_refresh));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lessonDetailShowsInfoThenDownloadsThePdfAndPlaysTheVideo() {
        LessonListActivity lessons = openCategory(0);
        ListView lv = (ListView) lessons.findViewById(R.id.lv_lesson);
        row(lv, 0).performClick();
        final ClassInfoView info = (ClassInfoView) lessons.findViewById(R.id.class_info);
        final TextView title = (TextView) info.findViewById(R.id.class_titlebar_name);
        TestApplication.waitFor(() -> "资产配置入门".equals(title.getText().toString()));
        ShadowLooper.idleMainLooper();
        String base = Adviser.texts(info.findViewById(R.id.view_pager));
        assertTrue(base, base.contains("投资知识") && base.contains("了解资产配置的基本原理与常见组合。"));

        ((ViewPager) info.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(Adviser.click(ShadowDialog.getLatestDialog(), "确定"));
        final View pdf = info.findViewById(R.id.pdf);
        TestApplication.waitFor(() -> pdf.getVisibility() == View.VISIBLE);

        // the panel covers the list beneath it; the play button shows an image to tap
        assertEquals(PixelFormat.OPAQUE, info.getBackground().getOpacity());
        assertTrue(((android.widget.ImageView) info.findViewById(R.id.play_btn)).getDrawable().getIntrinsicWidth() > 0);
        info.findViewById(R.id.play_btn).performClick();
        TestApplication.waitFor(info::getIsPlaying);
        assertEquals(View.GONE, info.findViewById(R.id.sdv_video_preview).getVisibility());
    }

    @Test
    public void pdfTabIsEmptyWithoutPdfAndOffersDownloadWhenMobileDataIsRefused() {
        LessonListActivity lessons = openCategory(0);
        ListView lv = (ListView) lessons.findViewById(R.id.lv_lesson);
        final ClassInfoView info = (ClassInfoView) lessons.findViewById(R.id.class_info);
        final TextView title = (TextView) info.findViewById(R.id.class_titlebar_name);
        row(lv, 3).performClick();
        TestApplication.waitFor(() -> "家庭财富规划".equals(title.getText().toString()));
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewPager) info.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_empty_text).getVisibility());
        assertSame(shown, ShadowDialog.getLatestDialog());

        lessons.onBackPressed();
        assertFalse(lessons.isClassInfoShowing());
        row(lv, 1).performClick();
        TestApplication.waitFor(() -> "固定收益产品解析".equals(title.getText().toString()));
        ((ViewPager) info.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(Adviser.click(ShadowDialog.getLatestDialog(), "取消"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_class_load_pdf).getVisibility());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.pdf).getVisibility());
    }
}
