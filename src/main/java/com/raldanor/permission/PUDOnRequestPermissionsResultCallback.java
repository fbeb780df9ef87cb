package com.raldanor.permission;

/**
 * Told once when a permission sequence ends.
 */
public interface PUDOnRequestPermissionsResultCallback {

    /** Every permission in the list is granted. */
    void onSuccess();

    /** The user gave up on a permission. */
    void onFail();
}
