package com.obravia.android.core.helper2;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import java.lang.ref.SoftReference;

/**
 * Loads and caches typefaces from the assets, by index.
 */
@Deprecated
public class FontsHelper extends AbstractHelper {
    
    public static final String PARAM_FONTS = "fonts";
    
    private static FontsHelper instance = null;
    
    @Deprecated
    public static FontsHelper get() {
        if (instance == null) {
            instance = new FontsHelper();
        }
        
        return instance;
    }
    
    private final SparseArray<String> mTypefacePaths = new SparseArray<>(10);
    private final SparseArray<SoftReference<Typeface>> mTypefaceCache = new SparseArray<>(10);
    
    private FontsHelper() {
        // Fonts from the "fonts" parameter get indices 0, 1, 2 and so on in list order.
        // registerTypeface() can add or replace entries later.
        final String[] fonts = this.getParam(FontsHelper.PARAM_FONTS);
        if (fonts != null) {
            for (int i = 0; i < fonts.length; i++) {
                this.mTypefacePaths.append(i, fonts[i]);
            }
        }
    }

    /**
     * Register a custom typeface path.
     * @param typeface index of the typeface
     * @param path path to requested typeface
     * @return this instance
     */
    public FontsHelper registerTypeface (final int typeface, final String path) {
        this.mTypefacePaths.put(typeface, path);
        return this;
    }

    /**
     * Returns the requested typeface
     * Use the raw resource index to retrieve the typeface
     * @param typeface typeface index
     * @return Typeface instance, Typeface.DEFAULT when no typeface could be created for the requested index
     */
    public Typeface getTypeface (final int typeface) {

        // Locking the cache keeps two threads from creating the same typeface at once.
        synchronized (this.mTypefaceCache) {

            // try to return cached typeface
            if(this.mTypefaceCache.get(typeface) != null) {

                SoftReference<Typeface> ref;
                ref = this.mTypefaceCache.get(typeface);
                // Soft references let the system reclaim typefaces under memory pressure, and a
                // cleared one is rebuilt below.
                if(ref.get() != null){
                    //return the object in the cache if it hasn't already been garbage
                    //collected
                    return ref.get();
                }
            }

            // try to construct new typeface
            Typeface tf;
            try {
                // An index with no registered path passes null as the path. Failures to load
                // arrive here as a RuntimeException.
                tf = Typeface.createFromAsset(this.getContext().getAssets(), this.mTypefacePaths.get(typeface));
                if (tf != null) {
                    // store in cache
                    this.mTypefaceCache.put(typeface, new SoftReference<>(tf));
                    return tf;
                }
            } catch (RuntimeException e) {
                // Comparing the size with the index only chooses the log text. It matches the
                // loaded indices only when they run from 0 without gaps.
                if (this.mTypefacePaths.size() > typeface) {
                    LogcatHelper.get().d("obravia_font", "Could not make typeface for font : " + this.mTypefacePaths.get(typeface));
                } else {
                    LogcatHelper.get().d("obravia_font", "Could not make typeface for font : requested index is not loaded");
                }
                e.printStackTrace();
            }

            // The fallback is not cached, so a failing index retries the load on every call.
            return Typeface.DEFAULT;
        }
    }
    
    /**
     * Applies the typeface to the given text view
     * @param typeface raw resource index of typeface
     * @param view textview to alter
     */
    public void applyFont (final int typeface, final TextView view) {
        view.setTypeface(this.getTypeface(typeface));
    }
}
