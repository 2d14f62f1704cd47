/*
 * Checks each given permission against the activity and asks the system, in one request, for only
 * the ones not granted yet; if every one is already held, or the array is empty, nothing is shown.
 * Built through with(), which binds the activity.
 */
package com.zalnovio.tyjw.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks an activity's user for whichever of the given permissions it does not hold yet.
 */
public class PermissionRequester {

    /**
     * The user's answer comes back to the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CODE = 100;

    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public void request(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
