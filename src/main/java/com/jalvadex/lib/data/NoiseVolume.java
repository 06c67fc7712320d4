package com.jalvadex.lib.data;

/**
 * The noise device volume stored for this phone model.
 */
public class NoiseVolume extends AuthCode {

    private int volume;

    public int getVolume() {
        return volume;
    }

}
