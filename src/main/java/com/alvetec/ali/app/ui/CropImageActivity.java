/*
 * Runs with no UI: onCreate reads the "path" extra, crops the image, sets the result and finishes
 * at once. cropImage reads the size first, picks a power-of-two sample size, decodes, cuts the
 * centred square and writes it as JPEG in the cache directory. Any failure returns null, which
 * becomes RESULT_CANCELED.
 */
package com.alvetec.ali.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alvetec.ali.app.util.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：把传入的图片裁成居中的正方形，保存为JPEG后返回新文件路径（extra "path"）
 */
public class CropImageActivity extends Activity {

    /**
     * The downsampling never takes the shorter side of an image that starts at 640 pixels or more
     * below 640 pixels.
     */
    private static final int MIN_SIDE = 640;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        String cropPath = path == null ? null : cropImage(path);
        // A missing extra or any failure in cropImage gives RESULT_CANCELED with no data.
        if (cropPath == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("path", cropPath);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private String cropImage(String path) {
        File source = new File(path);
        if (!source.isFile()) {
            TLog.error("CropImage no file " + path);
            return null;
        }
        // 先读尺寸，大图按2的倍数缩小读取
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the bounds can't be read, outWidth and outHeight are -1, the loop doesn't run and the
        // decode below returns null.
        int side = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Example: for 3000x2000 the side is 2000; 2000/2=1000 ≥ 640 gives 2, then 2000/4=500 <
        // 640 stops, so the image decodes at about 1500x1000.
        while (side / (sampleSize * 2) >= MIN_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options object so inJustDecodeBounds is false and pixels are actually decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            TLog.error("CropImage can not decode " + path);
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centred crop: for 1500x1000, size is 1000 and the offsets are x=(1500-1000)/2=250 and
        // y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);

        // A fixed name, so each crop overwrites the previous one.
        File target = new File(getCacheDir(), "crop_head.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            // JPEG at quality 90; compress's own boolean result is not checked.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            TLog.error("CropImage save " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    TLog.error("CropImage close " + e.getMessage());
                }
            }
        }
        return target.getAbsolutePath();
    }
}
