// Stand-in for com.mylhyl.acp.AcpListener (Acp runtime permission library).
package com.mylhyl.acp;

import java.util.List;

/**
 * The answer to {@link Acp#request}: all granted, or the permissions that were denied.
 */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
