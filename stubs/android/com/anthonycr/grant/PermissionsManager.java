/*
 * Stand-in for the Grant library's PermissionsManager, written from the app's calls:
 * PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(activity, action)
 * (HomeTab.initUI).
 *
 * The app forwards no onRequestPermissionsResult to this class, so the result of a system request
 * never reaches the action: onGranted() is called only when every manifest permission is already
 * granted (always the case below Android 6).
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the system for every permission of the manifest that is not granted yet, or calls
     * onGranted() at once when there is none.
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        String[] requested = null;
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("PermissionsManager", "cannot read the manifest permissions", e);
        }
        List<String> missing = new ArrayList<>();
        if (requested != null) {
            for (String permission : requested) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // The action is not kept here, so neither onGranted nor onDenied follows this request.
        // Grant's PermissionsManager keeps it and answers once the result is passed to its
        // notifyPermissionsChange.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }
}
