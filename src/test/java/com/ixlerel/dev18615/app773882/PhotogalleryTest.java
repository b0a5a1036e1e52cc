/*
 * Runs each photo gallery activity under Robolectric and checks its pager, caption toggle,
 * sharing, long-press menu and set-as-wallpaper flow. Each row of galleries() gives the activity
 * class, the page it opens on, and that page's asset, title and caption. setUp clears the static
 * FileProvider and Glide state left by earlier tests and registers a MediaStoreStandIn under the
 * MediaStore authority; the helpers then start the activity on the row's page, find the shown
 * page, pick menu items, pull chooser intents and compare bytes.
 */
package com.ixlerel.dev18615.app773882;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each gallery has its own copy of the logic, so every case runs against both. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhotogalleryTest {

    /**
     * The name pattern puts the gallery class into each test's name; the index is sent as the
     * index_position extra, and the asset, title and caption belong to the page at that index.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> galleries() {
        return Arrays.asList(new Object[][] {
                {Photogallery_1591362293_6026276355_Content.class, 1,
                        "Photogallery_1591362293_6026276355/gallery_0/wolf_green.jpg",
                        "Green", "A green placeholder photo"},
                {Photogallery_1591365726_83afec7560_Content.class, 2,
                        "Photogallery_1591365726_83afec7560/gallery_1/wolf_orange.jpg",
                        "Orange", "An orange placeholder photo"}});
    }

    private final Class<? extends AndromoActivity> gallery;
    private final int index;
    private final String asset;
    private final String title;
    private final String caption;
    /**
     * A new MediaStoreStandIn per test instance, registered in setUp, so inserted reflects only
     * the current test.
     */
    private final MediaStoreStandIn mediaStore = new MediaStoreStandIn();
    private File pictures;

    public PhotogalleryTest(Class<? extends AndromoActivity> gallery, int index, String asset,
                            String title, String caption) {
        this.gallery = gallery;
        this.index = index;
        this.asset = asset;
        this.title = title;
        this.caption = caption;
    }

    /** FileProvider caches its roots statically, while each test has a new files dir. */
    static void forgetFileProviderRoots() throws Exception {
        // Reaches the support library's private static sCache field by name; if that field is
        // renamed, setUp fails with NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        // Glide is a singleton too: a load that a past test left running holds its engine job,
        // and the same photo asked for again would wait on it, as the test's main looper is new.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // tearDown is static, hence the null receiver; it drops the Glide singleton so the next
        // load builds a fresh one.
        tearDown.invoke(null);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        // Set-as-wallpaper saves its copy under this public Pictures folder, which the wallpaper
        // tests inspect.
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * The MediaStore as the code expects it (before Android 10: rows inserted by file path);
     * Robolectric's SDK 35 store refuses the _data column, as Android 10+ does.
     */
    static final class MediaStoreStandIn extends ContentProvider {
        ContentValues inserted;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        /**
         * Keeps the last inserted values and answers with row 7 under the given URI; the wallpaper
         * test expects that URI as the attach intent's data.
         */
        @Override public Uri insert(Uri u, ContentValues v) { inserted = v; return Uri.withAppendedPath(u, "7"); }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private AndromoActivity start() {
        // setup() runs create, start and resume, so the pager and options menu exist before any
        // test uses them.
        return Robolectric.buildActivity(gallery, new Intent().putExtra("index_position", index))
                .setup().get();
    }

    private static View page(AndromoActivity a) {
        ViewPager pager = a.findViewById(R.id.pager);
        // Asks the adapter for the fragment of the current item and returns its view, the page the
        // user sees.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void select(AndromoActivity a, int id) {
        MenuItem item = shadowOf(a).getOptionsMenu().findItem(id);
        // The item must be visible in the options menu and onOptionsItemSelected must report it as
        // handled.
        assertTrue(item.isVisible());
        assertTrue(a.onOptionsItemSelected(item));
    }

    /** The next chooser started, skipping the permission dialog's start; null if none. */
    private static Intent chooser(AndromoActivity a) {
        // Consumes started intents until a chooser turns up, so a later call only sees intents
        // started after this one.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies until read returns -1 (or 0), then closes the stream, so callers can pass streams
        // they just opened.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void assertSharesPhoto(AndromoActivity a) throws IOException {
        Intent send = chooser(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the app's FileProvider authority, and its bytes must equal
        // the bundled asset's bytes.
        assertTrue(stream.toString(), stream.toString()
                .startsWith("content://com.ixlerel.dev18615.app773882.provider/"));
        assertArrayEquals(read(a.getAssets().open(asset)),
                read(a.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void opensOnIndexPageWithTitleCaptionAndGlidePhoto() throws InterruptedException {
        AndromoActivity a = start();
        ViewPager pager = a.findViewById(R.id.pager);
        // Each gallery has three pages, and the pager opens on the index passed in the intent.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(index, pager.getCurrentItem());
        View page = page(a);
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(caption, ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
        ImageView image = page.findViewById(R.id.image);
        // Glide decodes off the main thread and posts the result; up to 200 rounds of a 20 ms
        // sleep plus a main-looper idle, about 4 s, wait for the drawable to appear.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // GlideConfiguration asks for ARGB_8888; Glide 3 would decode a JPEG as RGB_565.
        Bitmap photo = ((GlideBitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());
    }

    @Test
    public void captionsMenuTogglesCaptionsOnEveryLivePage() {
        AndromoActivity a = start();
        select(a, R.id.captions);
        int live = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoViewerFragment && f.getView() != null) {
                assertEquals(View.GONE, f.getView().findViewById(R.id.caption_panel).getVisibility());
                live++;
            }
        }
        // Only pages the pager keeps have views; with the default of one page kept on each side,
        // index 1 (the middle of three) has pages 0 to 2 live, and index 2 (the last) has pages 1
        // and 2.
        assertEquals(index == 1 ? 3 : 2, live);
        select(a, R.id.captions);
        // A second toggle brings the panel on the shown page back to VISIBLE.
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void shareMenuSendsACopyThroughTheFileProviderAndNothingWhenTheCopyFails() throws IOException {
        AndromoActivity a = start();
        select(a, R.id.share);
        assertSharesPhoto(a);
        // A plain file where the files dir should be makes the copy fail.
        File files = a.getFilesDir();
        // Empties the files dir first, since File.delete cannot remove a folder that still has
        // entries.
        for (File f : files.listFiles()) {
            assertTrue(f.delete());
        }
        // Replaces the folder with a plain file of the same name, so the next share's copy cannot
        // be written.
        assertTrue(files.delete() && files.createNewFile());
        select(a, R.id.share);
        // A failed copy starts no chooser at all.
        assertNull(chooser(a));
    }

    @Test
    public void longPressMenuOffersWallpaperAndShare() throws IOException {
        AndromoActivity a = start();
        // The image is registered for the context menu, so a long press shows it, here as a dialog
        // with a list of items.
        assertTrue(page(a).findViewById(R.id.image).performLongClick());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, ((MenuItem) list.getAdapter().getItem(0)).getGroupId());
        // Two entries with group ids 1 and 3; clicking position 1 picks the second, which shares
        // the photo.
        assertEquals(3, ((MenuItem) list.getAdapter().getItem(1)).getGroupId());
        list.performItemClick(null, 1, 0);
        assertSharesPhoto(a);
    }

    @Test
    public void setAsWallpaperSavesACopyAndOffersItToSetAsApps() throws IOException {
        AndromoActivity a = start();
        // With the permission already granted the save runs at once, without a permission request.
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        select(a, R.id.set_as_wallpaper);
        // The copy goes into the one subfolder that the code names under Pictures.
        File[] folders = pictures.listFiles();
        // Exactly one folder under Pictures is expected, and it holds the saved wallpaper.jpg.
        assertEquals(1, folders.length);
        File saved = new File(folders[0], "wallpaper.jpg");
        assertArrayEquals(read(a.getAssets().open(asset)), read(new FileInputStream(saved)));
        // The media store row is inserted by absolute file path in the DATA column.
        assertEquals(saved.getAbsolutePath(), mediaStore.inserted.get(MediaStore.Images.Media.DATA));
        Intent attach = chooser(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The attach intent points at the row URI returned by MediaStoreStandIn's insert, ending
        // in 7.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"),
                attach.getData());
        // Only a direct set (not reachable here: Robolectric's WallpaperManager fails on SDK 35)
        // is confirmed by the wallpaper-changed broadcast; the chooser path claims nothing.
        a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // No toast after the broadcast means this path shows no success message.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void setAsWallpaperWithoutStoragePermissionOnlyAsksForIt() {
        AndromoActivity a = start();
        select(a, R.id.set_as_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Storage is requested with request code 2; the denied answer is then fed back under the
        // same code.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        a.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(chooser(a));
        // After a denial nothing is saved: Pictures is absent or empty, and no chooser was
        // started.
        assertFalse(pictures.exists() && pictures.list().length > 0);
    }

    @Test
    public void rationaleDialogAsksForStorageOnOk() {
        AndromoActivity a = start();
        // With a rationale due, the activity shows a dialog before asking, so no request exists
        // until OK is pressed.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        select(a, R.id.set_as_wallpaper);
        assertNull(shadowOf(a).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request after OK is made from posted work, so the main looper runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
    }
}
