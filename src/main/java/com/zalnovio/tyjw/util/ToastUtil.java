/*
 * Shows centred toasts through one shared Toast instance, silently dropping null messages and any
 * message containing "404" or "Not Found"; showLong also drops one more fixed phrase.
 */
package com.zalnovio.tyjw.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Created once and afterwards only has its text replaced, so the duration and centring from
     * the first call apply to every later call, whichever method makes it.
     */
    private static Toast toast;

    public static void showShort(Context context, CharSequence message) {
        if (message == null) {
            return;
        }
        if (message.toString().contains("404") || message.toString().contains("Not Found")) {
            return;
        }
        if (toast == null) {
            // Using the application context keeps the cached Toast from holding an Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        else {
            // Reusing the instance replaces a toast already on screen instead of stacking a new
            // one.
            toast.setText(message);
        }
        toast.show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (message == null) {
            return;
        }
        // This phrase is filtered only in showLong; showShort still displays such messages.
        if (message.toString().contains("参数不正确")) {
            return;
        }
        if (message.toString().contains("404") || message.toString().contains("Not Found")) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        else {
            toast.setText(message);
        }
        toast.show();
    }
}
