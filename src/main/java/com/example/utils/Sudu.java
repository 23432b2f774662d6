package com.example.utils;

import com.example.model.Utils;

/**
 * Guards the answer buttons: the same double-tap guard as Utils.isFastClick.
 */
public class Sudu {
    public static boolean isFastClick() {
        return Utils.isFastClick();
    }
}
