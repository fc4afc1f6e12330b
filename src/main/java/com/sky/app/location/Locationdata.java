/*
 * Static helpers for AMap location: one builds the option set for a single fix that comes with its
 * address, and one stops and destroys a client. Callers create an AMapLocationClient, apply
 * getDefaultOption(), start it, and later pass the client to release() so it stops reporting and
 * frees its resources.
 */
package com.sky.app.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * The location options, and the release of a client, shared by the screens that ask AMap for
 * the user's position.
 */
public class Locationdata {

    /**
     * Private, so the class is used only through its static methods.
     */
    private Locationdata() {
    }

    /**
     * A new option object for one fix with its address: high-accuracy mode (GPS and network
     * together; battery-saving mode uses the network alone), a single answer instead of periodic
     * updates, and the reverse-geocoded address (city and so on) filled in. Each call returns a
     * fresh object, so a caller may change its copy.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Waiting for GPS first can take long indoors; the first good result is used instead.
        option.setGpsFirst(false);
        option.setOnceLocation(true);
        // False, so the single answer is not held back while the library waits for a fresher fix.
        option.setOnceLocationLatest(false);
        option.setNeedAddress(true);
        // Network request timeout in milliseconds.
        option.setHttpTimeOut(30000);
        // Only used for continuous location; kept at the library's usual 2 s.
        option.setInterval(2000);
        // Sensors stay off, so results carry no sensor-derived values such as direction.
        option.setSensorEnable(false);
        // Actively scans Wi-Fi, which helps network positioning in high-accuracy mode.
        option.setWifiScan(true);
        // A cached position may be returned instead of a new fix.
        option.setLocationCacheEnable(true);
        return option;
    }

    /** Stops a client and frees it, so its listener fires no more; null does nothing. */
    public static void release(AMapLocationClient client) {
        if (client != null) {
            // Stopped before onDestroy so no further result is delivered while the client is being
            // torn down.
            client.stopLocation();
            client.onDestroy();
        }
    }
}
