/*
 * Converts an ImageSet to and from TEXT as a JSON object of string keys and string values.
 * serialize builds the object straight from the map, and deserialize copies each key back into a
 * new ImageSet.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableTextFieldType;
import com.obravia.android.core.data.orm.type.ImageSet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stores the width-to-URL map as a JSON object, e.g. {"200":"http://…/s.png"}.
 */
public class ImageSetSerializer extends SerializableTextFieldType<ImageSet> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        // isAssignableFrom also accepts subclasses of ImageSet, unlike the exact class checks of
        // the other serializers, but reading always yields a plain ImageSet.
        return ImageSet.class.isAssignableFrom(type);
    }

    @NonNull
    @Override
    public String serialize(@NonNull ImageSet value) {
        return new JSONObject(value).toString();
    }

    /**
     * Text that is not a JSON object throws IllegalArgumentException, which the loader logs.
     */
    @NonNull
    @Override
    public ImageSet deserialize(@NonNull String value) {
        // The set is built fresh on each call, so a failure midway leaves no partly filled set
        // behind.
        ImageSet imageSet = new ImageSet();
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns a non-string value into its text, e.g. the number 200 becomes
                // "200".
                imageSet.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return imageSet;
    }
}
