package com.obravia.android.core.data.orm.util;

import android.support.annotation.NonNull;

/**
 * One ORDER BY term. toString() gives it without the keyword, e.g. "fullName ASC", as
 * QueryBuilder and content resolvers take it.
 */
public class OrderBy {

    @NonNull private String mColumnName;
    @NonNull private Order mOrder;

    private OrderBy(@NonNull String columnName, @NonNull Order order) {
        mColumnName = columnName;
        mOrder = order;
    }

    @NonNull
    public static OrderBy create(@NonNull String columnName, @NonNull Order order) {
        return new OrderBy(columnName, order);
    }

    @Override
    public String toString() {
        return mColumnName + " " + mOrder.name();
    }
}
