package com.evtalio.application.client.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.check.CheckCustomerGroupActivity;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditCustomerTest {

    private static CheckCustomerGroupActivity profile(String name) {
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(details.findViewById(R.id.customer_item_layout));
        CheckCustomerGroupActivity check = Adviser.next(CheckCustomerGroupActivity.class);
        TestApplication.waitFor(() -> check.findViewById(R.id.add_weixin) != null);
        return check;
    }

    private static Intent lastStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void anEditShowsInTheProfileAndKeepsWhatWasNotEdited() {
        String name = Adviser.name("Edt");
        String id = Seed.customer(name, "男", Adviser.mobile());
        Seed.call("/customer/edit", "info_id", id, "come_type", "2", "wx", "wx_old01", "edu", "3", "income", "2",
                "daily", "1", "invest_type", "2", "like_read", "1,2");
        CheckCustomerGroupActivity check = profile(name);

        Adviser.tap(check.findViewById(R.id.titlebar_right));
        Intent request = lastStarted();
        EditCustomerGroupActivity edit = Adviser.next(EditCustomerGroupActivity.class);
        EditText wx = (EditText) edit.findViewById(R.id.add_weixin);
        assertEquals("wx_old01", wx.getText().toString());
        wx.setText("wx_new02");
        Adviser.tap(edit.findViewById(R.id.add_nation));
        ((EditText) edit.findViewById(R.id.add_nation)).setText("汉族");
        Adviser.tap(edit.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(edit::isFinishing);
        assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> stored = Seed.record(id);
        Map<?, ?> identity = (Map<?, ?>) stored.get("identity");
        assertEquals("wx_new02", identity.get("wx"));
        assertEquals("汉族", identity.get("nation"));
        assertEquals("2", identity.get("come_type"));
        assertEquals("3", ((Map<?, ?>) stored.get("profession")).get("edu"));
        assertEquals("2", ((Map<?, ?>) stored.get("profession")).get("income"));
        assertEquals("1", ((Map<?, ?>) stored.get("service")).get("daily"));
        assertEquals("2", ((Map<?, ?>) stored.get("service")).get("invest_type"));
        assertEquals("1,2", ((Map<?, ?>) stored.get("like")).get("like_read"));

        Adviser.deliver(edit, check, request);
        TestApplication.waitFor(() -> Adviser.texts(check.findViewById(R.id.add_customer_viewpager)).contains("wx_new02"));
        List<String> shown = Adviser.texts(check.findViewById(R.id.add_customer_viewpager));
        assertTrue(shown.toString(), shown.contains("活动获客") && shown.contains("汉族"));
    }

    @Test
    public void aTabsCompleteButtonOpensTheEditorOnThatTab() {
        String name = Adviser.name("Cmp");
        String id = Seed.customer(name, "女", Adviser.mobile());
        Seed.call("/customer/edit", "info_id", id, "wx", "wx_cmp01");
        CheckCustomerGroupActivity check = profile(name);
        ViewGroup empty = (ViewGroup) check.findViewById(R.id.service_empty_layout);
        Adviser.tap(empty.findViewById(R.id.go_complete));
        Intent request = lastStarted();
        EditCustomerGroupActivity edit = Adviser.next(EditCustomerGroupActivity.class);
        assertEquals(2, ((android.support.v4.view.ViewPager) edit.findViewById(R.id.add_customer_viewpager)).getCurrentItem());
        Adviser.tap(edit.findViewById(R.id.add_daily));
        Adviser.pick();
        ((EditText) edit.findViewById(R.id.add_remark)).setText("晚上联系");
        Adviser.tap(edit.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(edit::isFinishing);
        assertEquals("晚上联系", ((Map<?, ?>) Seed.record(id).get("service")).get("memo"));
        assertEquals("wx_cmp01", ((Map<?, ?>) Seed.record(id).get("identity")).get("wx"));
        Adviser.deliver(edit, check, request);
        TestApplication.waitFor(() -> Adviser.texts(check.findViewById(R.id.add_customer_viewpager)).contains("晚上联系"));
    }

    /** The system media provider, which scans the camera's output file when the camera is started. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void crop(EditCustomerGroupActivity edit) {
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    @Test
    public void theAvatarIsTakenOrPickedCroppedAndUploaded() {
        String name = Adviser.name("Ava");
        String id = Seed.customer(name, "男", Adviser.mobile());
        CheckCustomerGroupActivity check = profile(name);
        Adviser.tap(check.findViewById(R.id.titlebar_right));
        EditCustomerGroupActivity edit = Adviser.next(EditCustomerGroupActivity.class);
        String before = (String) Seed.record(id).get("head_icon");

        Adviser.tap(((ViewGroup) edit.findViewById(R.id.customer_header)).getChildAt(0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Adviser.tap(menu.getContentView().findViewById(R.id.menu_change_photo));
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Adviser.allowStart();
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop(edit);
        TestApplication.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String uploaded = (String) Seed.record(id).get("head_icon");
        assertNotEquals(before, uploaded);
        assertEquals(uploaded, DetailsGroupActivity.currentCustomer.head_icon);

        ShadowToast.reset();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Adviser.tap(((ViewGroup) edit.findViewById(R.id.customer_header)).getChildAt(0));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Adviser.tap(menu.getContentView().findViewById(R.id.menu_take_photo));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Adviser.allowStart();
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        crop(edit);
        TestApplication.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(uploaded, Seed.record(id).get("head_icon"));
    }
}
