/*
 * Runs validateAnnotation over each field declared directly on the object's runtime class and
 * fails as soon as one call returns false. Inherited fields are never visited, because
 * getDeclaredFields excludes superclass fields. Subclasses also get a debug log helper tagged with
 * TAG.
 */
package com.obravia.android.data.api.validation.rules.annotationvalidators.validators;

import android.support.annotation.NonNull;

import com.obravia.android.core.helper2.LogcatHelper;
import com.obravia.android.data.api.validation.rules.IRule;

import java.lang.reflect.Field;

public abstract class AbstractAnnotationValidator implements IRule {

    protected final static String TAG = "obravia_validator";

    @Override
    public boolean validate(@NonNull Object object) {

        Class<?> classType = object.getClass();
        Field[] fields = classType.getDeclaredFields();

        for (Field field : fields) {

            boolean validated = validateAnnotation(field, object);
            if (!validated) {
                return false;
            }

        }

        return true;

    }

    public abstract boolean validateAnnotation(@NonNull Field field, @NonNull Object object);

    protected void log(@NonNull String string) {
        LogcatHelper.get().d(TAG, string);
    }

}
