// Stand-in for the ad service, which is not part of this project: instead of an ad it puts a plain
// labelled placeholder into the screen's ad container.
package com.ixlerel.dev18615.app773882;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdLoader {

    public static void load(Activity activity, LinearLayout container, AdConfig.Placement placement) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad placeholder: " + placement);
        container.removeAllViews();
        container.addView(placeholder);
    }
}
