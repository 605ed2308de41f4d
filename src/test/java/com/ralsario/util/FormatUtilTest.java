/*
 * Checks FormatUtil's text rules with fixed inputs: which strings count as a mobile number, how a
 * number is grouped for display, how a code of given length is picked out of an SMS, and how
 * trailing zeros are dropped from prices.
 */
package com.ralsario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text rules of sign-in and price display. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        // Only exactly 11 digits starting with 1 pass; 10 digits, a leading 2, embedded spaces and
        // null fail, while removeSpaces makes the spaced form pass.
        assertTrue(FormatUtil.isMobileNumber("13812345678"));
        assertFalse(FormatUtil.isMobileNumber("1381234567"));
        assertFalse(FormatUtil.isMobileNumber("23812345678"));
        assertFalse(FormatUtil.isMobileNumber("138 1234 5678"));
        assertFalse(FormatUtil.isMobileNumber(null));
        assertTrue(FormatUtil.isMobileNumber(FormatUtil.removeSpaces("138 1234 5678")));
    }

    @Test
    public void mobileIsShownInGroupsOfThreeFourFour() {
        assertEquals("138 1234 5678", FormatUtil.formatPhone("13812345678"));
        // Spaces are dropped before regrouping 3-4-4, digits past the eleventh are cut, a short
        // input is grouped as far as it goes, and blanks give "".
        assertEquals("138 1234 5678", FormatUtil.formatPhone("1381 2345 678 99"));
        assertEquals("138 12", FormatUtil.formatPhone("13812"));
        assertEquals("", FormatUtil.formatPhone("  "));
    }

    @Test
    public void smsCodeIsALoneRunOfDigits() {
        // The run must be exactly the given length on its own; the 11-digit number contains 6
        // digits but yields null.
        assertEquals("482913", FormatUtil.findDigitRun("您的验证码是482913，5分钟内有效", 6));
        assertNull(FormatUtil.findDigitRun("请致电13812345678", 6));
    }

    @Test
    public void pricesDropTrailingZeros() {
        // 3.004 rounds to 3.00 at 2 places and prints "3"; trimZeroDecimal drops only all-zero
        // decimals, so "12.50" stays.
        assertEquals("2.5", FormatUtil.formatFloat(2.50f, 2));
        assertEquals("3", FormatUtil.formatFloat(3.004f, 2));
        assertEquals("12", FormatUtil.trimZeroDecimal("12.00"));
        assertEquals("12.50", FormatUtil.trimZeroDecimal("12.50"));
        assertFalse(FormatUtil.hasDecimalPart(2f));
        assertTrue(FormatUtil.hasDecimalPart(2.5f));
    }
}
