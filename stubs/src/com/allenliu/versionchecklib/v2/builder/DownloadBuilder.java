// Stand-in for com.allenliu.versionchecklib.v2.builder.DownloadBuilder (AllenVersionChecker library).
package com.allenliu.versionchecklib.v2.builder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an apk into cache/versionchecker/ on a background thread, then opens it with the
 * package installer through the manifest's FileProvider ("<package>.versionchecker"). Flags:
 * force re-download (false: an apk of the same name downloaded before is installed as it is), show a
 * dialog with the UIData title and text while downloading, and notify (a toast) when the download is done.
 */
public class DownloadBuilder {

    private final UIData uiData;
    /**
     * All three flags start false in this stub, unlike the library, which shows the downloading
     * dialog and the notification unless they are turned off.
     */
    private boolean forceRedownload;
    private boolean showDownloadingDialog;
    private boolean showNotification;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public void executeMission(Context context) {
        final Context app = context.getApplicationContext();
        final String url = uiData.getDownloadUrl();
        final File apk = new File(new File(app.getCacheDir(), "versionchecker"), Uri.parse(url).getLastPathSegment());
        if (!forceRedownload && apk.exists()) {
            install(app, apk);
            return;
        }
        final ProgressDialog dialog = showDownloadingDialog ? ProgressDialog.show(context, uiData.getTitle(), uiData.getContent()) : null;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, apk);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (!ok) {
                            Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Notifying is only a short toast once the download is done in this stub,
                        // unlike the library, which shows a status-bar notification with the
                        // download's progress.
                        if (showNotification) {
                            Toast.makeText(app, "下载完成", Toast.LENGTH_SHORT).show();
                        }
                        install(app, apk);
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File apk) {
        apk.getParentFile().mkdirs();
        File tmp = new File(apk.getPath() + ".tmp");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        apk.delete();
        return tmp.renameTo(apk);
    }

    private static void install(Context app, File apk) {
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".versionchecker", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }
}
