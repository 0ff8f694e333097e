/*
 * Persisted type; every entity exposes a non-null string id.
 */
package com.obravia.android.core.data.orm.base;

import android.support.annotation.NonNull;

public interface BaseEntity {

    @NonNull
    public String getId();
}
