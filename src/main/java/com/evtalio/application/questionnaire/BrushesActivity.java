/*
 * Shows a full-screen signature pad where the user picks pen, pen type and color from button
 * panels, keeps those choices in activity preferences, and uploads the drawn signature. Saving
 * rotates the slate bitmap a quarter turn and writes it as a PNG on a background task, then posts
 * LOAD_IMAGE to UploadHandler, which reads TEMP_FILE and calls QuestionPresenter. The presenter
 * reports back through the IQuestionView methods here. On success they open the confirmation
 * screen; on a status-53 failure they offer a dialog that routes onward by the is_from extra.
 * onCreate must set window flags before the layout, inject views, read extras, then build the
 * slate.
 */
package com.evtalio.application.questionnaire;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.check.CheckCustomerGroupActivity;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.brush.Slate;
import com.evtalio.application.view.brush.ToolButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BrushesActivity extends SwipeBackActivity implements IQuestionView {
    /**
     * Callback used by descend, applied once per leaf view.
     */
    public interface ViewFunc {
        public void apply(View v);
    }

    private DialogManager mDialog;

    /**
     * Resolved once at class load; its file name must match the name clickSave passes to
     * saveDrawing, since the upload reads this file rather than the path saveDrawing produces.
     */
    public static File TEMP_FILE = new File(Utils.getSavePath(), "signature_brush.png");

    /**
     * Message code sent from the save task to UploadHandler to start the upload.
     */
    static final int LOAD_IMAGE   = 1000;
    /**
     * Preference keys under which the last tool tag, color and pen type tag are stored.
     */
    public static final java.lang.String PREF_LAST_TOOL = "tool";
    public static final java.lang.String PREF_LAST_HUDSTATE = "hudup";
    public static final java.lang.String PREF_LAST_COLOR = "color";
    public static final java.lang.String PREF_LAST_TOOL_TYPE = "tool_type";
    private static final String TAG = "Brushes";
    public static final String PARM_INFO_ID = "info_id";

    /**
     * Active and previous button in each of the three groups; the callback swaps them so the
     * previous one can be deactivated or restored.
     */
    ToolButton mActiveColor;
    ToolButton mActiveTool;
    ToolButton mActivePenType;

    ToolButton mLastColor;
    ToolButton mLastTool;
    ToolButton mLastPenType;

    private View mColorsView, mToolsView;

    SharedPreferences mPrefs;

    Slate mSlate;
    String info_id;
    /**
     * Directory the PNG is written into; it is the same save path TEMP_FILE is built from.
     */
    String filePath = Utils.getSavePath();
    @InjectView(R.id.titlebar_right)
    ImageView titleRight;
    @InjectView(R.id.iv_reset)
    ImageView ivReset;
    /**
     * Both are created during construction on the main thread, so the presenter's Handler and
     * UploadHandler deliver on the main looper.
     */
    QuestionPresenter presenter = new QuestionPresenter(this);
    Handler handler = new UploadHandler(this);
    //***************产品签名时将要传递的参数***********//
    private String isFrom,pid, userName;
    private int isUser;

    @Override
    public void uploadBrushSuccess(Signature data) {
        Utils.showToast("上传成功");
        Intent intent = new Intent();
        intent.putExtra("is_from",isFrom);
        if("is_from_product".equals(isFrom)) {
            intent.putExtra("extra_info_id", info_id);
            intent.putExtra("extra_user_name", userName);
            intent.putExtra("extra_is_user", isUser);
            intent.putExtra("extra_pid", pid);
        } else {
            intent.putExtra("info_id", info_id);
        }
        intent.setClass(BrushesActivity.this, QuestionnaireConfirmActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);

    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override
    public void showFailedError(Object data) {
        if(data!=null) {
            DataObject dataObject = (DataObject) data;
            if(dataObject.getStatus() == 53){
                mDialog = new DialogManager(this);
                mDialog.showMessageDialogWithListener(dataObject.getMsg(), new DialogManager.onDialogClick() {
                    @Override
                    public void onConfirm() {
                        hasCompleted();
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        }
    }
    /**
     * Routes by origin: product goes to ProductSubscribeInfoActivity, customer goes to
     * CheckCustomerGroupActivity, and anything else just finishes without starting a screen.
     * CLEAR_TOP removes activities above an existing instance of the target.
     */
    final void hasCompleted() {
        Intent intent = new Intent();
        if("is_from_product".equals(isFrom)) {
            intent.setClass(this, ProductSubscribeInfoActivity.class);
            intent.putExtra("extra_info_id", info_id);
            intent.putExtra("extra_user_name", userName);
            intent.putExtra("extra_is_user", isUser);
            intent.putExtra("extra_pid", pid);
        }
        else if("is_from_customer".equals(isFrom)){
            intent.putExtra(PARM_INFO_ID, info_id);
            intent.setClass(this, CheckCustomerGroupActivity.class);
        }
        else {
            finish();
            return;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Walks the tree depth first and calls f only on non-group views, so containers themselves are
     * never passed; an empty group does nothing.
     */
    public static void descend(ViewGroup parent, ViewFunc f) {
        for (int i=0; i<parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ViewGroup) descend((ViewGroup) v, f);
            else
                f.apply(v);
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsNeedLock(true);
        initWindows();
		setContentView(R.layout.activity_brush);
        ButterKnife.inject(this);
        setEnableGesture(false);
        initView();
		initSlate();
	}
    /**
     * requestWindowFeature must run before setContentView, otherwise the framework throws.
     */
    private void initWindows() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private void initView() {
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlate.clear();
            }
        });
        // Product flows read extra_-prefixed keys; every other origin reads info_id alone.
        isFrom =getIntent().getStringExtra("is_from");
        if("is_from_product".equals(isFrom)){
            info_id = getIntent().getStringExtra("extra_info_id");
            pid = getIntent().getStringExtra("extra_pid");
            userName = getIntent().getStringExtra("extra_user_name");
            isUser = getIntent().getIntExtra("extra_is_user",0);
        }
        else{
            info_id = getIntent().getStringExtra(PARM_INFO_ID);
        }
    }
	private void initSlate() {
		// The slate is reused if it already exists and is then added at index 0 of root, so it
		// draws beneath the other children and the buttons stay on top.
		if (mSlate == null) {
			mSlate = new Slate(this);

		}
        ((ViewGroup)findViewById(R.id.root)).addView(mSlate, 0);

        mToolsView = (View) findViewById(R.id.tools);
        mColorsView = (View) findViewById(R.id.colors);

        // Shared by every tool, pen type and swatch button. Each setter applies the choice to the
        // slate and shifts the old active button into the last slot. Only when the button actually
        // changed does it deactivate the old one and persist the new choice.
        final ToolButton.ToolCallback l = new ToolButton.ToolCallback() {
            @Override
            public void setPenMode(ToolButton v, float width, float growth) {
                mSlate.setPenSize(width, growth);
                mLastTool = mActiveTool;
                mActiveTool = v;
                if(mLastTool != mActiveTool) {
                    mLastTool.deactivate();
                    mPrefs.edit().putString(PREF_LAST_TOOL, (String) mActiveTool.getTag()).commit();
                }
            }

            @Override
            public void setPenColor(ToolButton v, int color) {
                BrushesActivity.this.setPenColor(color);
                mLastColor = mActiveColor;
                mActiveColor = v;
                if(mLastColor != mActiveColor)
                {
                    mLastColor.deactivate();
                    mPrefs.edit().putInt(PREF_LAST_COLOR, color).commit();
                }
            }

            @Override
            public void setPenType(ToolButton v, int type) {
                BrushesActivity.this.setPenType(type);
                mLastPenType = mActivePenType;
                mActivePenType = v;
                if(mLastPenType != mActivePenType)
                {
                    mLastPenType.deactivate();
                    mPrefs.edit().putString(PREF_LAST_TOOL_TYPE, (String) mActivePenType.getTag()).commit();
                }
            }

            @Override
            public void restore(ToolButton v) {
                // Reverts to the previous tool or color by clicking it again, only when the given
                // button is the current one and differs from the previous one.
                if (v == mActiveTool && v != mLastTool) {
                    mLastTool.click();
                    mPrefs.edit().putString(PREF_LAST_TOOL,(String)mActiveTool.getTag()).commit();
                }
                else if(v == mActiveColor && v != mLastColor){
                    mLastColor.click();
                    // Stores the color of the previous swatch, the one just re-clicked.
                    mPrefs.edit().putInt(PREF_LAST_COLOR, ((ToolButton.SwatchButton)mLastColor).color).commit();
                }
            }

            @Override
            public void setBackgroundColor(ToolButton v, int color) {
                mSlate.setDrawingBackground(color);
            }
        };

        // Every leaf under the colors panel must be a SwatchButton, or the cast throws.
        this.descend((ViewGroup) mColorsView, new ViewFunc() {
            @Override
            public void apply(View v) {
                ToolButton.SwatchButton b = (ToolButton.SwatchButton) v;
                if (b != null) b.setCallback(l);
            }
        });

        ToolButton b = null;
        // pen_thin, pen_thick and whiteboard_brush are dereferenced unchecked and so must exist in
        // the layout; the others are optional.
        b = (ToolButton) findViewById(R.id.pen_thin);
        b.setCallback(l);
        b = (ToolButton) findViewById(R.id.pen_medium);
        if (b != null) b.setCallback(l);
        b = (ToolButton) findViewById(R.id.pen_thick);
        b.setCallback(l);
        b = (ToolButton) findViewById(R.id.fat_brush);
        if (b != null) b.setCallback(l);
        b = (ToolButton) findViewById(R.id.whiteboard_brush);
        b.setCallback(l);
        b = (ToolButton) findViewById(R.id.felttip_brush);
        if (b != null) b.setCallback(l);
        b = (ToolButton) findViewById(R.id.airbrush_brush);
        if (b != null) b.setCallback(l);
        b = (ToolButton) findViewById(R.id.fountainpen_brush);
        if (b != null) b.setCallback(l);

        // Default pen type, overwritten by loadSettings.
        mActivePenType = (ToolButton)findViewById(R.id.whiteboard_brush);
        mLastPenType = mActivePenType;

        this.loadSettings();

        // Clicked again after loadSettings so the slate receives the restored tool and pen type.
        mActiveTool.click();
        mActivePenType.click();
    }


	private void loadSettings() {
        // Mode 0 is MODE_PRIVATE; these preferences belong to this activity only.
        mPrefs = this.getPreferences(0);

        // load initial brush
        String last_tool = mPrefs.getString(PREF_LAST_TOOL, null);
		if (last_tool != null) {
            mActiveTool = (ToolButton)mToolsView.findViewWithTag(last_tool);
		}
        // Fallback order for the tool: saved tag, then pen_thick, then pen_thin.
        if (mActiveTool == null) {
            mActiveTool =  (ToolButton)mToolsView.findViewById(R.id.pen_thick);
        }
        if (mActiveTool == null) {
            mActiveTool = (ToolButton)mToolsView.findViewById(R.id.pen_thin);
        }
        mLastTool = mActiveTool;
        if (mActiveTool != null) mActiveTool.click();

        // Pen type defaults to the whiteboard tag when nothing was saved.
        String last_tool_type = mPrefs.getString(PREF_LAST_TOOL_TYPE,"type_whiteboard");
        mActivePenType =  (ToolButton)mToolsView.findViewWithTag(last_tool_type);
        mLastPenType = mActivePenType;
        if(mActivePenType != null) mActivePenType.click();

        // Default is opaque black. Every swatch with that color overwrites mActiveColor, so the
        // last match in traversal order wins; with no match no swatch is clicked.
        final int last_color = mPrefs.getInt(PREF_LAST_COLOR, 0xFF000000);

        this.descend((ViewGroup) mColorsView, new ViewFunc() {
            @Override
            public void apply(View v) {
                ToolButton.SwatchButton s = (ToolButton.SwatchButton) v;
                if (s != null && last_color == s.color) mActiveColor = s;
            }
        });

        mLastColor = mActiveColor;
        if (mActiveColor != null) mActiveColor.click();

        // Both panels start hidden.
        this.setHUDVisibility(false, false);
    }


    public void setHUDVisibility(boolean showHUD, boolean save) {
        // With showHUD false both panels are hidden.
        if (!showHUD) {
            mColorsView.setVisibility(View.GONE);
            mToolsView.setVisibility(View.GONE);
        }
    }




    public void clickClear(View v) {
        mSlate.clear();
    }

    public void saveDrawing(String filename) {
        saveDrawing(filename,false);
    }

    public void saveDrawing(String filename, boolean showUI) {
        saveDrawing(filename, showUI, false, false, false);
    }

    /**
     * Refuses an empty slate with a toast. Otherwise it rotates the copy by -90 degrees, which
     * swaps width and height (a 1080x1920 slate yields a 1920x1080 image), then writes it off the
     * main thread.
     */
    public void saveDrawing(final String filename, boolean showUI, boolean onGallery, boolean onWeb, boolean onFacebook) {
        String error = null;
        Bitmap bits = mSlate.copyBitmap(false);
        if (bits == null || mSlate.isEmpty()) {
            error = "签名不能为空";
            Utils.showToast(error);
        }

        if( error != null) {

        } else {
            Matrix matrix = new Matrix();
            matrix.postScale(1f, 1f);
            matrix.postRotate(-90);

            final Bitmap bitmap = Bitmap.createBitmap(bits, 0, 0, bits.getWidth(),
                    bits.getHeight(), matrix, true);

            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String fileName = null;
                    try {
                        File path = new File(filePath);
                        if(!path.exists())
                        {
                            // mkdir creates only the last directory level.
                            path.mkdir();
                        }
                        File file = new File(path, filename);
                        OutputStream stream = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 0 is ignored.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                        bitmap.recycle();
                        stream.close();
                        fileName = file.toString();
                    } catch (IOException e) {
                        eLog.log("brush_log","保存失败： "+e);
                    }
                    return fileName;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result means the write failed and was logged; no upload starts then.
                    if (result != null) {
                        handler.sendEmptyMessage(LOAD_IMAGE);

                    }
                }

            }.execute();
        }

    }


    public void clickSave()
    {
        // Empty input is rejected here and the slate is cleared; saveDrawing checks emptiness
        // again.
        if(mSlate.isEmpty()){
            Utils.showToast("签名不能为空");
            mSlate.clear();
            return ;
        }
        // Must equal TEMP_FILE's name, because UploadHandler uploads TEMP_FILE.
        saveDrawing("signature_brush.png");
    }


    public void setPenColor(int color) {
        mSlate.setPenColor(color);
    }
    
    public void setPenType(int type) {
        mSlate.setPenType(type);
    }



    /**
     * Rotates by -90 degrees and stretches the result back into the original w by h size, so a
     * 100x200 bitmap becomes a 200x100 image drawn squeezed into 100x200.
     */
    private Bitmap convert(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //创建一个相同大小的画布
        Canvas canvas = new Canvas(newBitmap);

        Matrix matrix = new Matrix();
        matrix.postRotate(-90); /*翻转90度*/

        Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        Rect src = new Rect(0, 0, b2.getWidth(), b2.getHeight());
        Rect dst = new Rect(0, 0, w, h);
        //将原始图片按照处理方式绘制到新的图片上去
        canvas.drawBitmap(b2, src, dst, null);
        return newBitmap;
    }
}
