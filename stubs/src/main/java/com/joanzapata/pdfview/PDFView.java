// Stand-in for android-pdfview's PDFView (not served): shows one page of a PDF file at a time,
// rendered by the framework's PdfRenderer, and swipes to the next or previous page. Pages are
// numbered from 1. Where PdfRenderer can't open the file (no native code, as under Robolectric)
// the pages are counted from the file's page objects and nothing is drawn.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ImageView {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeVertical;
    private OnPageChangeListener pageChangeListener;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!swipeEnabled) {
                    return false;
                }
                float v = swipeVertical ? vy : vx;
                jumpTo(v < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (page < 1 || page > pageCount || page == currentPage) {
            return;
        }
        currentPage = page;
        showPage();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** Closes the file and drops the shown page. */
    public void recycle() {
        setImageDrawable(null);
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        renderer = null;
        descriptor = null;
        pageCount = 0;
        currentPage = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void load(Configurator c) {
        recycle();
        swipeEnabled = c.swipe;
        swipeVertical = c.vertical;
        pageChangeListener = c.pageChangeListener;
        try {
            descriptor = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (Throwable e) {
            renderer = null;
        }
        if (renderer == null || pageCount == 0) {
            pageCount = countPages(c.file);
        }
        currentPage = Math.max(1, Math.min(c.defaultPage, pageCount));
        showPage();
        if (c.loadListener != null) {
            c.loadListener.loadComplete(pageCount);
        }
    }

    private void showPage() {
        if (renderer == null || currentPage < 1) {
            return;
        }
        try {
            PdfRenderer.Page page = renderer.openPage(currentPage - 1);
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            setImageBitmap(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static int countPages(File file) {
        int count = 0;
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            in.close();
            Matcher m = PAGE_OBJECT.matcher(new String(data, 0, n, "ISO-8859-1"));
            while (m.find()) {
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /** The options of one load, applied by load(). */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;
        private boolean swipe = true;
        private boolean vertical;
        private boolean minimap;
        private OnLoadCompleteListener loadListener;
        private OnPageChangeListener pageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        /** There is no minimap here; kept for the callers' chain. */
        public Configurator showMinimap(boolean show) {
            minimap = show;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
