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

    static Intent buildIntent(Uri uri, String scheme) {
        boolean message = "sms".equals(scheme) || "smsto".equals(scheme);
        return new Intent(message ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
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
