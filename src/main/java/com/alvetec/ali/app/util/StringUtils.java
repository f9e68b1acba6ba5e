package com.alvetec.ali.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串操作工具类
 */
public class StringUtils {

    private final static Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private final static String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 判断字符串是否为空（null、空串或只有空白）
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /** A JSON value that is shown: neither missing, empty nor the text "null". */
    public static boolean hasText(String value) {
        return value != null && !value.equals("") && !value.equals("null");
    }

    /** A server flag such as isInterest or isPraise counts as set for "Y", "1" or "true". */
    public static boolean isYes(String value) {
        return "Y".equalsIgnoreCase(value) || "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * 判断是不是一个合法的电子邮件地址
     */
    public static boolean isEmail(String email) {
        if (email == null || email.trim().length() == 0) {
            return false;
        }
        return emailer.matcher(email).matches();
    }

    /**
     * 检查手机号是否合法
     */
    public static boolean checkTelephone(String telephone) {
        return RegexCheckUtil.checkTelephone(telephone);
    }

    /**
     * 手机号中间四位显示为*，如 138****0000
     */
    public static String changePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 距离显示：不足1000米显示"850m"，否则显示"1.2km"
     */
    public static String changeShowDistance(int metres) {
        if (metres < 1000) {
            return metres + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000.0);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy.MM.dd HH:mm"，只有日期时显示 "yyyy.MM.dd"
     */
    public static String changeTimeShow(String time) {
        String[] parts = time.trim().split(" +");
        String show = parts[0].replace("-", ".").replace("/", ".");
        if (parts.length > 1) {
            String clock = parts[1];
            show = show + " " + (clock.length() > 5 ? clock.substring(0, 5) : clock);
        }
        return show;
    }

    /**
     * "yyyy-MM-dd ..." 显示为 "yyyy年MM月dd日"
     */
    public static String changeYearMonthDayShow(String time) {
        Date date = parseDay(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * 预约日期显示："MM月dd日 今天/明天/后天"，更远的日期显示星期
     */
    public static String friendly_time_tech(String time) {
        Date date = parseDay(time);
        if (date == null) {
            return time;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        String label;
        if (days == 0) {
            label = "今天";
        } else if (days == 1) {
            label = "明天";
        } else if (days == 2) {
            label = "后天";
        } else {
            label = WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date) + " " + label;
    }

    /**
     * 取时间中的日期部分 "yyyy-MM-dd"
     */
    public static String getSubString(String time) {
        if (time == null || time.length() <= 10) {
            return time;
        }
        return time.substring(0, 10);
    }

    /**
     * 把输入流读成字符串（UTF-8），读完关闭流
     */
    public static String toConvertString(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            TLog.error("toConvertString " + e.getMessage());
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                TLog.error("toConvertString close " + e.getMessage());
            }
        }
    }

    /**
     * 按 "yyyy-MM-dd" 解析字符串开头的日期，失败返回null
     */
    private static Date parseDay(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
