/*
 * Runs the custom web page activity under Robolectric and drives its WebView callbacks by hand.
 * start() launches a fresh activity, optionally with a page extra, and picks up the WebView and
 * the client the activity installed on it; tests then call the client's URL, error, page and
 * render hooks and read what happened from the shadow's last loaded URL, the next started intent,
 * the latest toast or dialog, and the activity's finishing state.
 */
package com.ixlerel.dev18615.app773882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest {

    /**
     * Asset folder of the bundled pages; HOME and SECOND are the file URLs the activity is
     * expected to load.
     */
    private static final String PAGES = "file:///android_asset/Custompage_1591414968_68483f2d7f";
    private static final String HOME = PAGES + "/index.html";
    private static final String SECOND = PAGES + "/second.html";

    private Custompage_1591414968_68483f2d7f activity;
    private WebView webView;
    private WebViewClient client;

    private void start(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage_1591414968_68483f2d7f.class);
        if (page != null) {
            // Page path relative to the asset folder; with no extra the activity loads index.html.
            intent.putExtra("com.ixlerel.dev18615.app773882.NAVIGATION_PAGE", page);
        }
        // setup() runs create, start and resume, so the WebView has its client, menus exist and
        // the first page is already requested.
        activity = Robolectric.buildActivity(Custompage_1591414968_68483f2d7f.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private Intent next() {
        // Pops the next intent the activity started, or null when none is left, so each call sees
        // only intents started since the previous one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsTheBundledPageOrTheNamedOneButNoParentPath() {
        start(null);
        assertEquals(HOME, loaded());
        start("/second.html");
        assertEquals(SECOND, loaded());
        // A path with parent-directory segments is not followed; the activity falls back to the
        // bundled index page.
        start("/../../../data/secret.html");
        assertEquals(HOME, loaded());
    }

    @Test
    public void telLinksDialTheNumberWithoutSlashes() {
        start(null);
        // Returning true means the client handled the link itself and the WebView does not load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel://456"));
        assertEquals("tel:456", next().getDataString());
    }

    @Test
    public void webLinksOpenOutsideWhileLocalPagesStayInTheWebView() {
        start(null);
        // An upper-case scheme still counts as a web link and is handed on in lower case, as the
        // data string shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, "HTTPS://example.com/a"));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
        // A page inside the asset folder returns false, so the WebView loads it itself and no
        // intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, SECOND));
        assertNull(next());
    }

    @Test
    public void appLinksOpenTheirScreenOrToastWhenUnknown() {
        start(null);
        // The host of an andromo link is the simple class name of the screen to open.
        assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Photogallery_1591362293_6026276355_Content"));
        assertEquals(Photogallery_1591362293_6026276355_Content.class.getName(), next().getComponent().getClassName());
        // An unknown name starts nothing; the toast carries the host, here Nope, in the
        // failed_to_open_url text.
        assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Nope"));
        assertNull(next());
        assertEquals(activity.getString(R.string.failed_to_open_url, "Nope"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherLinksGoToTheirAppOrShowTheirToastWhenThereIsNone() {
        start(null);
        // urls and toasts are parallel: each link is paired with the message shown when no app can
        // take it.
        String[] urls = {"mailto:a@example.com", "geo:1,2", "market://details?id=x", "vnd.youtube:abc", "tel:1", "http://example.com/"};
        int[] toasts = {R.string.no_email_clients_configured, R.string.no_app_found_to_open_map_location,
                R.string.no_app_found_to_open_market_link, R.string.no_app_found_to_open_url,
                R.string.dialer_not_available, R.string.no_app_found_to_open_url};
        // Only the first four links are checked for a plain ACTION_VIEW with the same URI; tel and
        // http have their own tests.
        for (int i = 0; i < 4; i++) {
            assertTrue(client.shouldOverrideUrlLoading(webView, urls[i]));
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        // From here Robolectric resolves intents against installed activities, and with none
        // installed every start throws ActivityNotFoundException, so each of the six links must
        // end in its own toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < urls.length; i++) {
            assertTrue(client.shouldOverrideUrlLoading(webView, urls[i]));
            assertEquals(urls[i], activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedMainPageShowsBlankAndRetryDialogButSubresourceErrorsDoNot() {
        start(null);
        String page = "http://example.com/";
        client.onPageStarted(webView, page, null);
        // The error names a subresource, not the page that started, so nothing is replaced and no
        // dialog appears.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", "http://example.com/a.png");
        assertEquals(HOME, loaded());
        assertNull(ShadowDialog.getLatestDialog());

        // An error for the started page itself swaps in about:blank.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", page);
        assertEquals("about:blank", loaded());
        // The retry dialog appears only once the blank page starts loading.
        client.onPageStarted(webView, "about:blank", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet connection", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload after OK is posted, so the main looper is run before checking that the failed
        // page is requested again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, loaded());
    }

    @Test
    public void refreshReloadsTheCurrentPageAndSpinsWhileLoading() {
        start(null);
        client.onPageStarted(webView, SECOND, null);
        // While a page loads, the refresh item carries an action view (the spinner); finishing the
        // page removes it.
        assertNotNull(MenuItemCompat.getActionView(activity.refreshMenuItem));
        client.onPageFinished(webView, SECOND);
        assertNull(MenuItemCompat.getActionView(activity.refreshMenuItem));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        // Refresh reloads the page that last started, SECOND, not the home page first loaded.
        assertEquals(SECOND, loaded());
    }

    @Test
    public void geolocationPromptsAreDenied() {
        start(null);
        List<Object> answer = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com",
                (origin, allow, retain) -> answer.addAll(Arrays.asList(origin, allow, retain)));
        assertEquals(Arrays.<Object>asList("http://example.com", false, false), answer);
    }

    @Test
    public void downloadsGoToAViewerForTheTypeElseToTheBrowser() {
        start(null);
        String url = "http://example.com/f.pdf";
        DownloadListener listener = shadowOf(webView).getDownloadListener();
        // With intent checking off every intent resolves, so the typed viewer intent for the PDF
        // is started.
        listener.onDownloadStart(url, "agent", "attachment", "application/pdf", 10);
        Intent viewer = next();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(url, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());

        // Now only a browser taking untyped http views is installed, so the typed intent finds no
        // handler and the activity falls back to the plain URL with no type.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        listener.onDownloadStart(url, "agent", "attachment", "application/pdf", 10);
        Intent plain = next();
        assertEquals(url, plain.getDataString());
        assertNull(plain.getType());
    }

    @Test
    public void backStepsBackInWebViewHistoryElseLeaves() {
        start(null);
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(SECOND);
        // Two history entries let the first press step back inside the WebView, calling goBack
        // once while the activity stays open; the second press, with no earlier entry left,
        // leaves.
        pressBack();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesOnceTheRendererIsGone() {
        start(null);
        // Returning true reports the lost renderer as handled; afterwards back finishes the
        // activity instead of using the WebView.
        assertTrue(client.onRenderProcessGone(webView, null));
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Sends both halves of a key press, so back is seen whether it is handled on key down or
        // key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
