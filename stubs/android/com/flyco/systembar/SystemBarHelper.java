package com.flyco.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the SystemBarHelper library's SystemBarHelper, written from the app's calls: tints
 * the status bar of an activity's window (API 21+: the window's status-bar colour; API 19-20: a
 * translucent status bar with a coloured view of the bar's height over the top of the decor view),
 * switches to dark status-bar icons (API 23+), and tells MIUI 6+ and Flyme 4+ builds apart.
 */
public final class SystemBarHelper {

    private static final String TINT_VIEW_TAG = "SystemBarHelper.statusBarTint";

    private SystemBarHelper() {
    }

    /** True on MIUI builds whose ro.miui.ui.version.name is V6 or later. */
    public static boolean isMIUI6Later() {
        Matcher m = Pattern.compile("(\\d+)").matcher(systemProperty("ro.miui.ui.version.name"));
        return m.find() && Integer.parseInt(m.group(1)) >= 6;
    }

    /** True when the build's display id names Flyme 4 or later. */
    public static boolean isFlyme4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        Matcher m = Pattern.compile("Flyme[^0-9]*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(display);
        return m.find() && Integer.parseInt(m.group(1)) >= 4;
    }

    /**
     * Colours the status bar. alpha darkens the colour towards black: 0 shows it as given, 1 is
     * black.
     */
    public static void tintStatusBar(Activity activity, int statusBarColor, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int color = darken(statusBarColor, alpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View tint = decor.findViewWithTag(TINT_VIEW_TAG);
        if (tint == null) {
            // The content keeps clear of the now translucent bar; the tint view covers the bar.
            ViewGroup content = (ViewGroup) decor.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
            tint = new View(activity);
            tint.setTag(TINT_VIEW_TAG);
            decor.addView(tint, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity), Gravity.TOP));
        }
        tint.setBackgroundColor(color);
    }

    /** Dark status-bar icons, for light bar colours (API 23+; earlier systems are left as they are). */
    public static void setStatusBarDarkMode(Activity activity) {
        // Only the API 23 light-status-bar flag is set here, and earlier systems keep their icons;
        // the library's setStatusBarDarkMode also switches MIUI 6+ and Flyme 4+ builds to dark
        // icons through their own vendor settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int darken(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static String systemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
