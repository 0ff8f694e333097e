/*
 * One pass-or-fail check; Validator only calls it with non-null objects.
 */
package com.obravia.android.data.api.validation.rules;

import android.support.annotation.NonNull;

public interface IRule {

    public boolean validate(@NonNull Object object);

}
