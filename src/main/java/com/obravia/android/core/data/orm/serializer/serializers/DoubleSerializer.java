/*
 * Maps double fields, primitive or boxed, to a REAL column. The cursor already hands back a
 * Double, so both directions return the value unchanged.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableRealFieldType;

public class DoubleSerializer extends SerializableRealFieldType<Double> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        return type == double.class || type == Double.class;
    }

    @NonNull
    @Override
    public Double serialize(@NonNull Double value) {
        return value;
    }

    @NonNull
    @Override
    public Double deserialize(@NonNull Double value) {
        return value;
    }
}
