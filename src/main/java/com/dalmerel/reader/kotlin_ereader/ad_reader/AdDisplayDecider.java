/*
 * Maps three success counts and a retry flag to a status code; the checks run in a fixed order, so
 * the first condition that holds decides the result.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

/**
 * 根据达到的阈值返回 0、1、3, 均未达到时返回 -1
 */
public final class AdDisplayDecider {
    public static final AdDisplayDecider INSTANCE = new AdDisplayDecider();

    public final int decide(int previousSuccess, int success, int totalSuccess, boolean retry) {
        if (previousSuccess >= totalSuccess) return 0;
        // Example: previousSuccess 2, success 3, totalSuccess 5, retry true returns 1, since 2 + 3
        // reaches 5; with retry false, the next check fails on 3 < 5 and -1 is returned.
        if (previousSuccess > 0 && previousSuccess + success >= totalSuccess && retry) return 1;
        if (success >= totalSuccess && retry) return 3;
        return -1;
    }
}
