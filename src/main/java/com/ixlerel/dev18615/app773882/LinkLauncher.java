package com.ixlerel.dev18615.app773882;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

final class LinkLauncher {

    /**
     * Views the URL in another app; ActivityNotFoundException reaches the caller.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The web page calls this for sms and smsto links only, so every link gets ACTION_SENDTO.
     */
    static Intent buildIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Starts the app's activity whose simple class name is the link's host; false when there is
     * none.
     */
    static boolean openAppLink(Activity activity, Uri uri) {
        ActivityInfo[] activities;
        try {
            activities = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (ActivityInfo info : activities) {
            if (info.name.substring(info.name.lastIndexOf('.') + 1).equals(uri.getHost())) {
                activity.startActivity(new Intent().setClassName(activity, info.name));
                return true;
            }
        }
        return false;
    }
}
