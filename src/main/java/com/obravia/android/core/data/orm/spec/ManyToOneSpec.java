package com.obravia.android.core.data.orm.spec;

import com.obravia.android.core.data.orm.base.BaseEntity;

import java.lang.reflect.Field;

/**
 * A @ManyToOne field: the targetEntity row whose id is held by the String field named mappedBy.
 */
public class ManyToOneSpec {

    public Field field;
    public Field mappedByField;
    public Class<? extends BaseEntity> targetEntity;

    /**
     * True when the field is a LazyEntity, which loads the target on first use.
     */
    public boolean lazy;
}
