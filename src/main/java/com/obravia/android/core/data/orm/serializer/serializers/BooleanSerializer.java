/*
 * Maps Java booleans to an INTEGER column through the integer serializer family, so the cursor
 * cell arrives here as an Integer.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableIntegerFieldType;

/**
 * Stored as 1 or 0; any other number reads as true.
 */
public class BooleanSerializer extends SerializableIntegerFieldType<Boolean> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        // The check takes both the primitive and the wrapper class, so an entity field declared
        // either way uses this serializer.
        return type == boolean.class || type == Boolean.class;
    }

    @NonNull
    @Override
    public Integer serialize(@NonNull Boolean value) {
        return value ? 1 : 0;
    }

    @NonNull
    @Override
    public Boolean deserialize(@NonNull Integer value) {
        return value != 0;
    }
}
