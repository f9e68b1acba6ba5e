package com.alvetec.ali.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 转为日期；无法解析时返回1970-01-01，不返回null
     */
    public static Date stringToDate(String time) {
        if (time != null) {
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
                } catch (ParseException e) {
                    // 换下一种格式
                }
            }
        }
        TLog.error("DateUtil can not parse " + time);
        return new Date(0);
    }
}
