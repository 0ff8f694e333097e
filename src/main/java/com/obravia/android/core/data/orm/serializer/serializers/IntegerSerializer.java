/*
 * Maps int fields, primitive or boxed, to an INTEGER column. The cursor already reads the cell as
 * an Integer, so serialize and deserialize both return their argument unchanged.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableIntegerFieldType;

public class IntegerSerializer extends SerializableIntegerFieldType<Integer> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        return type == int.class || type == Integer.class;
    }

    @NonNull
    @Override
    public Integer serialize(@NonNull Integer value) {
        return value;
    }

    @NonNull
    @Override
    public Integer deserialize(@NonNull Integer value) {
        return value;
    }
}
