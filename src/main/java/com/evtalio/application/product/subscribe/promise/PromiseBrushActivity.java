/*
 * Signature screen. onCreate reads order extras from the Intent, adds a Slate drawing surface to
 * the root layout, wires the pen, type and color ToolButtons to one shared callback, and restores
 * the last choices from this activity's preferences. Tapping the title-bar icon saves a non-empty
 * drawing as a PNG, rotated -90 degrees, on an AsyncTask. On success, message 1000 reaches the
 * handler. The handler passes the same extras on to PromiseConfirmActivity, finishes this screen
 * and dismisses the progress.
 */
package com.evtalio.application.product.subscribe.promise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.brush.Slate;
import com.evtalio.application.view.brush.ToolButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PromiseBrushActivity extends SwipeBackActivity {

    /**
     * Directory the save task writes into. signatureFile uses the same getAppDir call and the same
     * file name that confirmSignature saves under, so both name one file while getAppDir keeps
     * returning one path.
     */
    String signatureDir = Utils.getAppDir();
    private View toolsView;
    private View colorsView;
    /**
     * Each current/previous pair lets the callback deactivate the button that lost selection and
     * lets restore step back once.
     */
    ToolButton currentTool;
    ToolButton previousTool;
    ToolButton currentColor;
    ToolButton previousColor;
    ToolButton currentType;
    ToolButton previousType;

    /**
     * Assigned in restoreToolState before any button is clicked. The callback commits the keys
     * tool, tool_type and color to it.
     */
    SharedPreferences prefs;
    Slate slate;
    /**
     * Static and set when the class loads, so it can be read without an instance.
     */
    public static File signatureFile = new File(Utils.getAppDir(), "simubo_brush.png");

    @InjectView(R.id.titlebar_right)
    ImageView titleRight;

    @InjectView(R.id.iv_reset)
    ImageView ivReset;
    /**
     * These values are read in initData. The handler's 1000 case passes them on unchanged, under
     * the same keys.
     */
    String infoId;
    String pid;
    long questionnaireTime;
    String questionnaireTag;

    String userName;
    int isUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eLog.d("promise_brush", "promiseBrushAct onCreate");
        setIsNeedLock(true);
        // configureWindow calls requestWindowFeature, which Android accepts only before
        // setContentView.
        configureWindow();
        setContentView(R.layout.activity_promise_brush);
        // Injection needs the content view set first. It must come before initData, which attaches
        // listeners to titleRight and ivReset.
        ButterKnife.inject(this);
        setEnableGesture(false);
        initData();
        initBrushViews();
    }

    private void configureWindow() {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    private void initData() {
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSignature();
            }
        });
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slate.clear();
            }
        });
        Intent intent = getIntent();
        infoId = intent.getStringExtra("extra_info_id");
        pid = intent.getStringExtra("extra_pid");
        questionnaireTag = intent.getStringExtra(PromiseQuestionnaireActivity.extraOption);
        // A missing long extra gives 0, as does a missing isUser below; missing string extras come
        // back null.
        questionnaireTime = intent.getLongExtra(PromiseQuestionnaireActivity.extraTime, 0);

        userName = getIntent().getStringExtra("extra_user_name");
        isUser = getIntent().getIntExtra("extra_is_user", 0);
        eLog.d("promise_brush", Utils.getAppDir() +"/simubo_brush.png");
    }

    private void initBrushViews() {
        if (slate == null) {
            slate = new Slate(this);
        }

        ViewGroup root;
        root = (ViewGroup) findViewById(R.id.root);
        // Index 0 makes the slate the first child of root, so its siblings are drawn on top of it.
        root.addView(slate, 0);

        toolsView = findViewById(R.id.tools);
        colorsView = findViewById(R.id.colors);

        // One callback serves every pen, type and color button. Each setter applies the choice to
        // the slate and moves current into previous. Only when the button actually changed does it
        // deactivate the old button and commit the new tag or color, so tapping the active button
        // writes nothing.
        final ToolButton.ToolCallback callback = new ToolButton.ToolCallback() {
            @Override
            public void setPenMode(ToolButton button, float size, float minTouchSize) {
                slate.setPenSize(size, minTouchSize);
                previousTool = currentTool;
                currentTool = button;
                if (previousTool != currentTool) {
                    previousTool.deactivate();
                    prefs.edit().putString("tool", (String) currentTool.getTag()).commit();
                }

            }

            @Override
            public void setPenColor(ToolButton button, int color) {
                PromiseBrushActivity.this.setPenColor(color);
                previousColor = currentColor;
                currentColor = button;
                if (previousColor != currentColor) {
                    previousColor.deactivate();
                    prefs.edit().putInt("color", color).commit();
                }

            }


            @Override
            public void setPenType(ToolButton button, int color) {
                PromiseBrushActivity.this.setPenType(color);
                previousType = currentType;
                currentType = button;
                if (previousType != currentType) {
                    previousType.deactivate();
                    prefs.edit().putString("tool_type", (String) currentType.getTag()).commit();
                }
            }

            // Steps back once. If the given button is the current tool or color and differs from
            // its previous button, the previous button is clicked. Then the tag or color that
            // current holds afterwards is committed. Type buttons have no branch here.
            @Override
            public void restore(ToolButton button) {
                if (button == currentTool && currentTool != previousTool) {
                    previousTool.click();
                    prefs.edit().putString("tool", (String) currentTool.getTag()).commit();
                } else if (button == currentColor && currentColor != previousColor) {
                    previousColor.click();
                    prefs.edit().putInt("color", ((ToolButton.SwatchButton) currentColor).color).commit();
                }
            }

            // Only forwards to the slate. No pref is written, so restoreToolState has no
            // background color to restore.
            @Override
            public void setBackgroundColor(ToolButton button, int color) {
                slate.setDrawingBackground(color);
            }
        };

        // Only leaf views are visited, and each is cast to SwatchButton. Every leaf under colors
        // must therefore be a SwatchButton, or a ClassCastException is thrown.
        forEachChildView((ViewGroup) colorsView, new ViewFunc() {
            @Override
            public void visit(View button) {
                ToolButton.SwatchButton swatchButton = (ToolButton.SwatchButton) button;
                if (swatchButton == null) return;
                swatchButton.setCallback(callback);
            }
        });

        ((ToolButton) findViewById(R.id.pen_thin)).setCallback(callback);
        // pen_thin, pen_thick and whiteboard_brush are used without a null check, so the layout
        // must contain them. medium, calligraphy, feltTip, airBrush and fountainPen are optional.
        ToolButton medium = (ToolButton) findViewById(R.id.pen_medium);
        if (medium != null)
            medium.setCallback(callback);
        ((ToolButton) findViewById(R.id.pen_thick)).setCallback(callback);
        ToolButton calligraphy = (ToolButton) findViewById(R.id.fat_brush);
        if (calligraphy != null) {
            calligraphy.setCallback(callback);
        }
        ToolButton whiteboard = (ToolButton) findViewById(R.id.whiteboard_brush);
        whiteboard.setCallback(callback);

        ToolButton feltTip = (ToolButton) findViewById(R.id.felttip_brush);
        if (feltTip != null) {
            feltTip.setCallback(callback);
        }

        ToolButton airBrush = (ToolButton) findViewById(R.id.airbrush_brush);
        if (airBrush != null) {
            airBrush.setCallback(callback);
        }

        ToolButton fountainPen = (ToolButton) findViewById(R.id.fountainpen_brush);
        if (fountainPen != null)
            fountainPen.setCallback(callback);


        // Starting value only. restoreToolState overwrites both with the button tagged by the
        // saved tool_type, or with null if no view carries that tag.
        currentType = whiteboard;
        previousType = whiteboard;

        // restoreToolState already clicks the restored buttons it finds. The two clicks below run
        // without checks, so currentTool and currentType must be non-null here.
        restoreToolState();
        currentTool.click();
        currentType.click();
    }

    private void restoreToolState() {

        // getPreferences gives a file private to this activity class, so these keys are not shared
        // with other screens.
        prefs = getPreferences(MODE_PRIVATE);

        // Fallback order is the saved tag, then pen_thick, then pen_thin. On first launch nothing
        // is saved, so pen_thick is chosen. A saved tag that matches no view under tools also
        // falls through to pen_thick.
        final String toolTag = prefs.getString("tool", null);
        if (toolTag != null) {
            currentTool = (ToolButton) toolsView.findViewWithTag(toolTag);
        }

        if (currentTool == null) {
            currentTool = (ToolButton) toolsView.findViewById(R.id.pen_thick);
        }

        if (currentTool == null) {
            currentTool = (ToolButton) toolsView.findViewById(R.id.pen_thin);
        }
        // previous equals current at the start, so restore ignores tools until a different one is
        // picked.
        previousTool = currentTool;

        if (currentTool != null) {
            currentTool.click();
        }


        // The local String shadows the field, hence this.currentType below. With nothing saved,
        // the tag type_whiteboard is used.
        final String currentType = prefs.getString("tool_type", "type_whiteboard");
        previousType = this.currentType = (ToolButton) toolsView.findViewWithTag(currentType);

        if (this.currentType != null) {
            this.currentType.click();
        }

        // With nothing saved, the swatch whose color equals Color.BLACK is chosen. If several
        // swatches match, the last one visited wins; if none matches, currentColor keeps its
        // previous value.
        final int currentColor = prefs.getInt("color", Color.BLACK);
        forEachChildView((ViewGroup) colorsView, new ViewFunc() {
            @Override
            public void visit(View button) {
                ToolButton.SwatchButton swatchButton = (ToolButton.SwatchButton) button;
                if (swatchButton == null) return;
                if (currentColor == swatchButton.color) {
                    PromiseBrushActivity.this.currentColor = swatchButton;
                }
            }
        });
        previousColor = PromiseBrushActivity.this.currentColor;

        if (PromiseBrushActivity.this.currentColor != null) {
            PromiseBrushActivity.this.currentColor.click();
        }

        setToolsVisible(false, false);
    }

    public void setToolsVisible(boolean vis, boolean animate) {

        // GONE removes the panels from layout as well as hiding them.
        if (!vis) {
            colorsView.setVisibility(View.GONE);
            toolsView.setVisibility(View.GONE);
        }

    }

    /**
     * The (View) parameter is the form Android requires for a handler named by android:onClick.
     */
    public void clickClear(View v) {
        slate.clear();
    }

    public void saveSignatureFile(String fileName) {
        saveSignatureFile(fileName, false);
    }

    public void saveSignatureFile(String fileName, boolean clearAfterSave) {
        saveSignatureFile(fileName, clearAfterSave, false, false, false);
    }

    public void saveSignatureFile(final String fileName, boolean then1, boolean then2, boolean then3, boolean then4) {
        final Bitmap bmp = slate.copyBitmap(false);
        // This check runs after confirmSignature's emptiness check and also stops on a null copy.
        // In either case it shows the same 签名不能为空 (signature cannot be empty) toast and starts no
        // task.
        if (bmp == null || slate.isEmpty()) {
            Utils.showToast("签名不能为空");
            return;
        }

        // postScale(1, 1) keeps the size, so only the -90 degree rotation acts. Width and height
        // swap: a 1080x1920 drawing becomes a 1920x1080 image.
        Matrix matrix = new Matrix();
        matrix.postScale(1, 1);
        matrix.postRotate(-90);  //旋转-90度
        final Bitmap image = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                matrix, true);

        // The file is written in doInBackground, off the main thread. onPostExecute returns the
        // path, or null, on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String fname = null;
                try {
                    File sdir = new File(signatureDir);
                    // mkdir creates only the last directory level. If a parent is missing, the
                    // FileOutputStream below throws FileNotFoundException, an IOException, and the
                    // result stays null.
                    if (!sdir.exists()) {
                        sdir.mkdir();
                    }
                    File f = new File(sdir, fileName);
                    // An existing file of that name is deleted first, so each save replaces the
                    // previous signature.
                    if (f.exists()) {
                        f.delete();
                        eLog.d("promise_brush", "删除文件： " + fileName);
                        f = new File(sdir, fileName);
                    }
                    OutputStream fout = new FileOutputStream(f);
                    // PNG is lossless, so compress ignores the quality value 100.
                    image.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    // image must not be used after this recycle; bmp is not recycled.
                    image.recycle();
                    fout.close();
                    // Stays null on IOException, and onSaveFinished then dismisses progress and reports it.
                    fname = f.toString();
                } catch (IOException e) {
                    eLog.e("promise_brush", "保存失败： " + e);
                }
                return fname;
            }

            @Override
            protected void onPostExecute(String s) {
                onSaveFinished(s);
            }
        }.execute();
    }


    /**
     * On success, the handler's 1000 case does the navigation. On failure, progress is dismissed
     * and 保存失败 (save failed) is shown.
     */
    protected void onSaveFinished(String result) {
        if (result != null) {
            handler.sendEmptyMessage(1000);
        } else {
            Utils.dismissProgress();
            Utils.showToast("保存失败");
        }
    }

    /**
     * An empty slate gives a toast and a clear, with no progress shown. Otherwise the drawing is
     * saved as simubo_brush.png, the same name that signatureFile uses.
     */
    public void confirmSignature() {

        if (slate.isEmpty()) {
            Utils.showToast("签名不能为空");
            slate.clear();
        } else {
            // Progress stays up until the save fails or the handler dismisses it after navigating.
            Utils.showProgress(this);
            saveSignatureFile("simubo_brush.png");
        }


    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000: {
                    Intent intent = new Intent(PromiseBrushActivity.this, PromiseConfirmActivity.class);
                    intent.putExtra("extra_user_name", userName);
                    intent.putExtra("extra_is_user", isUser);
                    intent.putExtra("extra_pid", pid);
                    intent.putExtra(PromiseQuestionnaireActivity.extraTime, questionnaireTime);
                    intent.putExtra(PromiseQuestionnaireActivity.extraOption, questionnaireTag);
                    intent.putExtra("extra_info_id", infoId);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // Back from PromiseConfirmActivity does not return here.
                    finish();
                    Utils.dismissProgress();
                }
                break;

            }
        }
    };

    public void setPenColor(int color) {
        slate.setPenColor(color);
    }

    public void setPenType(int color) {
        slate.setPenType(color);
    }

    public interface ViewFunc {
        void visit(View v);
    }

    /**
     * Depth-first walk in child order. ViewGroups are descended into but never passed to func;
     * only leaves are. For example, a colors layout holding one row of three swatches calls visit
     * three times and never for the row.
     */
    public static void forEachChildView(ViewGroup parent, ViewFunc func) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ViewGroup) {
                forEachChildView((ViewGroup) v, func);
            } else {
                func.visit(v);
            }
        }
    }

}
