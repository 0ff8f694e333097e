/*
 * Normalizes, validates, splits and classifies Belgian phone numbers. reformat is the shared first
 * step: it turns +32, 0032 and bare 32 prefixes into a national 0 prefix and strips all
 * non-digits. isValid, formatToInternational and apiReformat all build on it, and
 * getTelephoneNumber splits the 0032 form that apiReformat produces.
 */
package be.obnonia.ocn.ui.intro.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import be.obnonia.ocn.model.TelephoneNumber;

import com.obravia.android.core.util.BelgianMsisdnUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneValidation {
	/**
	 * Accepts whatever BelgianMsisdnUtil accepts, otherwise any input whose reformatted digits
	 * number 9 or 10; e.g. "+32 470 12 34 56" becomes "0470123456" (10 digits) and passes.
	 */
	public static boolean isValid(String text) {
		boolean pass = BelgianMsisdnUtil.isValid(text);
		if (!pass) {
			text = reformat(text);
			pass = text.length() == 9 || text.length() == 10;
		}
		return pass;
	}

	public static String reformat(String text) {
		text = text.replaceAll("\\+32", "0").replaceAll("[^\\d]", "");
		if(!text.startsWith("0") && !text.startsWith("32")){
			text = "0" + text;
		}

		// Only prefixes other than a single leading 0 are rewritten: "0032470123456" becomes
		// "0470123456", "32470123456" (11 digits) becomes "0470123456", and a 32-start of any
		// other length is kept.
		if(!text.startsWith("0") || text.startsWith("00")){
			// do not replace if first char is "0" (except if "00")

			if(text.startsWith("0032")) text = text.replaceFirst("0032", "0");
			if(text.startsWith("32") && (text.length() == 11 || text.length() == 10)) text = text.replaceFirst("32", "0");
		}
		return text;
	}

	public static String formatToInternational(@NonNull String number){
		String reformatted = reformat(number);
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

		try {
			Phonenumber.PhoneNumber phone = phoneUtil.parse(reformatted, "BE");
			// The + of the library's international form is swapped for 00; if parsing fails, the
			// reformatted digits are returned instead.
			reformatted = phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).replace("+", "00");
		} catch (NumberParseException ignore) {}

		return reformatted;
	}

	/**
	 * 
	 * @param phoneNumber phone number, or "NONE"
	 * @return a TelephoneNumber object, or NULL if format is not valid
	 */
	@Nullable
	public static TelephoneNumber getTelephoneNumber(String phoneNumber) {
		
		TelephoneNumber tel = null;
		if ("NONE".equals(phoneNumber)) {
			tel = new TelephoneNumber("0000", "000", "000000");
		} else {
			
			phoneNumber = apiReformat(phoneNumber);
			
			// Length 13 is 0032 plus nine digits: "0032470123456" splits as 0032/470/123456
			// because it starts with 4, otherwise as 2+7 digits; length 12 splits 1+7, and any
			// other length yields null.
			if (phoneNumber.length() == 13) {
				if (phoneNumber.substring(4, 7).startsWith("4")) {
					tel = new TelephoneNumber(phoneNumber.substring(0, 4), phoneNumber.substring(4, 7), phoneNumber.substring(7, 13));
				} else {
					tel = new TelephoneNumber(phoneNumber.substring(0, 4), phoneNumber.substring(4, 6), phoneNumber.substring(6, 13));
				}
			}else if (phoneNumber.length() == 12) {
				tel = new TelephoneNumber(phoneNumber.substring(0, 4), phoneNumber.substring(4, 5), phoneNumber.substring(5, 12));
			}
		}
		return tel;
	}
	
	public static String apiReformat(String phoneNumber) {
		String original = phoneNumber;
		phoneNumber = reformat(phoneNumber);		
		if (isValid(phoneNumber)) {
			// Only the first 0 is replaced, so "0470123456" becomes "0032470123456"; invalid input
			// comes back unchanged.
			phoneNumber = phoneNumber.replaceFirst("0", "0032");		
		} else {
			phoneNumber = original;
		}
		return phoneNumber;
	}
	
	public static boolean isMobileNumber(@NonNull String number){
		boolean isMobile = true;
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

		try {
			Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, "");
			PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);

			isMobile = numberType.equals(PhoneNumberUtil.PhoneNumberType.MOBILE);
		} catch (NumberParseException ignore1) {

			// Region-less parsing needs a leading +, so a 00 prefix is retried as +. If that also
			// fails, the number is parsed as Belgian, and as a last resort the reformatted digits
			// count as mobile only for 04 prefixes other than 042 and 043.
			if(number.startsWith("00")){
				try {
					Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + number.substring(2), "");
					PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);

					isMobile = numberType.equals(PhoneNumberUtil.PhoneNumberType.MOBILE);
					return isMobile;
				} catch (NumberParseException ignore) {}
			}

			try {
				Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, "BE");
				PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);

				isMobile = numberType.equals(PhoneNumberUtil.PhoneNumberType.MOBILE);
			} catch (NumberParseException e) {
				String reformattedNumber = reformat(number);
				if(!reformattedNumber.startsWith("04") || reformattedNumber.startsWith("042") || reformattedNumber.startsWith("043")){
					isMobile = false;
				}
			}
		}

		return isMobile;
	}
}
