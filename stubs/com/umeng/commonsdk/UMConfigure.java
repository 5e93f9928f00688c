// Stand-in for com.umeng.commonsdk.UMConfigure of the Umeng analytics SDK, which is not served on
// Maven Central. It sends nothing over the network: it keeps the app key and channel it is given
// and records whether the SDK was initialised (after the user's privacy consent).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    /**
     * Pre-initialisation at app start, allowed before the user agrees to the privacy policy. It is
     * the SDK's first call in a process, so the SDK starts uninitialised from here.
     */
    public static synchronized void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        initialized = false;
    }

    /**
     * Full initialisation, once the user has agreed to the privacy policy. A null key or channel
     * falls back to the pre-initialised one; without any app key the SDK stays uninitialised.
     */
    public static synchronized void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (appkey != null) {
            UMConfigure.appKey = appkey;
        }
        if (channel != null) {
            UMConfigure.channel = channel;
        }
        initialized = UMConfigure.appKey != null && !UMConfigure.appKey.isEmpty();
    }

    public static synchronized boolean getInitStatus() {
        return initialized;
    }
}
