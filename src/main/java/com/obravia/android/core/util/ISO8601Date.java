package com.obravia.android.core.util;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableTextFieldType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date that an entity column stores as ISO 8601 text in UTC, e.g. "2016-10-20T06:49:32.000Z".
 * Fixed width and one zone, so the text sorts in time order.
 */
public class ISO8601Date extends Date {

    public ISO8601Date(long time) {
        super(time);
    }

    /**
     * Register it with BaseDatabaseManager.addSerializableFieldType to store ISO8601Date fields.
     */
    public static class ISO8601DateSerializer extends SerializableTextFieldType<ISO8601Date> {

        @Override
        public boolean canSerialize(@NonNull Class<?> type) {
            return type == ISO8601Date.class;
        }

        @NonNull
        @Override
        public String serialize(@NonNull ISO8601Date value) {
            return createFormat().format(value);
        }

        /**
         * Text in another form throws IllegalArgumentException, which the loader logs.
         */
        @NonNull
        @Override
        public ISO8601Date deserialize(@NonNull String value) {
            try {
                return new ISO8601Date(createFormat().parse(value).getTime());
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * A new one each time: SimpleDateFormat is not thread safe.
         */
        private static SimpleDateFormat createFormat() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    }
}
