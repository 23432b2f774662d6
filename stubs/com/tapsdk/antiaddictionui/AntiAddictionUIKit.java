/*
 * Stand-in for the anti-addiction SDK (a sign-in and play-time service, not rebuilt here): only
 * what this app calls. startup lets every player in: it answers the
 * callback given to init with code 500 on the main thread.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.HashMap;

public class AntiAddictionUIKit {
    /** The code the real service gives when the player may enter the game. */
    public static final int LOGIN_SUCCESS = 500;
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, String gameIdentifier, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userIdentifier, String tapAccessToken) {
        AntiAddictionUICallback answer = callback;
        new Handler(Looper.getMainLooper()).post(() -> answer.onCallback(LOGIN_SUCCESS, new HashMap<>()));
    }

    /** No play time is counted here. */
    public static void enterGame() {
    }
}
