/*
 * STAND-IN for com.gun0912.tedpermission.TedPermission (TedPermission 2.x entry point; the 2.x
 * artifact is not served). It rides on the served tedpermission 3.3.0 PermissionBuilder, which
 * does the real work (TedPermissionActivity asks for the permissions and calls the
 * PermissionListener). 3.3.0's builder takes its Context from TedPermissionProvider.context, set
 * by that library's ContentProvider; with(Context) sets it, so the provider is not needed.
 */
package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

public class TedPermission extends PermissionBuilder<TedPermission> {

    private TedPermission() {
        super();
    }

    public static TedPermission with(Context context) {
        TedPermissionProvider.context = context.getApplicationContext();
        return new TedPermission();
    }

    public void check() {
        checkPermissions();
    }
}
