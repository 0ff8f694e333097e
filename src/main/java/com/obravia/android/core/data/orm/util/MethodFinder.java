/*
 * Looks up public accessor methods on a class by reflection, starting from a snake_case property
 * name and building candidate names such as getFirstName by camel-casing the prefixed name. Every
 * lookup goes through findMethod, which returns null instead of throwing when nothing matches.
 */
package com.obravia.android.core.data.orm.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Locale;

public class MethodFinder {

    @Nullable
    public static Method findGetter(@NonNull Class<?> object, @NonNull Class<?> type, @NonNull String name) {
        // Getter candidates are tried in order: the get prefix, then the is prefix, then the name
        // itself when it already starts with "is". For example, "is_active" last tries isActive.
        Method method = findMethod(object, type, getMethodName("get", name));

        if (method == null) {
            method = findMethod(object, type, getMethodName("is", name));
            if (method == null && name.startsWith("is")) {
                method = findMethod(object, type, getMethodName(name));
                if (method != null) {
                    return method;
                }
            }
        }

        return method;
    }

    @Nullable
    public static Method findSetter(@NonNull Class<?> object, @NonNull Class<?> type, @NonNull String name) {
        // The setter must take exactly the given type; its return type is not checked.
        Method method = findMethod(object, null, getMethodName("set", name), type);

        if (method == null) {
            return null;
        }

        return method;
    }

    @Nullable
    public static Method findMethod(@NonNull Class<?> object, @Nullable Class<?> returnType, @NonNull String name, @Nullable Class<?>... parameters) {
        try {
            // getMethod finds only public methods, including inherited ones, and needs exact
            // parameter types.
            Method method = object.getMethod(name, parameters);

            //Check whether the return type is correct
            if (returnType != null && !returnType.equals(method.getReturnType())) {
                // The return type must equal the expected class exactly, so a subclass, or a
                // primitive against its boxed type, does not match.
                return null;
            } else {
                method.setAccessible(true);
            }

            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String getMethodName(String name) {
        return toCamelCase(name, Locale.ENGLISH);
    }

    /**
     * Locale.ENGLISH keeps the case change independent of the device locale.
     */
    private static String getMethodName(String prefix, String name) {
        return toCamelCase(prefix + "_" + name, Locale.ENGLISH);
    }

    private static String toCamelCase(String name, Locale locale) {
        // The first part is kept as it is and each later part gets its first letter upper-cased,
        // so "get_first_name" becomes "getFirstName".
        String[] bits = name.split("_");
        String camelName = "";
        for (String bit : bits) {
            if (camelName.length() == 0) {
                camelName = bit;
                continue;
            }

            camelName += toProperCase(bit, locale);
        }
        return camelName;
    }

    private static String toProperCase(String name, Locale locale) {
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
