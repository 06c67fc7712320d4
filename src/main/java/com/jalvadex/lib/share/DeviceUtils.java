/*
 * Reports the device's model name straight from Build.MODEL.
 */
package com.jalvadex.lib.share;

import android.os.Build;

public class DeviceUtils {

    /**
     * The phone's model.
     */
    public static String getMachine() {
        return Build.MODEL;
    }

}
