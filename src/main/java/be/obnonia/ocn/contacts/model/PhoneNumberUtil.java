/*
 * Normalises phone numbers and formats them for display. Some methods rewrite digits directly, and
 * others parse and format through libphonenumber. The national, international and E.164 formatters
 * share one fallback chain. First they parse with no default region, which only accepts numbers
 * written with a leading +. Next they rewrite a leading 00 to +, and finally they parse as a
 * Belgian number. If every attempt fails, the input is returned unchanged.
 */
package be.obnonia.ocn.contacts.model;

import android.support.annotation.NonNull;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class PhoneNumberUtil {

    @NonNull
    public static String toBasicFormat(@NonNull String msisdn) {
        // Drops every non-digit, so "+32 470 12 34 56" becomes "32470123456".
        String value = msisdn.replaceAll("[^\\d]", "");
        // Because of the startsWith check, the first "04" is the leading one. For example,
        // "0470123456" becomes "32470123456".
        if (value.startsWith("04")) {
            value = value.replaceFirst("04", "32" + "4");
        }
        // The 00 prefix is checked after the digits are stripped, so "0032 470 123456" becomes
        // "32470123456".
        return value.startsWith("0032") ? value.replaceFirst("0032", "32") : value;
    }

    @NonNull
    public static String toBelgianFormat(@NonNull String msisdn) {
        // Turns a leading "324" back into "04", e.g. 32470123456 becomes 0470123456.
        return toBasicFormat(msisdn).replaceFirst("^32" + "4", "04");
    }

    @NonNull
    public static String toPrettyBelgianFormat(@NonNull String msisdn) {
        String number = toBelgianFormat(msisdn);
        // Only 9-digit results are split. For example, "021234567" becomes "0212/34 56 7", while a
        // 10-digit "0470123456" is returned as is.
        if (number.length() == 9) {
            number = number.substring(0, 4) + "/" + number.substring(4, 6) + " " + number.substring(6, 8) + " " + number.substring(8);
        }
        return number;
    }

    public static boolean isValidBelgianNumber(@NonNull String msisdn) {

        boolean isValid;

        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            // Region BE lets numbers without a country code parse. A parse failure, or a valid
            // number of another country, counts as invalid.
            PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "BE");
            // A number that parses but is not valid for Belgium still yields false.
            isValid = phoneUtil.isValidNumberForRegion(phoneNumber, "BE");
        } catch (NumberParseException e) {
            isValid = false;
        }

        return isValid;
    }

    @NonNull
    public static String format(@NonNull String msisdn) {

        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            // An empty region means parsing only succeeds when the number carries its own country
            // code after a +.
            PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "");
            msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {

            // Handles the 00 international prefix. For example, "0032470123456" is retried as
            // "+32470123456". On success the method returns at once and skips the Belgian
            // fallback.
            if (msisdn.startsWith("00")) {
                try {
                    PhoneNumber phoneNumber = phoneUtil.parse("+" + msisdn.substring(2), "");
                    msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.NATIONAL);
                    return msisdn;
                } catch (NumberParseException ignored) {}
            }

            try {
                // Last resort: the number is read as Belgian, so "0470123456" parses. If this also
                // fails, msisdn keeps the caller's value.
                PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "BE");
                msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.NATIONAL);
            } catch (NumberParseException ignored) {}
        }

        return msisdn;
    }

    @NonNull
    public static String toInternationalFormat(@NonNull String msisdn) {

        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "");
            // Same fallback chain as format, but the output is in international form with the
            // country code.
            msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {

            if (msisdn.startsWith("00")) {
                try {
                    PhoneNumber phoneNumber = phoneUtil.parse("+" + msisdn.substring(2), "");
                    msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
                    return msisdn;
                } catch (NumberParseException ignored) {}
            }

            try {
                PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "BE");
                msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
            } catch (NumberParseException ignored) {}
        }

        return msisdn;
    }

    @NonNull
    public static String toE164(@NonNull String msisdn) {

        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "");
            // Same fallback chain, with E.164 output, for example "+32470123456".
            msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.E164);
        } catch (NumberParseException e) {

            if (msisdn.startsWith("00")) {
                try {
                    PhoneNumber phoneNumber = phoneUtil.parse("+" + msisdn.substring(2), "");
                    msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.E164);
                    return msisdn;
                } catch (NumberParseException ignored) {}
            }

            try {
                PhoneNumber phoneNumber = phoneUtil.parse(msisdn, "BE");
                msisdn = phoneUtil.format(phoneNumber, PhoneNumberFormat.E164);
            } catch (NumberParseException ignored) {}
        }

        return msisdn;
    }
}
