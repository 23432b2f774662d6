/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
