package be.obnonia.ocn.contacts.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Belgian spelling of numbers, which no screen uses yet. */
public class PhoneNumberUtilTest {

    @Test
    public void toBelgianFormatTurnsOnlyTheLeadingCountryCodeOfAMobileIntoZero() {
        assertEquals("0470123456", PhoneNumberUtil.toBelgianFormat("+32 470 12 34 56"));
        assertEquals("023245678", PhoneNumberUtil.toBelgianFormat("02 324 56 78"));
    }
}
