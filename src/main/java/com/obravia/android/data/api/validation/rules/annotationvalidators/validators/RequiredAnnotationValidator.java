package com.obravia.android.data.api.validation.rules.annotationvalidators.validators;

import android.support.annotation.NonNull;

import com.obravia.android.data.api.validation.rules.annotationvalidators.annotations.Required;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

import java.lang.reflect.Field;

/**
 * Fails when a field marked Required holds null. Otherwise it descends into that field's value and
 * checks the Required fields found there.
 */
public class RequiredAnnotationValidator extends AbstractAnnotationValidator {

    @Override
    public boolean validateAnnotation(@NonNull Field field, Object object) {

        boolean valid = true;

        // Fields without the annotation always pass and are not descended into, so nested values
        // are only checked below a Required field.
        if (!field.isAnnotationPresent(Required.class)) {
            return valid;
        }

        // Remembered so the finally block restores the original accessibility whether the read
        // succeeds or throws.
        boolean accessibility = field.isAccessible();

        try {
            if (!accessibility) {
                field.setAccessible(true);
            }

            // Get the field based on the object we currently analyse/validate
            Object instanciatedField = field.get(object);

            if (instanciatedField == null) {
                ServiceProvider.get(LoggingService.class).log(this, object.getClass() + " has field: " + field.getName() + " and should not be null ! -> Tostring: " + object.toString());
                valid = false;
            } else {
                log("Validating: " + field.getName());
                // Get the deeper reflection point
                Object classToAnalyse = field.get(object);

                // For an Iterable, each element's declared fields are checked instead of the
                // container's own fields. A null element fails, as a null Required field does.
                if (classToAnalyse instanceof Iterable) {

                    // If the field happens to be a list, analyse all the child of this list for @required

                    Iterable<?> listClassToAnalyse = (Iterable<?>) classToAnalyse;

                    for (Object objectOfList : listClassToAnalyse) {
                        if (objectOfList == null) {
                            return false;
                        }

                        Class<?> classType = objectOfList.getClass();
                        Field[] fields = classType.getDeclaredFields();

                        for (Field f : fields) {

                            valid = validateAnnotation(f, objectOfList);
                            if (!valid) {
                                return valid;
                            }

                        }
                    }

                } else {

                    // We accessed the deeper reflective point, let's look for more @Required in it
                    // recursive

                    Class<?> classType = classToAnalyse.getClass();
                    Field[] fields = classType.getDeclaredFields();

                    for (Field f : fields) {

                        valid = validateAnnotation(f, classToAnalyse);
                        if (!valid) {
                            return valid;
                        }

                    }

                }
            }

        } catch (IllegalAccessException e) {
            // A field that cannot be read counts as a failure.
            log(e.toString());
            valid = false;
        } finally {
            field.setAccessible(accessibility);
        }

        return valid;
    }

}
