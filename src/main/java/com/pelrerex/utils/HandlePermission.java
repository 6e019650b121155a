package com.pelrerex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. Each returns true when the permission is already granted; otherwise
 * it asks for it with its AppPermission request code and returns false, and the answer reaches the
 * activity's onRequestPermissionsResult.
 */
public class HandlePermission {

    public static boolean checkPermissionCamera(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, AppPermission.MY_PERMISSIONS_REQUEST_CAMERA);
    }

    public static boolean checkPermissionWriteExternalStorage(Activity activity) {
        return checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, AppPermission.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPermissionReadPhoneState(Activity activity) {
        return checkPermission(activity, Manifest.permission.READ_PHONE_STATE, AppPermission.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
    }

    /**
     * IncomingSms gets the OTP message only with RECEIVE_SMS (request code of the SMS group).
     */
    public static boolean checkPermissionReceiveSms(Activity activity) {
        return checkPermission(activity, Manifest.permission.RECEIVE_SMS, AppPermission.MY_PERMISSIONS_REQUEST_READ_SMS);
    }

    private static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
