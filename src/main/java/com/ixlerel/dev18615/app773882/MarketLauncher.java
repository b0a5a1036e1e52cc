package com.ixlerel.dev18615.app773882;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens store pages; the string resource store names the store this build is for: google, amazon
 * or another store, whose page address is the string resource store_url.
 */
final class MarketLauncher {

    private static String getStore() {
        return AndromoApplication.getInstance().getString(R.string.store);
    }

    static boolean isAmazonBuild() {
        return "amazon".equals(getStore());
    }

    static boolean isAlternativeStore() {
        return !isAmazonBuild() && !"google".equals(getStore());
    }

    /**
     * The id query value of a sublink such as "details?id=com.example", or "".
     */
    static String getAppId(String sublink) {
        String appId = Uri.parse(sublink).getQueryParameter("id");
        return appId == null ? "" : appId;
    }

    /**
     * store_url with the sublink's app id in place of its %s, or "" when either is empty.
     */
    static String getStoreUrl(Context context, String sublink) {
        String storeUrl = context.getString(R.string.store_url);
        String appId = getAppId(sublink);
        if (storeUrl.isEmpty() || appId.isEmpty()) {
            return "";
        }
        return String.format(storeUrl, appId);
    }

    /**
     * Views uri; when no app takes it, views webUrl; when none takes that either, says so.
     */
    static void openMarketLink(Context context, String uri, String webUrl) {
        int flags = context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(flags));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(flags));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
