package com.ixlerel.dev18615.app773882;

import android.net.Uri;

final class UriUtils {

    private static final int MAX_DISPLAY_LENGTH = 40;

    /**
     * Links to the app's own screens: scheme://ActivitySimpleName.
     */
    static boolean isAppLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    static boolean isLocalContent(Uri uri) {
        return "file".equals(uri.getScheme()) || "content".equals(uri.getScheme());
    }

    /**
     * tel: plus the number, without the // that tel://123 puts before it.
     */
    static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        return Uri.parse("tel:" + number);
    }

    /**
     * The host, else the last path segment, else the whole URI.
     */
    static String getDisplayName(Uri uri) {
        if (uri.getHost() != null && !uri.getHost().isEmpty()) {
            return uri.getHost();
        }
        String lastSegment = uri.getLastPathSegment();
        return lastSegment != null ? lastSegment : uri.toString();
    }

    static String abbreviate(String text) {
        if (text.length() <= MAX_DISPLAY_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }
}
