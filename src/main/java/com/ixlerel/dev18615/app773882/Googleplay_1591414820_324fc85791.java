package com.ixlerel.dev18615.app773882;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1591414820_324fc85791 {

   public void runIntent(Context context) {
       Context appCtx = context.getApplicationContext();
       String sublink = appCtx.getResources()
               .getString(R.string.Googleplay_1591414820_324fc85791_sublink);

       if (MarketLauncher.isAmazonBuild()) {
            String appID = MarketLauncher.getAppId(sublink);
            // With no app ID in the sublink, the user gets a short toast rather than a launch.
            if (appID.length() > 0) {
                MarketLauncher.openMarketLink(context, "amzn://apps/" + appID, "http://www.amazon.com/gp/mas/dl/" + appID);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (MarketLauncher.isAlternativeStore()) {
            String url = MarketLauncher.getStoreUrl(context, sublink);
            // Without a usable URL the method returns silently.
            if (url != null && !url.equals("")) {
                MarketLauncher.openMarketLink(context, url, url);
            }
        } else {
            String marketScheme = "market://";
            String linkPrefix = "http://play.google.com/store/";
            if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                linkPrefix = "http://play.google.com/store/apps/";
            } else if (sublink.startsWith("dev?")) {
                linkPrefix = "https://play.google.com/store/apps/";
            }
            MarketLauncher.openMarketLink(context, marketScheme + sublink, linkPrefix + sublink);
        }
   }
}
