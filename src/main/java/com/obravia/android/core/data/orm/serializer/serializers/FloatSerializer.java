/*
 * Maps float fields, primitive or boxed, to a REAL column by widening to Double on write and
 * narrowing back on read.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableRealFieldType;

public class FloatSerializer extends SerializableRealFieldType<Float> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        return type == float.class || type == Float.class;
    }

    @NonNull
    @Override
    public Double serialize(@NonNull Float value) {
        // Widening a float to double is exact, so a stored float reads back as the same value.
        return value.doubleValue();
    }

    @NonNull
    @Override
    public Float deserialize(@NonNull Double value) {
        return value.floatValue();
    }
}
