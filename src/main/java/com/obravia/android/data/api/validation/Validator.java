/*
 * Checks an object against an ordered set of rules and stops at the first rule that rejects it.
 * Builder gathers the rules, and build hands that same set to a new Validator. validate logs
 * through LoggingService whenever it returns false, including for null input.
 */
package com.obravia.android.data.api.validation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.data.api.validation.rules.IRule;
import com.obravia.android.data.api.validation.rules.annotationvalidators.validators.RequiredAnnotationValidator;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

import java.util.LinkedHashSet;

public class Validator {

    private LinkedHashSet<IRule> mValidationRules;

    private Validator(@NonNull LinkedHashSet<IRule> validationRules) {
        mValidationRules = validationRules;
    }

    private Validator() {
    }

    /**
     * Rules run in the LinkedHashSet's insertion order. With an empty set, as from a Builder whose
     * useDefaultRules was never called, any non-null object passes.
     */
    public boolean validate(@Nullable Object object) {
        if (object != null) {
            for (IRule rule : mValidationRules) {
                if (!rule.validate(object)) {
                    ServiceProvider.get(LoggingService.class).log(this, "Validate failed for " + object.getClass().getSimpleName() + " against " + rule.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        } else {
            ServiceProvider.get(LoggingService.class).log(this, "Can't validate null objects");
            return false;
        }
    }

    public static class Builder {

        private LinkedHashSet<IRule> mRules = new LinkedHashSet<IRule>();

        public Builder useDefaultRules() {
            // Replaces the set rather than adding to it, so the required-field check becomes the
            // only rule.
            mRules = new LinkedHashSet<IRule>() {{
                add(new RequiredAnnotationValidator());
            }};

            return this;
        }

        public Validator build() {
            return new Validator(mRules);
        }

    }

}
