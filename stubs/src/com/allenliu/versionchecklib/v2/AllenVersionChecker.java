// Stand-in for com.allenliu.versionchecklib.v2.AllenVersionChecker (AllenVersionChecker library).
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Entry of the app downloader: {@code downloadOnly(ui)} gives a {@link DownloadBuilder} that
 * downloads ui's address and opens the installer.
 */
public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
