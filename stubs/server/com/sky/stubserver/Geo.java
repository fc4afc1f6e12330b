// Part of the stand-in for the app's backend (stubs/server): distances for the lists that show
// how far a place is from the phone (the "location"/"distince" fields, in km).
package com.sky.stubserver;

public final class Geo {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private Geo() {
    }

    /**
     * The point a request gives as latKey/lngKey, or null when either is missing or both are 0
     * (the app leaves them out, or sends 0, when it has no position).
     */
    public static double[] point(Req req, String latKey, String lngKey) {
        if (!req.has(latKey) || !req.has(lngKey)) {
            return null;
        }
        double lat = req.decimal(latKey, 0);
        double lng = req.decimal(lngKey, 0);
        return lat == 0 && lng == 0 ? null : new double[] {lat, lng};
    }

    /** Great-circle distance in km between two points, rounded to two decimals. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
        return Math.round(km * 100) / 100.0;
    }
}
