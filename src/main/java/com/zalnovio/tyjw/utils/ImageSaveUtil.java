package com.zalnovio.tyjw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps as JPEG files: into the app's files folder under a given name, or into the
 * pictures folder (where the gallery finds them).
 */
public class ImageSaveUtil {

    /** Saves to {@code new File(context.getFilesDir(), fileName)}; true when written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        // An existing file of that name is overwritten.
        return write(bitmap, new File(context.getFilesDir(), fileName));
    }

    /** Saves to the pictures folder under a timestamp name; the file's path, or "" on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is not checked; a folder that cannot be made makes write fail and the method
        // return "".
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (!write(bitmap, file)) {
            return "";
        }
        // Scanning adds the file to the media store so the gallery lists it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    private static boolean write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; the stream is closed on return or failure. compress returns false
            // when it cannot encode.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
