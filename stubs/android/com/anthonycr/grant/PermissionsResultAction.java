/*
 * Stand-in for the Grant library's PermissionsResultAction, written from the app's calls:
 * HomeTab subclasses it anonymously (no-arg constructor, onGranted, onDenied) and passes it to
 * PermissionsManager.requestAllManifestPermissionsIfNecessary.
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public PermissionsResultAction() {
    }

    /** Every requested permission is granted. */
    public abstract void onGranted();

    /** The given permission is denied. */
    public abstract void onDenied(String permission);
}
