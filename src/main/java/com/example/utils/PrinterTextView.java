/*
 * Types text like a typewriter: setPrintText stores the text, interval and cursor, and startPrint
 * then shows the cursor alone and posts printNext. printNext reposts itself every interval ms,
 * adding one character each time, until it shows the whole text without the cursor. setPrintText
 * must come before startPrint; calling startPrint again cancels the running print and starts over.
 */
package com.example.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Types its text one character per interval, with the cursor behind the typed part, until the
 * whole text shows.
 */
public class PrinterTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String printText = "";
    private int interval;
    private String cursor = "";
    private int printed;

    private final Runnable printNext = new Runnable() {
        @Override
        public void run() {
            // For "abc" with cursor "|", the ticks show "a|" and "ab|", and at printed 3 the plain
            // "abc"; empty text ends at the first tick.
            printed++;
            if (printed < printText.length()) {
                setText(printText.substring(0, printed) + cursor);
                handler.postDelayed(this, interval);
            } else {
                setText(printText);
            }
        }
    };

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrintText(String text, int interval, String cursor) {
        this.printText = text;
        this.interval = interval;
        this.cursor = cursor;
    }

    public void startPrint() {
        handler.removeCallbacks(printNext);
        printed = 0;
        setText(cursor);
        handler.postDelayed(printNext, interval);
    }
}
