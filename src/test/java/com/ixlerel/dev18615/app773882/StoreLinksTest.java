/*
 * Runs the two store link classes against a started MainActivity and checks which view intent each
 * one fires. Normally Robolectric records every started intent without resolving it, so the store
 * URI simply opens. onlyBrowserFor turns on activity checking and lets one web URL resolve, which
 * forces the web fallback; given null, it leaves nothing to open, so the failure toast appears.
 * assertOpened checks that exactly one intent was started, and MarketLauncher's id and store URL
 * helpers are also called directly.
 */
package com.ixlerel.dev18615.app773882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The two store links, run as the start screen runs them: new X().runIntent(activity). */
@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {

    private static final String ID = "com.ixlerel.dev18615.app773882";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets only the given web URL resolve; every other intent throws ActivityNotFoundException. */
    private void onlyBrowserFor(String url) {
        // With checking on, starting an intent that has no registered ResolveInfo throws
        // ActivityNotFoundException, just as on a device with no handler.
        shadowOf(activity.getApplication()).checkActivities(true);
        if (url != null) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "browser";
            info.activityInfo.name = "browser.Main";
            // This match covers ACTION_VIEW with exactly this URL, so the store URI still fails
            // and only the fallback can succeed.
            shadowOf(activity.getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
        }
    }

    private void assertOpened(String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        // The link is started from an activity context, so the intent must not carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // A second read that returns null shows that only one intent was recorded, not both the
        // store one and the fallback.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateLinkOpensTheMarketPage() {
        new Googleplay_1591414646_9241bd412f().runIntent(activity);
        assertOpened("market://details?id=" + ID);
    }

    @Test
    public void rateLinkFallsBackToTheWebPage() {
        // The rate link falls back to an http URL with the same id query as the store URI.
        String web = "http://play.google.com/store/apps/details?id=" + ID;
        onlyBrowserFor(web);
        new Googleplay_1591414646_9241bd412f().runIntent(activity);
        assertOpened(web);
    }

    @Test
    public void rateLinkSaysSoWhenNoAppTakesEither() {
        onlyBrowserFor(null);
        new Googleplay_1591414646_9241bd412f().runIntent(activity);
        // When neither intent resolves, nothing is recorded and the user sees the app's "no app
        // found" string as a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_app_found_to_open_market_link),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void developerLinkFallsBackToItsSecureWebPage() {
        // Unlike the rate link, the developer link's fallback uses https and the dev path.
        String web = "https://play.google.com/store/apps/dev?id=5700313618786177705";
        onlyBrowserFor(web);
        new Googleplay_1591414820_324fc85791().runIntent(activity);
        assertOpened(web);
    }

    @Test
    public void appIdAndStoreUrlFollowTheirRules() {
        assertEquals(ID, MarketLauncher.getAppId("details?id=" + ID));
        // A sublink without an id= parameter gives an empty id, not null.
        assertEquals("", MarketLauncher.getAppId("developer?name=Someone"));
        // store_url is empty in this build, so there is no store URL even for a sublink with an id.
        assertEquals("", MarketLauncher.getStoreUrl(activity, "details?id=" + ID));
    }
}
