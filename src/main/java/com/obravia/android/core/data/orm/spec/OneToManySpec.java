package com.obravia.android.core.data.orm.spec;

import com.obravia.android.core.data.orm.base.BaseEntity;

import java.lang.reflect.Field;

/**
 * A @OneToMany field: the list of targetEntity rows whose mappedBy column holds the owner's id.
 */
public class OneToManySpec {

    public Field field;
    public String mappedBy;
    public Class<? extends BaseEntity> targetEntity;

    /**
     * A lazy field gets a LazyList, so the field's type must accept one.
     */
    public boolean lazy;
}
