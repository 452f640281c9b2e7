package com.evtalio.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.application.R;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.application.view.TutorialViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideCircleActivityTest {

    @Test
    public void fourPagesWithTheEntryButtonOnTheLastLeadToLogin() {
        GuideCircleActivity guide = Robolectric.buildActivity(GuideCircleActivity.class).setup().get();
        TutorialViewPager pager = (TutorialViewPager) guide.findViewById(R.id.guide_viewPager);
        View entry = guide.findViewById(R.id.btn_entry);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) guide.findViewById(R.id.dot_group)).getChildCount());
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            assertEquals(View.GONE, entry.getVisibility());
        }
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, entry.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, entry.getVisibility());
        pager.setCurrentItem(3);

        Session.settle();
        entry.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(BaseApplication.isFirstRun());
    }

    @Test
    public void swipingPastTheLastPageEntersTheApp() {
        GuideCircleActivity guide = Robolectric.buildActivity(GuideCircleActivity.class).setup().get();
        TutorialViewPager pager = (TutorialViewPager) guide.findViewById(R.id.guide_viewPager);
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        swipeLeft(pager);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseApplication.isFirstRun());
    }

    private static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    from - i * view.getWidth() * 0.15f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP,
                from - view.getWidth() * 0.75f, y, 0));
    }
}
