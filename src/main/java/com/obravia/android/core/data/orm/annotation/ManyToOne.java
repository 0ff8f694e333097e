/*
 * Runtime field annotation for a many-to-one link, giving the target entity type, which defaults
 * to the base interface, and a required mappedBy name.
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
public @interface ManyToOne {

    Class<? extends BaseEntity> targetEntity() default BaseEntity.class;

    String mappedBy();
}
