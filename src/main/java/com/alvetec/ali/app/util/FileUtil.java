package com.alvetec.ali.app.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 获取目录（含子目录）中文件的总大小，目录不存在时为0
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * 文件大小显示，如 "512B"、"1.50KB"、"2.25MB"，0显示"0KB"
     */
    public static String formatFileSize(long fileS) {
        if (fileS <= 0) {
            return "0KB";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        }
        return df.format((double) fileS / 1073741824) + "GB";
    }
}
