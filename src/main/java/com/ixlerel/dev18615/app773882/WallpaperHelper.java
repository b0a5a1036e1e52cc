package com.ixlerel.dev18615.app773882;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

final class WallpaperHelper {

    /**
     * True when the device does not let this app set the wallpaper.
     */
    static boolean isLegacyBlocked() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(AndromoApplication.getInstance()).isSetWallpaperAllowed();
    }

    /**
     * True when some app handles the system's set-wallpaper action.
     */
    static boolean canOpenSettings() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
