package com.obravia.android.core.data.orm.serializer.core;

import android.support.annotation.NonNull;

/**
 * Stored as INTEGER, read from the cursor as Integer.
 */
public abstract class SerializableIntegerFieldType<T> implements SerializableFieldType<T, Integer> {

    @NonNull
    @Override
    public String getSqlType() {
        return "INTEGER";
    }
}
