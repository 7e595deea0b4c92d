// Stand-in for the TedPermission library: asks Android through this headless fragment.
package com.gun0912.tedpermission;

import android.app.*;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.*;

public class TedPermission extends Fragment {
    private Activity activity;
    private String[] permissions;
    private PermissionListener listener;

    public static TedPermission with(Context context) {
        TedPermission ted = new TedPermission();
        ted.activity = (Activity) context;
        return ted;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        onRequestPermissionsResult(0, permissions, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else if (requestCode == 0) {
            // The real library opens its own permission screen. This stub instead attaches itself,
            // so Android's answer returns here with requestCode 1.
            activity.getFragmentManager().beginTransaction().add(this, null).commitNow();
            requestPermissions(permissions, 1);
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
