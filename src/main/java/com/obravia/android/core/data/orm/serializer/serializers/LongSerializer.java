package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableTextFieldType;

/**
 * Read as text because the integer family reads cells with Cursor.getInt, which would cut a long
 * to 32 bits. The column is still declared INTEGER, so SQLite stores the decimal text as a number
 * and sorts it as one.
 */
public class LongSerializer extends SerializableTextFieldType<Long> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        return type == long.class || type == Long.class;
    }

    @NonNull
    @Override
    public String serialize(@NonNull Long value) {
        return value.toString();
    }

    @NonNull
    @Override
    public Long deserialize(@NonNull String value) {
        return Long.valueOf(value);
    }

    @NonNull
    @Override
    public String getSqlType() {
        return "INTEGER";
    }
}
