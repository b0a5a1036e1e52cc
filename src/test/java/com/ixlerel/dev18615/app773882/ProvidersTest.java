/*
 * Checks the app's two content providers from outside, through the application's ContentResolver.
 * For a photo in the asset provider, the query's name, size and MIME columns, getType and the
 * streamed bytes must all match a direct read of the same asset through AssetManager. A missing
 * asset must still report its name, but have no size column and fail to open with the app's
 * formatted message. The share provider test writes a file into the files directory, builds a
 * content URI for it and reads the same bytes back.
 */
package com.ixlerel.dev18615.app773882;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two providers the manifest declares, reached through a ContentResolver as another app. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private static final String ASSETS = "content://com.ixlerel.dev18615.app773882.assets/";
    private static final String PHOTO = "Photogallery_1591362293_6026276355/gallery_0/wolf_red.jpg";

    /**
     * Uses the Robolectric application's resolver, so the URIs below are handled by the app's own
     * providers rather than by any real device.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Copies the whole stream into memory and closes it, even if a read throws, because the
     * try-with-resources takes over the stream it is given.
     */
    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream, and each pass writes just the n bytes it got:
            // a 4,100-byte asset is copied as 4,096 then 4.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void photoAssetGivesItsNameSizeTypeAndBytes() throws IOException {
        // The expected bytes come from AssetManager, so size and content are checked against the
        // real file instead of a fixed length.
        byte[] photo = read(app.getAssets().open(PHOTO));
        Uri uri = Uri.parse(ASSETS + PHOTO);
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("wolf_red.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
        }
        // getType has to agree with the MIME_TYPE column, so the provider answers both ways
        // consistently.
        assertEquals("image/jpeg", resolver.getType(uri));
        assertArrayEquals(photo, read(resolver.openInputStream(uri)));
    }

    @Test
    public void missingAssetHasNoSizeAndCannotBeOpened() throws IOException {
        Uri uri = Uri.parse(ASSETS + "Photogallery_1591362293_6026276355/gallery_0/missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // getColumnIndex returns -1 for an absent column, so the provider must leave SIZE out
            // for a missing asset rather than report 0.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(uri).close();
            fail("opened a missing asset");
        } catch (FileNotFoundException e) {
            // The expected text is the app's string resource with the URI filled in, so it follows
            // whatever that resource says.
            assertEquals(app.getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
    }

    @Test
    public void fileInFilesDirReadsBackThroughTheShareProvider() throws Exception {
        PhotogalleryTest.forgetFileProviderRoots();
        File file = new File(app.getFilesDir(), "shared_photo.jpg");
        byte[] bytes = {1, 2, 3, 42};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The file's place under filesDir is mapped to the "shared" path segment plus its name,
        // with the authority passed here as the URI's host.
        Uri uri = FileProviderWrapper.getUriForFile(app, "com.ixlerel.dev18615.app773882.provider", file);
        assertEquals("content://com.ixlerel.dev18615.app773882.provider/shared/shared_photo.jpg", uri.toString());
        // Reading through the resolver shows the URI maps back to the same file: all four written
        // bytes, in order.
        assertArrayEquals(bytes, read(resolver.openInputStream(uri)));
    }
}
