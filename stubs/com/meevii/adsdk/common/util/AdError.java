// Stand-in for the ad SDK's error, which this project does not hold.
package com.meevii.adsdk.common.util;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
