package com.evtalio.application.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 以 key 为文件名，把 JSON 文本缓存在 Utils.getCacheDir() 下
 */
public class FileCache {
    private static FileCache instance;
    private File cacheDir;

    private FileCache() {
    }

    public static synchronized FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    public synchronized void initCache() {
        cacheDir = new File(Utils.getCacheDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private synchronized File getCacheDir() {
        if (cacheDir == null) {
            initCache();
        }
        return cacheDir;
    }

    /**
     * 删除所有缓存文件
     */
    public void clearCache() {
        Utils.deleteRecursive(getCacheDir());
    }

    public void clear() {
        clearCache();
    }

    /**
     * 没有缓存时返回 null
     */
    public String read(String key) {
        File file = new File(getCacheDir(), key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int off = 0;
                int len;
                while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                    off += len;
                }
                return new String(data, 0, off, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void write(String json, String key) {
        if (json == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(new File(getCacheDir(), key));
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
