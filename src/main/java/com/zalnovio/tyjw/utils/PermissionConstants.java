package com.zalnovio.tyjw.utils;

import android.Manifest;

/**
 * Names of the runtime permissions the pages ask for.
 */
public class PermissionConstants {

    /**
     * Both are dangerous permissions and must be granted at runtime.
     */
    public static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
