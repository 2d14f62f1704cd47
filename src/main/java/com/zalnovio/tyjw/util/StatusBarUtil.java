package com.zalnovio.tyjw.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Switches the status bar to dark icons (for a light bar) on ROMs that do it their own way.
 * Each returns whether the ROM's switch was found and set.
 */
public class StatusBarUtil {

    /** Meizu Flyme: the MEIZU_FLAG_DARK_STATUS_BAR_ICON bit of WindowManager.LayoutParams.meizuFlags. */
    public static boolean setFlymeStatusBarLightMode(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // On other ROMs these fields do not exist; the exception lands in the catch and the
            // method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, so it is read with no instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only this bit changes; the other Meizu flags are kept.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // Changing lp alone does not apply it; setAttributes pushes the new flags to the
            // window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Xiaomi MIUI: Window.setExtraFlags with MiuiWindowManager's EXTRA_FLAG_STATUS_BAR_DARK_MODE. */
    public static boolean setMiuiStatusBarLightMode(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            // The flag goes as the second argument both times; the first is the flag to set it, 0
            // to clear it.
            window.getClass().getMethod("setExtraFlags", int.class, int.class)
                    .invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** OPPO ColorOS: the light status bar flag of the decor view's system UI visibility. */
    public static boolean setOppoStatusBarLightMode(boolean dark, Activity activity) {
        // Unlike the other two, dark comes first here. Returns true on every device, since no
        // ROM-specific field is looked up.
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(dark ? visibility | flag : visibility & ~flag);
        return true;
    }
}
