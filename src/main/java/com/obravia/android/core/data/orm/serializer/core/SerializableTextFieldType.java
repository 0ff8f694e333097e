package com.obravia.android.core.data.orm.serializer.core;

import android.support.annotation.NonNull;

/**
 * Stored as TEXT, read from the cursor as String.
 */
public abstract class SerializableTextFieldType<T> implements SerializableFieldType<T, String> {

    @NonNull
    @Override
    public String getSqlType() {
        return "TEXT";
    }
}
