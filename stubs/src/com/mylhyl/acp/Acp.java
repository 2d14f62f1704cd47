// Stand-in for com.mylhyl.acp.Acp (Acp runtime permission library).
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the user for the missing ones. The context must be a
 * support FragmentActivity when some permission is missing: the request runs in a headless
 * {@link AcpFragment} added to it.
 */
public class Acp {

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    /** An Acp working in {@code context} (not kept after the call, so the activity is not leaked). */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    /** Answers onGranted() at once when all are granted, otherwise after asking for the missing ones. */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Any context but a FragmentActivity fails the cast below; the library asks from an
        // activity of its own instead.
        AcpFragment fragment = new AcpFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, AcpFragment.TAG).commitAllowingStateLoss();
    }
}
