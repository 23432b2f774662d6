package com.example.model;

/**
 * Guards taps against double taps: a tap counts only when the last counted one lies at least
 * MIN_CLICK_DELAY_TIME ms back.
 */
public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = curClickTime;
        return true;
    }
}
