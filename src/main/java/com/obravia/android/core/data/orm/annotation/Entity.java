package com.obravia.android.core.data.orm.annotation;

import com.obravia.android.core.data.orm.base.BaseRepository;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as stored in a table of its own, named after the class. Without a repositoryClass
 * the generic BaseRepository is used; a custom one needs a public constructor taking a
 * BaseDatabaseManager.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Entity {

    /**
     * BaseRepository.class, the default, stands for "no custom repository".
     */
    Class<? extends BaseRepository> repositoryClass() default BaseRepository.class;
}
