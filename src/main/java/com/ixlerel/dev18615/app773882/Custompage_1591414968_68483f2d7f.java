/*
 * Shows one web page in a WebView inside the app's toolbar activity, picking in onCreate between
 * an asset path named by the launching intent, saved WebView state and a default URL from a string
 * resource. PageClient records each page's URL, keeps the refresh menu item's progress view in
 * step with the loading flag, and replaces a failed current page with about:blank and a retry
 * dialog. It also hands tel, mailto, geo, market and other special links, and with openExternally
 * set most web links, to other apps. ChromeClient answers database-quota and geolocation prompts,
 * parking a geolocation callback and origin in fields that onRequestPermissionsResult consumes for
 * request code 1. onPause and onResume pause and resume the WebView and cookie syncing and set the
 * resumed flag that gates the error dialog.
 */
package com.ixlerel.dev18615.app773882;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

/**
 * The boolean and string overrides below tell the AndromoActivity base how to build the toolbar,
 * label analytics and resolve parent navigation for this screen.
 */
public class Custompage_1591414968_68483f2d7f extends AndromoActivity {
    /**
     * ChromeClient checks each entry on its own, and the two are requested together under request
     * code 1, the only code that onRequestPermissionsResult handles itself.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The helper is static, so every instance of this activity shares it; here only
     * isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    /**
     * Holds the URL of the last page load that started, excluding about:blank. The refresh item
     * reloads it, and handleLoadError raises its dialog only for failures whose URL equals it.
     */
    private String currentUrl;
    /**
     * Set in onCreate and destroyed and set to null in onRenderProcessGone, which is why later
     * uses check it for null first.
     */
    WebView webView;

    /**
     * A value of -1 means the parent index has not been resolved yet; onCreate resolves it at most
     * once per instance.
     */
    int cachedParentIndex = -1;
    private int defaultCode = -1;
    /**
     * Holds the pending WebView geolocation callback while the runtime location permission is
     * asked for; geoOrigin is the origin it must be answered for.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * With false, onCreate leaves WebView geolocation off and ChromeClient denies every origin at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu created mid-load can start its
     * progress view straight away.
     */
    private boolean loading = false;
    /**
     * When true, handleUrl opens every non-local URL that no scheme branch caught in another app;
     * the sms and smsto branch applies only when it is false.
     */
    private boolean openExternally = true;
    MenuItem refreshMenuItem;
    /**
     * True only between onResume and onPause; handleLoadError shows its dialog only while it is
     * true.
     */
    private boolean resumed;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent candidates come from a string-array resource, so they can change without
        // changing code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1591414968_68483f2d7f_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the parent index only while it still holds the -1 sentinel.
        if (this.cachedParentIndex == -1) {
            this.cachedParentIndex = ParentActivityResolver.findParentIndex(this);
        }
        setToolbarTitle(R.string.Custompage_1591414968_68483f2d7f_activity_title);
        // The CookieSyncManager.getInstance calls in onPause, onResume and onPageFinished need
        // this instance to exist first.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        // JavaScript is enabled and may open windows without a user gesture, which the loaded
        // pages may rely on.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Web databases are stored under the app's own data directory, built from the package
        // name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // The mixed content mode and third-party cookies need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        // Plugin state is set only above ECLAIR_MR1, that is from API level 8.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden in every
        // case.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download goes to whatever app handles ACTION_VIEW for its URL and MIME type; if none
        // is found, LinkLauncher.openUrl gets the bare URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage_1591414968_68483f2d7f.this.startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    LinkLauncher.openUrl(Custompage_1591414968_68483f2d7f.this.webView.getContext(), url);
                }
            }
        });
        // Source order: a non-empty intent extra wins, then saved WebView state, then the default
        // URL resource. With an extra present, saved state is not restored and the page loads
        // afresh.
        String pageUrl = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, and the check below treats that
            // like an empty string.
            pageUrl = intent.getStringExtra("com.ixlerel.dev18615.app773882.NAVIGATION_PAGE");
        }
        if (pageUrl == null || pageUrl.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage_1591414968_68483f2d7f_webview_content));
            }
        } else {
            String assetPageUrl = "file:///android_asset/Custompage_1591414968_68483f2d7f" + pageUrl;
            // A path holding a ".." segment loads the default page instead. For example
            // "/../x.html" splits into "", "android_asset", "Custompage_1591414968_68483f2d7f",
            // ".." and "x.html" and is refused.
            if (hasNoParentSegments(assetPageUrl)) {
                this.webView.loadUrl(assetPageUrl);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage_1591414968_68483f2d7f_webview_content));
            }
        }
        // onDelayedAdLoad repeats this call into the same contentAdLayout.
        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    // Returns true when the decoded path of the URL has no ".." segment.
    private static boolean hasNoParentSegments(String url) {
        // getPath returns the decoded path, so an encoded "%2E%2E" is compared as "..". A URI with
        // no path counts as unsafe, so false is returned.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // Splitting on both slash and backslash also catches a segment written as "..\".
        for (String segment : path.split("[/\\\\]")) {
            // Tabs and line breaks are removed and outer spaces trimmed before comparing, so a
            // segment such as ".\n." or " .. " is refused as well.
            if ("..".equals(segment.replaceAll("[\\t\\n\\r]", "").trim())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // After the renderer has died the WebView is null and nothing is saved, so onCreate then
        // falls back to the extra or the default URL.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        // Other request codes, or a result with no pending geolocation request, go to the base
        // class.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, as after an interrupted request, counts as denial. Otherwise
        // every entry must be PERMISSION_GRANTED for the origin to be allowed.
        if (grantResults.length > 0) {
            int i = 0;
            while (true) {
                // Reached only after every entry has passed. For example [GRANTED, GRANTED] runs i
                // to 2 and allows the origin.
                if (i >= grantResults.length) {
                    this.geoCallback.invoke(this.geoOrigin, allGranted, false);
                    this.geoCallback = null;
                    this.geoOrigin = null;
                    return;
                }
                // The first non-granted entry ends the loop. For example [GRANTED, DENIED] breaks
                // at i = 1 and falls through to the denial below.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                i++;
            }
        }
        // Both an empty result array and a denied entry end up here.
        allGranted = false;
        // The final false asks the WebView not to retain the decision, so the origin is prompted
        // again on a later request.
        this.geoCallback.invoke(this.geoOrigin, allGranted, false);
        // Clearing the pending state sends any later results to the base class.
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    /**
     * Swaps the refresh icon for a progress layout; onPageFinished restores it by setting the
     * action view back to null. The item is null until the options menu exists.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshMenuItem != null) {
            MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
        }
    }

    /**
     * Stores the destination in lastUrl before launching, so an about:blank navigation can replay
     * it. Any exception counts as failure, and an errorMessage of 0 suppresses the toast. Callers
     * in handleUrl ignore the result.
     */
    private boolean launchIntentWithFallback(PageClient pageClient, String action, Uri destination, int errorMessage) {
        pageClient.lastUrl = destination.toString();
        try {
            startActivity(new Intent(action, destination));
            return true;
        } catch (Exception e) {
            if (errorMessage != 0) {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * Works like launchIntentWithFallback, except that LinkLauncher builds the intent from the URI
     * and scheme and the failure toast is fixed.
     */
    private boolean launchExternalUri(PageClient pageClient, Uri preparedUri, String scheme) {
        pageClient.lastUrl = preparedUri.toString();
        try {
            startActivity(LinkLauncher.buildIntent(preparedUri, scheme));
            return true;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back through WebView history first and leaves the activity only when there
        // is no history or no WebView (after the renderer died).
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so that page events can swap its action view; if a load began before the menu
        // existed, the loading flag starts the progress view now.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // Loading currentUrl rather than calling reload means that after an error has
                    // swapped in about:blank, refresh retries the failed page instead of the blank
                    // one.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                // The item is consumed even when the WebView is gone and nothing reloads.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called reflectively, so a missing or failing method does nothing.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Any error dialog raised from here on is suppressed until onResume.
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    // Calls the named no-argument WebView method reflectively, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods. A missing method, an access failure or an
                // exception thrown inside the call, wrapped as InvocationTargetException, is
                // ignored.
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the content ad load from onCreate when the base class asks for a delayed load.
        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    /**
     * Loads, errors and URL overrides arrive here; it updates the outer activity's currentUrl,
     * loading flag and menu item and records lastUrl for itself.
     */
    final class PageClient extends WebViewClient {
        /**
         * The last URL this client handled or let load. It starts empty, and an empty string
         * parses with no scheme.
         */
        String lastUrl = "";

        PageClient() {
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is destroyed and the field set to null so that later code skips it.
            // Returning true tells the system the app has handled the crash, so the process is not
            // killed.
            if (Custompage_1591414968_68483f2d7f.this.webView != null) {
                Custompage_1591414968_68483f2d7f.this.webView.destroy();
                Custompage_1591414968_68483f2d7f.this.webView = null;
            }
            return true;
        }

        /**
         * Only a failure of the current page counts; a failing URL that differs from currentUrl is
         * ignored.
         */
        private void handleLoadError(final WebView view, String url) {
            if (Custompage_1591414968_68483f2d7f.this.currentUrl != null && Custompage_1591414968_68483f2d7f.this.currentUrl.equals(url)) {
                // about:blank leaves currentUrl unchanged, so Retry and refresh still aim at the
                // failed URL, and onPageFinished then clears the WebView history.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing.
                if (Custompage_1591414968_68483f2d7f.this.resumed && !Custompage_1591414968_68483f2d7f.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1591414968_68483f2d7f.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            if (Custompage_1591414968_68483f2d7f.this.currentUrl != null) {
                                view.loadUrl(Custompage_1591414968_68483f2d7f.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the error page from overwriting the URL that Retry and
            // refresh need.
            if (!url.equals("about:blank")) {
                Custompage_1591414968_68483f2d7f.this.currentUrl = url;
            }
            Custompage_1591414968_68483f2d7f.this.loading = true;
            Custompage_1591414968_68483f2d7f.this.startRefreshAnimation();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage_1591414968_68483f2d7f.this.loading = false;
            if (Custompage_1591414968_68483f2d7f.this.refreshMenuItem != null) {
                MenuItemCompat.setActionView(Custompage_1591414968_68483f2d7f.this.refreshMenuItem, null);
            }
            // Cookies are flushed after each finished page, not only when the activity pauses.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older overload receives the failing URL directly.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based overload also reports subresources, and they reach the dialog only
            // if their URL equals currentUrl.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads route into handleUrl, which decides whether the WebView may load the
            // URL.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and its load cancelled.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        // Hands special schemes to other apps; returns true when the WebView must not load the URL itself.
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // An app link is opened through LinkLauncher, with a toast naming the link on failure,
            // and is always kept out of the WebView.
            boolean appLink = UriUtils.isAppLink(uri);
            boolean reopenLastUrl = false;
            if (appLink) {
                if (!LinkLauncher.openAppLink(Custompage_1591414968_68483f2d7f.this, uri)) {
                    Toast.makeText(Custompage_1591414968_68483f2d7f.this.getApplicationContext(),
                            Custompage_1591414968_68483f2d7f.this.getString(R.string.failed_to_open_url,
                                    UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            if ("tel".equals(scheme)) {
                Custompage_1591414968_68483f2d7f.this.launchIntentWithFallback(this, Intent.ACTION_DIAL,
                        UriRewriter.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // With openExternally true, sms and smsto skip this branch and reach the external
            // branch below.
            if (!Custompage_1591414968_68483f2d7f.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Custompage_1591414968_68483f2d7f.this.launchExternalUri(this, UriRewriter.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                Custompage_1591414968_68483f2d7f.this.launchIntentWithFallback(this, Intent.ACTION_VIEW,
                        UriRewriter.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                Custompage_1591414968_68483f2d7f.this.launchIntentWithFallback(this, Intent.ACTION_VIEW,
                        UriRewriter.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                Custompage_1591414968_68483f2d7f.this.launchIntentWithFallback(this, Intent.ACTION_VIEW,
                        UriRewriter.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                Custompage_1591414968_68483f2d7f.this.launchIntentWithFallback(this, Intent.ACTION_VIEW,
                        UriRewriter.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Local content still loads in the WebView (return false). Any other URI is converted
            // with UriRewriter.toExternalUri and opened by LinkLauncher. ActivityNotFoundException
            // gives its own toast but still counts as handled.
            if (Custompage_1591414968_68483f2d7f.this.openExternally) {
                String externalUrl = null;
                Uri externalUri = null;
                openExternal: {
                    try {
                        if (UriUtils.isLocalContent(uri)) {
                            this.lastUrl = url;
                            return false;
                        }
                        externalUri = UriRewriter.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                    } catch (Exception e) {
                        // A failure while checking or converting leaves the block, normally with
                        // externalUri still null, and goes to the toasts below.
                        break openExternal;
                    }
                    try {
                        try {
                            LinkLauncher.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Custompage_1591414968_68483f2d7f.this.getApplicationContext(),
                                    R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = externalUrl;
                        return true;
                    } catch (Exception e) {
                    }
                }
                // The toast names the abbreviated local URI, the converted URI when conversion
                // succeeded, or else the original URI.
                if (UriUtils.isLocalContent(uri)) {
                    Toast.makeText(Custompage_1591414968_68483f2d7f.this.getApplicationContext(),
                            Custompage_1591414968_68483f2d7f.this.getString(R.string.failed_to_open_url,
                                    UriUtils.abbreviate(UriUtils.getDisplayName(uri))), Toast.LENGTH_SHORT).show();
                    this.lastUrl = url;
                } else if (externalUri != null) {
                    Toast.makeText(Custompage_1591414968_68483f2d7f.this.getApplicationContext(),
                            Custompage_1591414968_68483f2d7f.this.getString(R.string.failed_to_open_url,
                                    UriUtils.getDisplayName(externalUri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = externalUrl;
                } else {
                    Toast.makeText(Custompage_1591414968_68483f2d7f.this.getApplicationContext(),
                            Custompage_1591414968_68483f2d7f.this.getString(R.string.failed_to_open_url,
                                    UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = url;
                }
                // In this branch the WebView never loads the URL itself.
                return true;
            }
            // This one asset URL is passed to the WebView unchanged.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(this.lastUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        reopenLastUrl = true;
                    }
                }
                if (reopenLastUrl) {
                    // The recursion cannot re-enter this branch, since lastUri has one of the
                    // listed schemes and is not about:blank.
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            }
            // Ordinary URLs are recorded and left to the WebView.
            this.lastUrl = url;
            return false;
        }
    }

    /**
     * Handles the WebView's database-quota and geolocation prompts and reports geolocation answers
     * through the activity's pending-callback fields.
     */
    final class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size. For example an estimate of 1,000,000 bytes gives a
            // quota of 2,000,000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation disabled, every origin is denied without a prompt.
            if (Custompage_1591414968_68483f2d7f.this.geolocationEnabled) {
                // The origin is allowed only when fine and coarse location are both already
                // granted, and the decision is not retained.
                if (ContextCompat.checkSelfPermission(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Parked for onRequestPermissionsResult and the dialog listeners, which answer
                    // the callback later.
                    Custompage_1591414968_68483f2d7f.this.geoCallback = callback;
                    Custompage_1591414968_68483f2d7f.this.geoOrigin = origin;
                    // When no rationale is needed for either permission, the system request goes
                    // out directly; otherwise the explanatory dialog comes first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions[1])) {
                        ActivityCompat.requestPermissions(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions, 1);
                        return;
                    }
                    String message = Custompage_1591414968_68483f2d7f.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // The positive button requests the permissions; the negative button
                            // denies the origin.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Custompage_1591414968_68483f2d7f.this.geoCallback.invoke(Custompage_1591414968_68483f2d7f.this.geoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1591414968_68483f2d7f.this, Custompage_1591414968_68483f2d7f.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Dismissing the dialog with Back or a touch outside denies the origin, as
                    // Cancel does.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialogInterface) {
                            Custompage_1591414968_68483f2d7f.this.geoCallback.invoke(Custompage_1591414968_68483f2d7f.this.geoOrigin, false, false);
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1591414968_68483f2d7f.this);
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok, listener);
                    builder.setNegativeButton(android.R.string.cancel, listener);
                    builder.setOnCancelListener(cancelListener);
                    Dialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }
}
