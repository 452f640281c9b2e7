package com.evtalio.application.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打开汽车品牌/车系数据库：首次使用时把 assets/car.db 复制到应用数据库目录
 */
public class DBManager {
    public static final String DB_NAME = "car.db";
    private final Context context;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * 复制失败时返回 null
     */
    public SQLiteDatabase openDatabase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            File tmp = new File(dbFile.getPath() + ".tmp");
            try {
                dbFile.getParentFile().mkdirs();
                InputStream in = context.getAssets().open(DB_NAME);
                try {
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                tmp.renameTo(dbFile);
            } catch (Exception e) {
                e.printStackTrace();
                tmp.delete();
                return null;
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
