/*
 * Checks PhoneValidation's three static rules with fixed inputs. apiReformat turns each accepted
 * way of writing the number into the 0032 form and returns a string it cannot read unchanged.
 * isValid accepts nine- or ten-digit national numbers. isMobileNumber tells 0470 numbers from 02
 * fixed lines, in both national and 0032 form.
 */
package be.obnonia.ocn.ui.intro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number rules that login and the subscription check compare the user's number with. */
public class PhoneValidationTest {

    @Test
    public void apiReformatGivesTheApiFormOfAValidNumberAndLeavesAnInvalidOneAlone() {
        assertEquals("0032470123456", PhoneValidation.apiReformat("0470123456"));
        // Spaces and a leading plus are accepted, as is the country code without any prefix on the
        // next line.
        assertEquals("0032470123456", PhoneValidation.apiReformat("+32 470 12 34 56"));
        assertEquals("0032470123456", PhoneValidation.apiReformat("32470123456"));
        assertEquals("0032470123456", PhoneValidation.apiReformat("0032470123456"));
        // A string that is not a valid number comes back exactly as given, dashes included.
        assertEquals("12-34", PhoneValidation.apiReformat("12-34"));
    }

    @Test
    public void isValidTakesBelgianNumbersOfNineOrTenDigits() {
        assertTrue(PhoneValidation.isValid("0470123456"));
        assertTrue(PhoneValidation.isValid("02 123 45 67"));
        assertFalse(PhoneValidation.isValid("0470"));
        // Eleven digits are one too many, so ten is the upper bound.
        assertFalse(PhoneValidation.isValid("04701234567"));
    }

    @Test
    public void isMobileNumberTellsMobileFromFixedLines() {
        assertTrue(PhoneValidation.isMobileNumber("0032470123456"));
        assertTrue(PhoneValidation.isMobileNumber("0470123456"));
        // Spaces inside the 0032 form do not stop a fixed line being recognised.
        assertFalse(PhoneValidation.isMobileNumber("0032 2 123 45 67"));
        assertFalse(PhoneValidation.isMobileNumber("021234567"));
    }
}
