/*
 * Stand-in for the anti-addiction SDK (a sign-in and play-time service, not rebuilt here): only
 * what this app calls.
 */
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
