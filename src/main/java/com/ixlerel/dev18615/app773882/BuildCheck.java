package com.ixlerel.dev18615.app773882;

final class BuildCheck {

    /**
     * True when this build may not set wallpapers (the bool resource wallpaper_restricted).
     */
    static boolean isRestricted() {
        return AndromoApplication.getInstance().getResources().getBoolean(R.bool.wallpaper_restricted);
    }
}
