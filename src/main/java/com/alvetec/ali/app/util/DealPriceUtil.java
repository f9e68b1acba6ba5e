package com.alvetec.ali.app.util;

import java.math.BigDecimal;

/**
 * 价格处理
 */
public class DealPriceUtil {

    /**
     * 四舍五入保留两位小数，如 12.5 得到 "12.50"
     */
    public static String round(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
