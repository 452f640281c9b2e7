package com.evtalio.application.usercenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.usercenter.Adviser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserMineTest {

    private UserMineActivity mine;

    @Before
    public void open() {
        Adviser.logIn();
        mine = Robolectric.buildActivity(UserMineActivity.class).setup().get();
    }

    private ShadowActivity.IntentForResult menu(int item) {
        Adviser.tap(mine.findViewById(R.id.mine_avatar_row));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Adviser.tap(popup.getContentView().findViewById(item));
        return shadowOf(mine).getNextStartedActivityForResult();
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndUploaded() {
        assertEquals("advisor01", ((TextView) mine.findViewById(R.id.mine_user_name)).getText().toString());
        assertEquals("138****8000", ((TextView) mine.findViewById(R.id.mine_mobile)).getText().toString());
        String before = BaseApplication.getUserInfo().u_avatar;

        ShadowActivity.IntentForResult pick = menu(R.id.menu_change_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(10003, pick.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Adviser.unguard();
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        assertEquals(10001, crop.requestCode);

        shadowOf(mine).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        TestApplication.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String after = BaseApplication.getUserInfo().u_avatar;
        assertTrue(after, after.startsWith(TestApplication.server().getBaseUrl() + "upload/") && !after.equals(before));
    }
}
