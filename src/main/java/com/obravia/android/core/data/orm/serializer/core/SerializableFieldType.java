package com.obravia.android.core.data.orm.serializer.core;

import android.support.annotation.NonNull;

/**
 * Converts a field's value (A) to what a column stores (B) and back. Implement it through one of
 * the three families (text, integer, real): the family decides how a cursor cell is read.
 */
public interface SerializableFieldType<A, B> {

    /**
     * The field type, primitive or boxed, that this type handles.
     */
    boolean canSerialize(@NonNull Class<?> type);

    @NonNull
    B serialize(@NonNull A value);

    /**
     * Must give the field's (boxed) type, because the result is set into the field.
     */
    @NonNull
    A deserialize(@NonNull B value);

    /**
     * The type the column is declared with in CREATE TABLE.
     */
    @NonNull
    String getSqlType();
}
