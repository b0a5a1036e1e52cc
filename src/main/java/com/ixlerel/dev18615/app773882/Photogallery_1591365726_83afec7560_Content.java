/*
 * Shows the bundled gallery photos in a swipeable pager, one viewer fragment per page, built from
 * three parallel string arrays of file names, titles and captions. The options menu and the
 * long-press context menu toggle captions, share the current photo, or set it as wallpaper.
 * Caption visibility is activity state: it survives recreation through the saved-instance bundle
 * and is pushed to the current page and to every cached fragment. Sharing copies the asset into
 * the app's files directory and hands it out through a file-provider URI. Setting a wallpaper
 * first asks for write-storage permission, then either streams the asset to WallpaperManager or
 * saves a copy under Pictures and offers its media-store URI through an ATTACH_DATA chooser, and a
 * receiver toasts once a pending set completes.
 */
package com.ixlerel.dev18615.app773882;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1591365726_83afec7560_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1591365726_83afec7560_activity_title);
    }

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int selectedIndex = -1;
    /**
     * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
     */
    private boolean scrollToIntentIndex = true;
    /**
     * When BuildCheck.isRestricted() returns true, wallpaper is off: the menu items are removed
     * and both wallpaper paths return at once.
     */
    private boolean wallpaperSupported = !BuildCheck.isRestricted();
    /**
     * Gates the share action bar item, the share context item and both share-intent builders; when
     * false those builders return null.
     */
    private boolean shareEnabled = true;
    /**
     * When false, the captions menu item is removed. It is also the caption state on a fresh
     * start, when there is no saved bundle.
     */
    private boolean captionsDefault = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * this activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call and cleared on IOException
     * or by the receiver, so the success toast shows only while a set started here is outstanding.
     */
    private boolean wallpaperPending = false;
    private boolean captionsVisible = captionsDefault;
    /**
     * Obtained in onCreate and passed to each fragment the adapter creates, so getItem must not
     * run before onCreate has set it.
     */
    private CaptionManager captionManager = null;

    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    static private AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();

    protected boolean isParentReachable() {
        return reachabilityChecker.isParentReachable(this, "material");
    }

    protected int getDetailOverridesResId() {
        int resId = super.getDetailOverridesResId();

        // Always use the pinned variants of the detail overrides.
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;

        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }

        // Any style id other than the two unpinned variants is returned unchanged.
        return resId;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1591365726_83afec7560_activity_title);

        // A saved bundle without the "CaptionState" key gives true rather than captionsDefault.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);

        } else {
            captionsVisible = captionsDefault;
        }

        captionManager = CaptionManager.get(this);

        // Listen for wallpaper changes to confirm a pending wallpaper set
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver must be registered before any wallpaper call can set wallpaperPending;
        // onDestroy removes it again.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the current screen; for example, on a display with density
        // 2.0 this yields 32 px, and the cast truncates any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        viewPager.setAdapter(pagerAdapter);
        // The page-change callbacks below keep each visible fragment's caption state in step with
        // captionsVisible while the user swipes.
        viewPager.setOnPageChangeListener(this);

        // Open the pager at the position passed in the launching intent
        if (scrollToIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                // With no extras or no such key, the index stays at -1 and the pager keeps its
                // first page.
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                // Jumps straight to the page without animating through the pages before it.
                viewPager.setCurrentItem(index, false /*smoothScroll*/);
            }
        }


        LinearLayout container = findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same load into the same container.
        AdLoader.load(this, container, AdConfig.Placement.CONTENT);

    }

    public void onDestroy() {
        super.onDestroy();

        // Ensure the WallpaperSetReceiver is unregistered
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout container = findViewById(R.id.contentAdLayout);
        AdLoader.load(this, container, AdConfig.Placement.CONTENT);
    }

    /**
     * Returns null when sharing is off, when the position has no file, or when copying the asset
     * fails, because every exception is caught and ignored.
     */
    private Intent createShareIntent(int position) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            // Look up the photo name
            String assetPath = getPhotoAssetPath(position);
            if (assetPath != "") {
                // The file extension is the string from the final '.'
                String fileExtension = assetPath.substring(assetPath.lastIndexOf("."));
                // Generate a unique file name
                String fileName = System.currentTimeMillis() + fileExtension;
                // Create a new temporary file
                File file = new File(getFilesDir(), fileName);
                try {
                    InputStream in = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
                    int read;
                    FileOutputStream output = new FileOutputStream(file);
                    // Copies in 1 KB chunks until read returns 0 or -1.
                    while ((read = in.read(buffer, 0, buffer.length)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    output.close();
                    in.close();
                    String authority = getPackageName() + ".provider";
                    // The URI is built for the authority "<package name>.provider", so a file
                    // provider must be registered under exactly that name.
                    Uri fileLocation = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, file);
                    // The read grant lets the app picked from the chooser open the content URI
                    // without its own storage access.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileLocation);
                    return shareIntent;

                } catch (Exception err) {
                    // Sharing is skipped if the photo cannot be copied
                }

            }
        }

        return null;
    }

    /**
     * A null share intent is passed on as null, so both callers check before calling
     * startActivity.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns the empty string for a position outside the file-name array; otherwise it prefixes
     * the entry with the gallery's asset folder.
     */
    private String getPhotoAssetPath(int position) {
        String path = "";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1591365726_83afec7560_photo_files);
        if (position >= 0 && position < fileNames.length) {
            if (fileNames[position] != "") {
                path = "Photogallery_1591365726_83afec7560/gallery_1/" + fileNames[position];
            }
        }

        return path;
    }

    /**
     * instantiateItem returns the fragment already attached for that position, or creates one
     * through getItem, and refreshes fragmentCache either way. The bounds check drops positions
     * such as position + 1 on the last page.
     */
    private void updateFragment(int position, boolean captionsVisible, boolean captionVisibilityChanged) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, captionVisibilityChanged);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe the page at position and the one entering from the right are both on
        // screen, so both get the current caption state; on the last page position + 1 equals
        // getCount and is skipped.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // The touch target is cleared before the fragment is refreshed.
        viewPager.touchTarget = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // If captioning is disabled, we don't need the caption menu item
            if (!captionsDefault) {
                // Captions are on by default here, so the item is kept; it is only removed when
                // captionsDefault is false.
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Share is added in code rather than from the menu resource and always shown as a
            // toolbar action.
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.captions:
                // Toggles the shared state before any fragment is updated, so every fragment reads
                // the new value.
                captionsVisible = !captionsVisible;
                final int selectedIndex = viewPager.getCurrentItem();
                // Only the current page gets captionVisibilityChanged = true; the other cached
                // pages below get false.
                updateFragment(selectedIndex, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                    Fragment cached = null;
                    // Entries are weak references that destroyItem may have cleared or the
                    // collector may have reclaimed; a null fragment is skipped, and that page
                    // picks up captionsVisible from getItem if it is created again.
                    WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != selectedIndex && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }

                return true;
            case R.id.set_as_wallpaper:
                setAsWallpaper();
                return true;

            case R.id.share:
                Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Set to 2 by setAsWallpaper and matched by case 2 in onRequestPermissionsResult; the two
     * values must stay equal.
     */
    private int permissionRequestCode;

    private void setAsWallpaper() {

        permissionRequestCode = 2;
        // Write access is needed because the chooser path saves a copy to external storage; if it
        // is already granted, the wallpaper is applied at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // True after an earlier denial, so the user sees the rationale first. Only OK leads to
            // the request, because Cancel arrives with BUTTON_NEGATIVE.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            ActivityCompat.requestPermissions(Photogallery_1591365726_83afec7560_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }

        } else {
            applyWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * The same listener handles both buttons, so it must tell them apart by the which argument.
     */
    private void showPermissionRationale(String message, final DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, as when the request is interrupted, is ignored. The page
                // used is the current one when the result arrives, not when the request was made.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(viewPager.getCurrentItem());
                }
                break;
            default:
                // Request codes other than 2 are not handled here and go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Context items are identified by group id: 1 for wallpaper and 3 for share. All item ids
        // are 0, so onContextItemSelected switches on the group.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        final int position = viewPager.getCurrentItem();

        // ViewPager returns the index of the page on screen, so this check only guards against -1.
        if (position != -1) {

            switch (item.getGroupId()) {
                case 1: // Wallpaper
                    if (wallpaperSupported) {
                        setAsWallpaper();
                    }
                    break;
                // Group 2 is accepted but does nothing; no item in that group is added above.
                case 2:
                    break;
                case 3: // Share
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(position);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            // Groups 1, 2 and 3 are consumed here even when the gating flag turned the action off.
            return true;
        }

        return super.onContextItemSelected(item);
    }


    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any wallpaper change broadcast that arrives while a set is pending produces the
            // toast and clears the flag, so the toast shows at most once per pending set.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Sets the photo at the given position as the current wallpaper.
     */
    private void applyWallpaper(int position) {
        // Guards direct calls as well as the menu paths.
        if (!wallpaperSupported) {
            return;
        }

        // Below API 9, unless setting wallpaper is blocked, the stream is set directly; otherwise
        // the chooser path is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isLegacyBlocked()) {
            // On older platforms set the wallpaper directly from the asset stream.
            String assetPath = getPhotoAssetPath(position);
            if (assetPath != "") {
                try {

                    // Set before setStream so that the change broadcast, whenever it arrives,
                    // finds the flag true.
                    wallpaperPending = true;
                    final InputStream inputStream = getResources().getAssets().open(assetPath);
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    try {
                        wallpaperManager.setStream(inputStream);
                    } finally {
                        // The finally closes the asset stream whether setStream succeeds or
                        // throws; an IOException from either is handled below.
                        inputStream.close();
                    }
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setWallpaperViaChooser(position);
        }
    }

    // Attempts to show the activity chooser for wallpaper using the ATTACH_DATA intent action.
    private void setWallpaperViaChooser(int position) {

        // The copy saved below goes to external storage, so the caller must already hold
        // write-storage permission.
        if (!wallpaperSupported) {
            return;
        }

        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "") {
            // Save the image to the Pictures folder so it can be handed to the chooser.
            Uri uri = saveImageToGallery(position, wallpaperSupported);
            Uri contentUri = getMediaStoreUri(this, new File(uri.getPath()));

            // With no media-store URI, no chooser is shown and nothing else happens.
            if (contentUri != null) {
                Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                wallpaperIntent.setDataAndType(contentUri, "image/*");
                wallpaperIntent.putExtra("mimeType", "image/*");
                wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(wallpaperIntent,
                        getString(R.string.set_as_chooser_title));
                // The chooser starts in a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the chooser: open the wallpaper settings if possible,
                    // otherwise set the wallpaper directly.
                    if (WallpaperHelper.canOpenSettings()) {
                        // The return skips the direct-set fallback once settings have been opened.
                        WallpaperHelper.openSettings(this);
                        return;
                    } else {

                        try {
                            // This fallback repeats the direct stream path used on older
                            // platforms, including the wallpaperPending handling.
                            if (assetPath != "") {
                                try {

                                    wallpaperPending = true;
                                    final InputStream inputStream = getResources().getAssets().open(assetPath);
                                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    try {
                                        wallpaperManager.setStream(inputStream);
                                    } finally {
                                        inputStream.close();
                                    }
                                } catch (IOException e2) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (NullPointerException e2) {

                        }
                    }

                }
            }
        }
    }


    /**
     * Finds the media-store row whose DATA column equals the file's absolute path and returns
     * EXTERNAL_CONTENT_URI with the row id appended, for example ".../images/media/42" for id 42.
     * If there is no row but the file exists, it inserts one and returns the new row's URI;
     * otherwise it returns null. The cursor is closed in the finally block on every path.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        // Set up the projection (we only need the ID)
        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{imageFile.getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // We found the ID.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                    // The resolver returns the URI of the newly inserted row, or null if the
                    // insert fails.
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                // File isn't in the media store
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private Uri saveImageToGallery(int position, boolean fileForWallpaper) {

        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "") {

            // Parsed only to take the last path segment, so a path ending in
            // "gallery_1/photo3.png" gives "photo3.png".
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String displayName;
                String imageName = uri.getLastPathSegment();
                String imageExt = imageName.substring(imageName.lastIndexOf("."));


                // Wallpaper copies are always named "wallpaper" plus the original extension;
                // uniqueFilePath then adds a number when that name is taken.
                if (fileForWallpaper) {
                    if (imageName != null && !"".equals(imageName)) {
                        imageExt = imageName.substring(imageName.lastIndexOf("."));
                        displayName = "wallpaper";
                    } else {
                        displayName = "wallpaper";
                        imageExt = ".jpg";
                    }
                } else {
                    if (imageName != null && !"".equals(imageName)) {
                        displayName = imageName;
                    } else {
                        displayName = "image";
                        imageExt = ".jpg";
                    }
                }

                File imageFileFolder;
                // FROYO is API 8, which added getExternalStoragePublicDirectory; older builds
                // build the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    imageFileFolder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Wolf Wallpaper");
                } else {
                    imageFileFolder = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Wolf Wallpaper");
                }

                if (!imageFileFolder.exists()) {
                    // Creates the folder and any missing parents.
                    imageFileFolder.mkdirs();
                }

                String finalImagePath = imageFileFolder.getAbsolutePath();
                if (finalImagePath != null) {
                    finalImagePath = uniqueFilePath(finalImagePath, displayName, imageExt);
                }
                uri = (finalImagePath != null ? Uri.parse(finalImagePath) : null);

                // Create a file to save the image
                File file = (uri != null ? new File(uri.getPath()) : null);
                if (file != null) {
                    try {
                        // AssetManager.openFd throws for assets stored compressed in the package,
                        // which lands in the IOException handler below.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
                        // Ask the media scanner to add the file to the media store
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to offer.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return uri;

            }
        }

        return null;
    }

    private static String uniqueFilePath(String basePath, String baseName, String extension) {

        String fullFileName = baseName + extension;
        File file = new File(basePath, fullFileName);
        int i = 0;
        while (file.exists()) {
            fullFileName = baseName + ++i + extension;
            file = new File(basePath, fullFileName);
        }
        return "file://" + basePath + File.separator + fullFileName;
    }

    /**
     * Copies the asset into dst in 8 KB chunks until read returns -1, then closes both streams in
     * the finally block. Any IOException from the copy or from closing is printed and rethrown to
     * the caller.
     */
    private static void copyAssetToFile(final AssetFileDescriptor srcFd, final File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(srcFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Read back under the same key in onCreate and onRestoreInstanceState, both with a
            // default of true.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // The field is set before the base class restores its state; onCreate has already read the
        // same value from this bundle.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * FragmentStatePagerAdapter removes off-screen fragments and keeps only their saved state.
     * fragmentCache maps each position to a weak reference to its newest fragment, so the caption
     * toggle can reach live pages without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the file-name array; the title and caption arrays
            // must be at least as long, because getItem indexes all three by the same position.
            return getResources().getStringArray(R.array.Photogallery_1591365726_83afec7560_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment result = null;

            Resources res = getResources();
            if (res != null) {

                String photoFileNames[] = res.getStringArray(R.array.Photogallery_1591365726_83afec7560_photo_files);
                String photoTitles[] = res.getStringArray(R.array.Photogallery_1591365726_83afec7560_photo_titles);
                String photoCaptions[] = res.getStringArray(R.array.Photogallery_1591365726_83afec7560_photo_captions);
                if (photoFileNames != null && photoTitles != null && photoCaptions != null) {

                    // Each new page gets its full asset path, title and caption, the current
                    // captionsVisible and the shared captionManager, so a page created later
                    // starts in the current caption state.
                    result = PhotoViewerFragment.newInstance("Photogallery_1591365726_83afec7560/gallery_1/" + photoFileNames[position], photoTitles[position], photoCaptions[position],
                            captionsVisible, captionManager);


                }
            }

            return result;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

            // The reference is cleared, but the map entry stays, so later lookups get a reference
            // whose get() returns null.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // super returns the fragment already attached for this position, or creates one
            // through getItem; the cast assumes getItem only produces PhotoViewerFragment.
            final Object ret = super.instantiateItem(container, position);
            if (ret != null) {
                final PhotoViewerFragment frag = (PhotoViewerFragment) ret;
                WeakReference<Fragment> ref = fragmentCache.get(position);
                if (ref != null) {
                    // Clears any older reference before it is replaced by one to the fragment
                    // returned now.
                    ref.clear();
                }
                fragmentCache.put(position, new WeakReference<>(frag));
            }

            return ret;
        }
    }
}
