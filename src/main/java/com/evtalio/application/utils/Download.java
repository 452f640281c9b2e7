/*
 * Downloads a single URL to local storage in the background. start executes an AsyncTask whose
 * background step runs downloadFile, which streams the response into a file and reports progress
 * from the worker thread. The returned path then reaches handleResult on the main thread, which
 * post-processes the file and calls onComplete. cancel sets a flag checked between reads and also
 * cancels the task. An AsyncTask can be executed only once, so each Download instance supports one
 * start.
 */
package com.evtalio.application.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL into subDir under Utils.getStorageDir() on an AsyncTask. An empty string stands
 * for failure and suppresses onComplete.
 */
public class Download {
    private MyFileLoadTask loadTask;
    private String subDir;
    private String url;
    private ProgressListener listener;
    /**
     * Set from the response header; URLConnection reports -1 when the length is unknown, and then
     * no progress is sent.
     */
    private int contentLength;
    private boolean cancelled = false;

    public Download(String url, String subDir, ProgressListener listener) {
        this.subDir = subDir;
        this.url = url;
        this.listener = listener;
        loadTask = new MyFileLoadTask();
    }

    /**
     * Resetting the flag does not allow a restart: calling execute again on the same task throws
     * IllegalStateException.
     */
    public void start() {
        cancelled = false;
        loadTask.execute();
    }

    public void cancel() {
        cancelled = true;
        // cancel(true) may also interrupt the worker thread; the flag stops the copy loop at the
        // next read.
        loadTask.cancel(true);
    }

    private String downloadFile() {
        int totalLen = 0;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String fileName=url.substring(url.lastIndexOf("/")+1);
        File appRoot = new File(Utils.getStorageDir(), subDir);
        // make sure download dir is exist
        if (!appRoot.exists()) {
            appRoot.mkdirs();
        }
        // Called on the directory before writing and again on the finished file in handleResult.
        Utils.processFile(appRoot);

        File file = new File(appRoot.getAbsolutePath(), fileName);
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            URL fileUrl = new URL(url);
            URLConnection urlConnection = fileUrl.openConnection();
            contentLength = urlConnection.getContentLength();

            // A file already on disk whose size matches the reported length is reused without
            // reading the body.
            if (file.exists() && file.length() == contentLength) {
                return file.getAbsolutePath();
            }
            // Any other existing file, such as a partial earlier attempt, is removed so the copy
            // starts from empty.
            file.delete();

            inputStream = urlConnection.getInputStream();
            final byte[] buffer = new byte[8912];
            int len = 0;
            fileOutputStream = new FileOutputStream(file.getAbsolutePath());
            while ((len = inputStream.read(buffer)) != -1) {
                // A cancel stops the copy after the current read and the partial path is still
                // returned; since the task was also cancelled, AsyncTask skips onPostExecute, so
                // onComplete is not called.
                if (cancelled) {
                    break;
                }
                fileOutputStream.write(buffer, 0, len);
                totalLen += len;
                if (listener != null && contentLength > 0) {
                    // Progress is per mille: 4,000 of 10,000 bytes gives 0.4 × 1000 = 400; it is
                    // called on the background thread.
                    listener.onProgress((int) ((float) totalLen / contentLength * 1000));
                }
            }
            // Closed explicitly so that a failure while flushing is caught and turns into the
            // empty result; the finally block then closes both again quietly.
            fileOutputStream.close();
            inputStream.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception, including a malformed URL or a read error, ends in the empty failure
            // string.
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public int getContentLength() {
        return contentLength;
    }

    class MyFileLoadTask extends AsyncTask<String, Float, String> {

        @Override
        protected String doInBackground(String... param) {
            return downloadInBackground(param);
        }

        @Override
        protected void onPostExecute(String file) {
            handleResult(file);
        }

        protected String downloadInBackground(String... param) {
            return downloadFile();
        }

        /**
         * Runs on the main thread; the file is processed and onComplete called only when a
         * listener exists and the path is non-empty.
         */
        protected void handleResult(String file) {
            super.onPostExecute(file);

            if (!TextUtils.isEmpty(file)) {
                if (listener != null) {
                	File loadedFile = new File(file);
                	Utils.processFile(loadedFile);
                    listener.onComplete(file);
                }
            }

        }


    }

    /**
     * onProgress receives values from 0 to 1000 on the worker thread; onComplete receives the
     * absolute file path on the main thread.
     */
    public interface ProgressListener {
        public void onProgress(int curProgress);

        public void onComplete(String file);
    }

}
