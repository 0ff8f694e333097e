package com.obravia.android.core.util;

import android.net.Uri;
import android.text.TextUtils;

public class StringUtil {

    /**
     * Returns the host of a URL, e.g. "www.example.com" for "http://www.example.com:8080/path". A
     * URL without a scheme is read as an http URL.
     *
     * @return the host, or null when the text has none
     */
    public static String extractAddressFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String withScheme = url.contains("://") ? url : "http://" + url;
        return Uri.parse(withScheme).getHost();
    }
}
