/*
 * Serves the app's bundled assets to other apps through a content provider, using the URI path
 * minus its leading slash as the asset path. onCreate caches the AssetManager that query,
 * openAssetFile and openTypedAssetFile all read from, so it must run before them. query returns a
 * one-row cursor with the asset's name, size when known, MIME type and data column, while the open
 * methods return an AssetFileDescriptor for the same asset. Every result is labelled image/jpeg
 * whatever the content, and insert, update and delete change nothing.
 */
package com.ixlerel.dev18615.app773882;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

  /**
   * Set once in onCreate and null before that.
   */
  private AssetManager assetManager;

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    // Fixed answer for every URI, matching the MIME type column that query reports.
    return "image/jpeg";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    Context ctx = getContext();
    assetManager = ctx.getAssets();

    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      long length = 0;

      // For a URI path of /images/a.jpg the asset path becomes images/a.jpg.
      String filePath = uri.getPath().substring(1);
      if (filePath != null) {
          AssetFileDescriptor afd = null;
          try {
              // openFd works only for assets stored uncompressed in the package; a compressed or
              // absent asset throws and leaves length at 0.
              afd = assetManager.openFd(filePath);
              if (afd != null) {
                  length = afd.getLength();
              }
          } catch (IOException ex) {
              // unreadable asset: size stays 0
          } finally {
              try {
                  if (afd != null) {
                      // Only the length was needed, so the descriptor is closed here whether or
                      // not getLength succeeded.
                      afd.close();
                  }
              } catch (IOException ignore) {
              }
          }
      }

      // A length of 0 is treated as unknown, so SIZE is left out rather than reported; a truly
      // empty asset is handled the same way, giving three columns instead of four.
      String[] cols = (length == 0) ? new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
              MediaStore.MediaColumns.DATA} : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
              MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
      MatrixCursor cursor = new MatrixCursor(cols);

      if (length == 0) {
          // The last path segment fills both the display name and the data column, e.g. a.jpg for
          // images/a.jpg.
          cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
      } else {
          cursor.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
      }

      return cursor;

  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode)
      throws FileNotFoundException {
      return null;
  }

  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
      // Same path mapping as query; the descriptor is returned open and the caller must close it.
      String filePath = uri.getPath().substring(1);
      if (filePath == null) {
          throw new FileNotFoundException(buildOpenErrorMessage(uri));
      } else {
          try {
              return assetManager.openFd(filePath);
          } catch (IOException ex) {
          }
      }

      // Reached only when openFd threw, turning the IOException into the FileNotFoundException
      // this method is allowed to declare.
      throw new FileNotFoundException(buildOpenErrorMessage(uri));
  }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String filePath = uri.getPath().substring(1);
        if (filePath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        } else {
            try {
                // The MIME filter and options are ignored, so any requested type gets the raw
                // asset descriptor.
                return assetManager.openFd(filePath);
            } catch (IOException ex) {
            }
        }

        throw new FileNotFoundException(buildOpenErrorMessage(uri));
    }

    /**
     * Creates a custom 'unable to open file' error message, including the file URI.
     */
    private static String buildOpenErrorMessage(Uri uri) {
        // Uses the application singleton's resources to format the unable_to_open_file string with
        // the URI.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
