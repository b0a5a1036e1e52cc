/*
 * Fades caption panels in or out and sets their visibility; the application context that
 * get(Context) keeps is only used to load the framework's fade animations.
 */
package com.ixlerel.dev18615.app773882;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Shows and hides the caption panels of the photo pages.
 */
public class CaptionManager {

    private final Context context;

    private CaptionManager(Context context) {
        this.context = context;
    }

    public static CaptionManager get(Context context) {
        return new CaptionManager(context.getApplicationContext());
    }

    public void setVisible(View captionPanel, boolean visible, boolean animate) {
        if (animate) {
            captionPanel.startAnimation(AnimationUtils.loadAnimation(context,
                    visible ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
        // Visibility changes at once even while a fade runs; a hidden panel is GONE, so it gives
        // up its layout space.
        captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
