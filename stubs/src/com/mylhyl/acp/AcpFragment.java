// Part of the stand-in for the Acp runtime permission library: the headless fragment that asks.
package com.mylhyl.acp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A view-less fragment that asks for its permissions once created, answers its listener with the
 * result and removes itself.
 */
public class AcpFragment extends Fragment {

    static final String TAG = "acp";
    private static final int REQUEST_CODE = 0x7a;

    String[] permissions;
    AcpListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] results, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        List<String> denied = new ArrayList<>();
        // A cancelled request answers with empty arrays: everything asked for counts as denied.
        for (int i = 0; i < this.permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(this.permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
