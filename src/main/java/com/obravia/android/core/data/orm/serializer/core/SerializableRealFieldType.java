package com.obravia.android.core.data.orm.serializer.core;

import android.support.annotation.NonNull;

/**
 * Stored as REAL, read from the cursor as Double.
 */
public abstract class SerializableRealFieldType<T> implements SerializableFieldType<T, Double> {

    @NonNull
    @Override
    public String getSqlType() {
        return "REAL";
    }
}
