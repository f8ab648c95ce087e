/*
 * Divides two positive doubles through BigDecimal, rounding the quotient half up to a given number
 * of decimal places.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import java.math.BigDecimal;

/**
 * @desc 除法工具类
 */
public abstract class DecimalUtils {
    /**
     *
     * @param firstAmount     被除数
     * @param secondAmount        除数
     * @param scale          保留几位小数
     * @return       商
     */
    public static double divide2(double firstAmount, double secondAmount, int scale){

        double result = 0;
        // Zero or negative operands and a negative scale all return 0 instead of a quotient, so
        // divide2(-6, 3, 1) gives 0, not -2.
        if(scale < 0 || secondAmount <= 0 || firstAmount <= 0){
            return result;
        }

        // Double.toString keeps the short decimal form, so 0.1 enters as 0.1 rather than as its
        // full binary expansion.
        BigDecimal a = new BigDecimal(Double.toString(firstAmount));
        BigDecimal b = new BigDecimal(Double.toString(secondAmount));

        // Example: divide2(2, 3, 2) is 0.666..., which rounds half up to 0.67; 1 divided by 8 at
        // scale 2 is 0.125, which becomes 0.13.
        result = a.divide(b,scale, BigDecimal.ROUND_HALF_UP).doubleValue();

        return result;
    }

}
