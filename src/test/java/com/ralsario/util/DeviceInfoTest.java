/*
 * setUp fetches the application and its shadow TelephonyManager, then clears DeviceUuidFactory's
 * static uuid so each test starts as if in a new process. androidId writes
 * Settings.Secure.ANDROID_ID. The tests check that a readable IMEI wins, that otherwise the id is
 * the name-based UUID of ANDROID_ID's UTF-8 bytes, that the stored id survives a simulated
 * restart, and that an empty ANDROID_ID gives a random UUID.
 */
package com.ralsario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralsario.collect.DeviceUuidFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.UUID;

/** The device id: the IMEI where it can be read, else an id made once and kept. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private Context app;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        newProcess();
    }

    /** The factory keeps the id in memory for the process; a new process reads it back from prefs. */
    private static void newProcess() throws Exception {
        // The field is private and static, so reflection opens it and set takes null as the
        // instance.
        Field f = DeviceUuidFactory.class.getDeclaredField("uuid");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void androidId(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void imeiIsUsedWhenItCanBeRead() {
        androidId("a1b2c3");
        phone.setDeviceId("866000000000001");
        assertEquals("866000000000001", DeviceInfo.getDeviceId(app));

        // Without READ_PHONE_STATE the IMEI is ignored, and the id falls back to the UUID of
        // ANDROID_ID "a1b2c3".
        phone.setReadPhoneStatePermission(false);
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes(Charset.forName("utf-8"))).toString(),
                DeviceInfo.getDeviceId(app));
    }

    @Test
    public void withoutImeiTheIdComesFromAndroidIdAndStaysTheSame() throws Exception {
        androidId("a1b2c3");
        String id = DeviceInfo.getDeviceId(app);
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes(Charset.forName("utf-8"))).toString(), id);

        // After a simulated restart with a different ANDROID_ID the first id is still returned, so
        // the stored value wins over recomputing; getDeviceKey returns the same id.
        newProcess();
        androidId("ffff0000");
        assertEquals(id, DeviceInfo.getDeviceId(app));
        assertEquals(id, DeviceInfo.getDeviceKey());
    }

    @Test
    public void withoutAndroidIdARandomIdIsMadeOnceAndKept() throws Exception {
        // The id must not be the UUID of empty bytes; UUID.fromString throws, failing the test, if
        // it is not in UUID form.
        androidId("");
        String id = DeviceInfo.getUniqueDeviceId(app);
        assertNotEquals(UUID.nameUUIDFromBytes(new byte[0]).toString(), id);
        UUID.fromString(id);

        newProcess();
        assertEquals(id, DeviceInfo.getUniqueDeviceId(app));
    }
}
