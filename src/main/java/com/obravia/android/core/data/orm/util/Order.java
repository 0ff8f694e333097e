package com.obravia.android.core.data.orm.util;

/**
 * Sort direction; the name is the SQL keyword.
 */
public enum Order {
    ASC
}
