package com.obravia.android.core.data.orm.type;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.device.ScreenUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Map from a width key (decimal text) to an image URL, used to pick the smallest image wide enough
 * for a target.
 */
public class ImageSet extends HashMap<String, String> {

    @Nullable
    public String getUrl(@NonNull Context context, int requestedWidthDp) {
        return getUrl((int) ScreenUtils.dp2px(context, requestedWidthDp));
    }

    @Nullable
    public String getUrl(int requestedWidthPx) {
        // Keys are sorted as widths, smallest first, and scanned in that order.
        List<String> sizeList = new Vector<>(keySet());
        Collections.sort(sizeList, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Of two decimal widths the one with fewer digits is the smaller.
                return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            }
        });

        // An empty set has no URL to offer.
        if (sizeList.isEmpty()) {
            return null;
        }

        if (requestedWidthPx > 0) {
            for (String size : sizeList) {
                try {
                    int width = Integer.parseInt(size, 10);
                    // The first numeric key in sorted order that is at least the request wins;
                    // keys that don't parse are skipped.
                    if (width >= requestedWidthPx) {
                        return get(size);
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            // If nothing matches, or the request is zero or negative, the last key in sorted order,
            // the widest, is used.
            return get(sizeList.get(sizeList.size() - 1));
        } else return get(sizeList.get(sizeList.size() - 1));
    }
}
