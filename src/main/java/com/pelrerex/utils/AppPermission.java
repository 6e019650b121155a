/*
 * Defines fixed integer codes as public constants in a 501–509 block, a lone value 1 and a 901–903
 * block, with no methods or state; callers compare a returned code against these to tell requests
 * apart.
 */
package com.pelrerex.utils;

public class AppPermission {
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 501;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 502;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 503;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_SINGLE_PICKER = 504;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_MULTIPLE_PICKER = 505;
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 506;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 507;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACT = 508;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 509;

    /**
     * Lies outside both numbered blocks, so it matches no other code here.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Starts a separate 901 block, so these stay distinct from the 501–509 codes even when both
     * sets are checked together.
     */
    public static final int REQUEST_CAMERA_CODE = 901;
    public static final int REQUEST_SINGLE_PICK_IMAGE_CODE = 902;
    public static final int REQUEST_NOUGAT_CAMERA_CODE = 903;
}
