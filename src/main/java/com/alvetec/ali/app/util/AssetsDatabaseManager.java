package com.alvetec.ali.app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * assets中数据库的管理：首次使用时复制到应用的databases目录并打开，之后复用已打开的数据库
 */
public class AssetsDatabaseManager {

    private static AssetsDatabaseManager mInstance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * 初始化，只有第一次调用有效
     */
    public static void initManager(Context context) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * 获取assets中的数据库，失败返回null
     */
    public SQLiteDatabase getDatabase(String dbName) {
        SQLiteDatabase db = databases.get(dbName);
        if (db != null && db.isOpen()) {
            return db;
        }
        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists() && !copyAssetsToFile(dbName, dbFile)) {
            return null;
        }
        db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        databases.put(dbName, db);
        return db;
    }

    private boolean copyAssetsToFile(String assetsName, File dbFile) {
        File dir = dbFile.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            TLog.error("AssetsDatabaseManager can not create " + dir);
            return false;
        }
        File tmpFile = new File(dbFile.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetsName);
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            TLog.error("AssetsDatabaseManager copy " + assetsName + " " + e.getMessage());
            tmpFile.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return tmpFile.renameTo(dbFile);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                TLog.error("AssetsDatabaseManager close " + e.getMessage());
            }
        }
    }
}
