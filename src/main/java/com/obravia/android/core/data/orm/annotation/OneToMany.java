/*
 * Runtime field annotation for a one-to-many link, giving the target entity type (defaulting to
 * the base interface), a required mappedBy name and a lazy flag that defaults to true.
 */
package com.obravia.android.core.data.orm.annotation;

import com.obravia.android.core.data.orm.base.BaseEntity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface OneToMany {

    Class<? extends BaseEntity> targetEntity() default BaseEntity.class;

    String mappedBy();

    boolean lazy() default true;
}
