/*
 * Closes itself DISMISS_DELAY ms after show by posting a delayed task on the main looper; each
 * call to show posts its own task.
 */
package com.example.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A dialog that dismisses itself DISMISS_DELAY ms after it shows.
 */
public class AutoDismissDialog extends Dialog {
    private static final int DISMISS_DELAY = 2000;

    public AutoDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check keeps the task from dismissing a dialog that was already
                // closed by hand.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, DISMISS_DELAY);
    }
}
