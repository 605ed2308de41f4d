package com.ralsario.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getDistance: metres along the earth between two points, on and either side of the equator. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void distancesOnAndAcrossTheEquator() {
        // one degree is 6378137 m * pi / 180
        assertEquals(111319.5, LocationHelper.getDistance(0, 0, 1, 0), 1);
        assertEquals(2226389.8, LocationHelper.getDistance(116, 10, 116, -10), 1);
    }
}
