package com.ralsario.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mobile goes out scrambled: digits shifted by position within 0-9, first and last-but-one swapped, Base64. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void mobileIsScrambledDigitByDigitThenBase64() {
        // 13800001111 -> shifted 12070928103 -> swapped 02070928113
        assertEquals("MDIwNzA5MjgxMTM=", CryptoUtils.scrambleText("13800001111"));
        assertEquals("", CryptoUtils.scrambleText(" "));
    }
}
