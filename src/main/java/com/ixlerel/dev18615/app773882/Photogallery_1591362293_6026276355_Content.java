/*
 * Shows a swipeable gallery of photos bundled as app assets, one page per entry of a string-array
 * resource, and lets the user toggle captions, share the current photo or set it as wallpaper.
 * PhotoPagerAdapter builds a viewer fragment for each page from parallel file, title and caption
 * arrays, and keeps weak references to those fragments so the activity can push its
 * captionsVisible flag into every live page. Sharing copies the asset into the app's private files
 * directory and hands it out as a provider URI. Setting a wallpaper either streams the asset
 * straight into WallpaperManager, or copies it to public storage, resolves a media-store URI and
 * opens an attach-data chooser. A receiver for wallpaper-changed broadcasts turns the
 * wallpaperPending flag into a success toast; it is registered in onCreate and unregistered in
 * onDestroy.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class Photogallery_1591362293_6026276355_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Static, so every instance of this activity shares one helper; isParentReachable delegates to
     * it with the "material" key.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    int selectedPosition = -1;
    /**
     * When true, onCreate moves the pager to the "index_position" intent extra, so the gallery
     * opens on the photo that was tapped.
     */
    private boolean restorePositionFromIntent = true;
    /**
     * Feature switch taken once from BuildCheck at construction. It hides the wallpaper menu
     * entries, and both applyWallpaper and setWallpaperViaIntent return early when it is false.
     */
    private boolean wallpaperEnabled = !BuildCheck.isRestricted();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before a direct WallpaperManager write and cleared on failure, or when the
     * receiver sees the change. A success toast therefore appears only for changes started here,
     * and not after the chooser route, which never sets it.
     */
    private boolean wallpaperPending = false;
    /**
     * Request code used by the rationale dialog. setAsWallpaper sets it to 2, which matches the
     * only case that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    /**
     * Initial value only; onCreate and onRestoreInstanceState overwrite it from saved state.
     */
    private boolean captionsVisible = captionsEnabled;
    private CaptionManager captionManager = null;

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Replaces each of the two unpinned detail styles with its pinned counterpart, so the
        // toolbar stays pinned on this screen. For example, DetailOverrides_UnpinnedNoImage
        // becomes DetailOverrides_PinnedNoImage, and any other style id is returned as is.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1591362293_6026276355_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1591362293_6026276355_activity_title);

        // A missing "CaptionState" key defaults to true, while a fresh launch falls back to
        // captionsEnabled.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        // Fetched before the adapter is created, because getItem passes it to every new fragment.
        captionManager = CaptionManager.get(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Keep this paired with the unregisterReceiver call in onDestroy; removing either one
        // breaks the pairing.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages. At a display density of 2.0, for
        // example, the margin is 32 px.
        viewPager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        if (restorePositionFromIntent) {
            Bundle extras = getIntent().getExtras();
            int pos = -1;
            if (extras != null) {
                pos = extras.getInt("index_position", -1);
            }
            // -1 means no extra was given, so the pager stays on page 0. smoothScroll is false, so
            // the pager jumps straight to the page without animating through the ones before it.
            if (pos != -1) {
                viewPager.setCurrentItem(pos, false);
            }
        }
        // The same load call is repeated in onDelayedAdLoad for the delayed-load case.
        AdLoader.load(
                this,
                findViewById(R.id.contentAdLayout),
                AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdLoader.load(
                this,
                findViewById(R.id.contentAdLayout),
                AdConfig.Placement.CONTENT);
    }

    /**
     * Copies the asset into getFilesDir() under a unique name made of the current millisecond
     * count plus the asset's own extension. For example, "p1.png" becomes "<millis>.png". The
     * method returns null when sharing is off, when the position has no photo, or when any step
     * inside the try throws.
     */
    private Intent createShareIntent(int position) {
        if (shareEnabled) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String asset = getPhotoPath(position);
            if (asset != "") {
                String extension = asset.substring(asset.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + extension;
                File file = new File(this.getFilesDir(), fileName);

                try {
                    InputStream is = getAssets().open(asset);
                    byte[] buf = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(file);
                    int len;
                    while ((len = is.read(buf, 0, buf.length)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.close();
                    is.close();

                    // The provider authority is the package name followed by ".provider". The
                    // read-grant flag lets the receiving app open the content URI without holding
                    // any storage permission.
                    Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);

                    return share;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled share_using. A null from createShareIntent is
     * passed on, and callers skip startActivity in that case.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent share = createShareIntent(position);
            if (share != null) {
                return Intent.createChooser(share, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a pager position to its asset path under the gallery folder. If files[0] is "p1.jpg",
     * position 0 yields ".../gallery_0/p1.jpg". Negative positions, positions at or past the array
     * length, and empty entries yield "", which callers check before they use the path.
     */
    private String getPhotoPath(int position) {
        String assetFolder = "Photogallery_1591362293_6026276355/gallery_0/";
        String result = "";
        String[] files = this.getResources().getStringArray(R.array.Photogallery_1591362293_6026276355_photo_files);
        if (position >= 0 && position < files.length && files[position] != "") {
            result = assetFolder + files[position];
        }
        return result;
    }

    private void updateFragment(int position, boolean pCaptionsVisible, boolean pAnimate) {
        // The bounds check lets onPageScrolled pass position + 1 on the last page without creating
        // a page that does not exist.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already
            // attached at that position, or builds one through getItem. The call therefore gets a
            // fragment without depending on fragmentCache.
            PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(this.viewPager, position);
            if (frag != null) {
                frag.setCaptionsVisible(pCaptionsVisible, pAnimate);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the user drags, position is the page on the left and position + 1 is the one
        // coming in. Both get the current flag with no animation, so a page never slides in
        // showing stale caption state.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.touchTarget = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // Items are removed rather than hidden when their feature is disabled. Share is added in
        // code instead of XML and is always shown as a toolbar action.
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                setAsWallpaper();
                return true;
            case R.id.share:
                Intent share = createShareChooser(this.viewPager.getCurrentItem());
                if (share != null) {
                    startActivity(share);
                }
                return true;
            case R.id.captions:
                // The flag is flipped first. The visible page then animates its change, and every
                // other cached page is updated without animation. Cache entries whose weak
                // reference is cleared or collected give null and are skipped; pages created later
                // pick the flag up through getItem.
                captionsVisible = !captionsVisible;
                int current = viewPager.getCurrentItem();
                updateFragment(current, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                    if (i != current) {
                        if (frag != null) {
                            frag.setCaptionsVisible(captionsVisible, false);
                        }
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Three outcomes. With the permission already granted, the wallpaper is applied at once. After
     * an earlier denial, a rationale dialog is shown, and only OK requests the permission.
     * Otherwise the permission is requested directly. A granted request comes back through
     * onRequestPermissionsResult with code 2.
     */
    private void setAsWallpaper() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            applyWallpaper(viewPager.getCurrentItem());
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showConfirmDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1591362293_6026276355_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    /**
     * The same listener serves both buttons, so the listener tells them apart by the which
     * argument.
     */
    private void showConfirmDialog(String pMessage, DialogInterface.OnClickListener pListener) {
        new AlertDialog.Builder(this)
                .setMessage(pMessage)
                .setPositiveButton(android.R.string.ok, pListener)
                .setNegativeButton(android.R.string.cancel, pListener)
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty grantResults array, as for an interrupted request, is treated like a
                // denial, and a denial does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Context menu entries are told apart by group id, 1 for wallpaper and 3 for share, and
        // both use item id 0. onContextItemSelected switches on the group, not the item id.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int pos = viewPager.getCurrentItem();
        if (pos != -1) {
            // Group 2 is consumed with no action. Any other group falls through to the superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        setAsWallpaper();
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent share = createShareChooser(pos);
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    private void applyWallpaper(int pos) {
        if(!wallpaperEnabled){
            return;
        }
        // The direct WallpaperManager path is taken only on builds older than Gingerbread when
        // WallpaperHelper.isLegacyBlocked() is false. All other builds use the chooser path.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isLegacyBlocked()) {
            String path = getPhotoPath(pos);
            if (path != "") {
                try {
                    // Set before setStream so that the wallpaper-changed broadcast this write
                    // triggers produces the success toast. An IOException clears the flag again
                    // and shows the failure toast.
                    wallpaperPending = true;
                    InputStream is = this.getResources().getAssets().open(path);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    try {
                        wm.setStream(is);
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setWallpaperViaIntent(pos);
        }
    }

    private void setWallpaperViaIntent(int pos) {
        if(!wallpaperEnabled) {
            return;
        }
        // Copies the photo into public storage, resolves a media-store URI for the copy and offers
        // it through an ACTION_ATTACH_DATA chooser. The extra "mimeType" and the read/write grants
        // go with it to the handling app.
        String photopath = getPhotoPath(pos);
        if (photopath != "") {
            final Uri photo = copyPhotoToPictures(pos, wallpaperEnabled);
            Uri wallpaper = getMediaStoreUri(this, new File(photo.getPath()));
            if (wallpaper != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(wallpaper, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK is added to the chooser intent, not to the inner attach-data intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app can take the chooser, the device's settings are opened if
                    // WallpaperHelper allows it. Otherwise the code falls back to the same direct
                    // asset stream that applyWallpaper uses.
                    if (WallpaperHelper.canOpenSettings()) {
                        WallpaperHelper.openSettings(this);
                    } else {
                        // No app handles the chooser: set the wallpaper directly from the asset.
                        try {
                            if (photopath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream is = this.getResources().getAssets().open(photopath);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(is);
                                    } finally {
                                        is.close();
                                    }
                                } catch (IOException e2) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e2) {
                            // Ignored.
                        }
                    }
                }
            }
        }
    }

    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private Uri copyPhotoToPictures(int pos, boolean pWallpaper) {
        String photo = getPhotoPath(pos);
        String filenamePrefix = "image";
        String filenameExt = ".jpg";
        Uri copyUri = null;
        String dir = null;
        File copyFile = null;
        if (photo != "") {
            Uri path = Uri.parse(photo);
            if (path != null) {
                String filename = path.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                if (pWallpaper) {
                    filenamePrefix = "wallpaper";
                    if (filename != null && !"".equals(filename)) {
                        filenameExt = filename.substring(filename.lastIndexOf("."));
                    } else {
                        filenameExt = ".jpg";
                    }
                } else {
                    if (filename != null && !"".equals(filename)) {
                        filenamePrefix = filename;
                        filenameExt = extension;
                    }
                }
                File pictureDir;
                // Froyo and later use the platform's public Pictures directory. Older builds build
                // the same layout by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Wolf Wallpaper");
                } else {
                    pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Wolf Wallpaper");
                }
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs();
                }
                dir = pictureDir.getAbsolutePath();
                if (dir != null) {
                    String availablePath = findAvailablePath(dir, filenamePrefix, filenameExt);
                    if (availablePath != null) {
                        copyUri = Uri.parse(availablePath);
                        if (copyUri != null) {
                            copyFile = new File(copyUri.getPath());
                        }
                    }
                }
                if (copyFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package;
                        // otherwise it throws, and the catch below handles that like any other
                        // copy failure.
                        AssetFileDescriptor afd = this.getResources().getAssets().openFd(photo);
                        copyStream(afd, copyFile);
                        // The scan request asks the media scanner to index the new file, so it
                        // appears in galleries and in the MediaStore lookup.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copyUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to offer.
                        copyFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return copyUri;
    }

    private static String findAvailablePath(String savePath, String baseFileName, String extension) {
        File file = new File(savePath, baseFileName + extension);
        int count = 0;
        while (file.exists()) {
            count++;
            file = new File(savePath, baseFileName + count + extension);
        }
        return "file://" + savePath + File.separator + file.getName();
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally, input
     * first. Any IOException, including one from close, is logged and rethrown, so
     * copyPhotoToPictures can delete the partial file.
     */
    private static void copyStream(AssetFileDescriptor asset, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            final byte[] buffer = new byte[8192];
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // This is the key that onCreate and onRestoreInstanceState read back, defaulting to
            // true.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The flag is set before super restores state, so it is already current when restored
            // views are brought back.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An inner class, so it reads and clears the activity's wallpaperPending flag. Any
     * wallpaper-changed broadcast that arrives while the flag is set counts as success; broadcasts
     * at other times are ignored.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter
            extends FragmentStatePagerAdapter {

        /**
         * Maps each position to a weak reference to its fragment, so the caption toggle can reach
         * live pages. The weak references do not keep fragments alive after the state adapter
         * drops them.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // Re-reads the file array on every call. The page count always equals the number of
            // entries in the photo_files array.
            return Photogallery_1591362293_6026276355_Content.this.getResources().getStringArray(R.array.Photogallery_1591362293_6026276355_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = Photogallery_1591362293_6026276355_Content.this.getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Photogallery_1591362293_6026276355_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1591362293_6026276355_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1591362293_6026276355_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // Files, titles and captions are indexed by the same position, so the title
                    // and caption arrays must be at least as long as the file array. The current
                    // captionsVisible value is passed in, so a newly created page starts out
                    // matching the others.
                    return PhotoViewerFragment.newInstance("Photogallery_1591362293_6026276355/gallery_0/" + files[position], titles[position], captions[position], captionsVisible, captionManager);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but the map entry stays. Later lookups then return null
            // through get() and are skipped, until instantiateItem stores a new reference.
            WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment != null) {
                // The cast holds because getItem creates only PhotoViewerFragment instances. Any
                // earlier reference for this position is cleared and then replaced by one to the
                // fragment now attached.
                PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                WeakReference<Fragment> ref = fragmentCache.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(frag));
            }
            return fragment;
        }
    }
}
