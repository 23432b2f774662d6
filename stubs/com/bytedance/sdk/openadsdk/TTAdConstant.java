/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
