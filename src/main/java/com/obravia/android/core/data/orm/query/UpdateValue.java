/*
 * Pairs a column name with value text; QueryBuilder writes each pair as name = value in an UPDATE
 * SET list, with the value exactly as given.
 */
package com.obravia.android.core.data.orm.query;

import android.support.annotation.NonNull;

public class UpdateValue {

    @NonNull private String mColumnName;
    @NonNull private String mColumnValue;

    public UpdateValue(@NonNull String columnName, @NonNull String columnValue) {
        mColumnName = columnName;
        mColumnValue = columnValue;
    }

    @NonNull
    public String getColumnName() {
        return mColumnName;
    }

    @NonNull
    public String getColumnValue() {
        return mColumnValue;
    }
}
