package de.fenbeza.aktibmi.util;

/**
 * Which store services this build uses. This is the Google-services variant, not the HMS one.
 */
public class GlobalEnvSetting {

    public static boolean isHms() {
        return false;
    }
}
