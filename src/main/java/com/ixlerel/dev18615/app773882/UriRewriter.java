package com.ixlerel.dev18615.app773882;

import android.net.Uri;

final class UriRewriter {

    /**
     * The URI to hand on for the given code; no code changes it.
     */
    static Uri rewrite(Uri uri, int code) {
        return uri;
    }

    /**
     * The URI with its scheme in lower case; IllegalArgumentException when it has none.
     */
    static Uri toExternalUri(Uri uri) {
        if (uri.getScheme() == null) {
            throw new IllegalArgumentException("No scheme: " + uri);
        }
        return uri.normalizeScheme();
    }
}
