/*
 * Maps String fields to a TEXT column and passes the value through unchanged both ways. Only the
 * exact String class matches, not other CharSequence types.
 */
package com.obravia.android.core.data.orm.serializer.serializers;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.serializer.core.SerializableTextFieldType;

public class StringSerializer extends SerializableTextFieldType<String> {

    @Override
    public boolean canSerialize(@NonNull Class<?> type) {
        return type == String.class;
    }

    @NonNull
    @Override
    public String serialize(@NonNull String value) {
        return value;
    }

    @NonNull
    @Override
    public String deserialize(@NonNull String value) {
        return value;
    }
}
