package com.obravia.android.core.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class BelgianMsisdnUtil {
    /**
     * Converts <code>msisdn</code> to its international format: i.e.: 32xxxxxxxxx
     *
     * @param msisdn You phone number we will edit.
     * @return Your phone number international format.
     */
    public static @NonNull
    String toInternationalFormat(@NonNull String msisdn) {
        // Every non-digit is dropped, e.g. "+32 475/12.34.56" becomes "32475123456", which neither
        // prefix rule below changes.
        String retVal = msisdn.replaceAll("[^\\d]", "");
        // "0475 12 34 56" becomes "0475123456", then "32475123456".
        if (retVal.startsWith("04")) {
            retVal = retVal.replaceFirst("04", "324");
        }

        // "0032475123456" becomes "32475123456".
        if (retVal.startsWith("0032")) {
            retVal = retVal.replaceFirst("0032", "32");
        }
        return retVal;
    }

    /**
     * Converts <code>msisdn</code> to its basic national format: i.e.: 04xxxxxxxx
     *
     * @param msisdn You phone number we will edit.
     * @return Your phone number in basic national format.
     */
    public static @NonNull
    String toBasicFormat(@NonNull String msisdn) {
        String retVal = toInternationalFormat(msisdn);
        // "32475123456" becomes "0475123456".
        return retVal.replaceFirst("^324", "04");
    }

    /**
     * This method converts a phone number to pretty format.
     *
     * @param msisdn to be converted.
     * @return for example 04XX/XX XX XX as a belgian phonenumber.
     */
    public static @NonNull
    String toPrettyFormat(@NonNull String msisdn) {

        String new_format = toBasicFormat(msisdn);
        // Needs at least 8 digits after conversion, or substring throws; "0475123456" becomes
        // "0475/12 34 56".
        return new_format.substring(0, 4) + "/" + new_format.substring(4, 6) + " " + new_format.substring(6, 8) + " " + new_format.substring(8);

    }

    /**
     * This method  verifies the format of a phone number.
     *
     * @param msisdn to verify.
     * @return true if number is valid phone number, false for all other cases.
     */
    public static boolean isValid(@Nullable String msisdn) {
        // Checks the raw input without stripping separators, so spaces or slashes make it false.
        return msisdn != null && ((msisdn.matches("324\\d{8}") || msisdn.matches("00324\\d{8}")
                || msisdn.matches("04\\d{8}") || msisdn.matches("\\+324\\d{8}")));
    }
}
