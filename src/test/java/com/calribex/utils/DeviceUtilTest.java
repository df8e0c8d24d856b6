/*
 * Checks DeviceUtil against a Robolectric application whose telephony, settings and Wi-Fi values
 * are planted through shadows. The tests pin down the IMEI fallback. Without READ_PHONE_STATE, a
 * UUID-form id is made, stored under device_id in device_id.xml and reused. After the grant, the
 * real device id is returned and the stored one is left alone. creatIMEI instead gives "0"
 * whenever no usable id can be read.
 */
package com.calribex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DeviceUtil util = DeviceUtil.getInstance();
    /**
     * This is the same file and key that the assertions expect DeviceUtil to write its fallback
     * to.
     */
    private final SharedPreferences saved = app.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);

    private static final String ID = "356938035643809";

    private void phone(String deviceId) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void imeiFallbackReplacesFifteenSpacesAndIsReused() {
        // Fifteen blanks, saved with a synchronous commit before the first read, must count as no
        // stored id and be replaced.
        saved.edit().putString("device_id", "               ").commit();
        phone(ID);
        String fallback = util.IMEI(app);
        // Throws IllegalArgumentException unless the fallback has UUID form, so this line acts as
        // an assertion.
        UUID.fromString(fallback);
        assertEquals(fallback, saved.getString("device_id", null));
        assertEquals(fallback, util.IMEI(app));
        grant();
        assertEquals(ID, util.IMEI(app));
        // The grant changes the answer but leaves the saved fallback untouched.
        assertEquals(fallback, saved.getString("device_id", null));
    }

    @Test
    public void olderTargetsAskPermissionChecker() {
        // With a target below 23, the assertions still expect the grant alone to decide both
        // results.
        app.getApplicationInfo().targetSdkVersion = 22;
        phone(ID);
        assertFalse(util.selfPermissionGranted(app, Manifest.permission.READ_PHONE_STATE));
        UUID.fromString(util.IMEI(app));
        grant();
        assertTrue(util.selfPermissionGranted(app, Manifest.permission.READ_PHONE_STATE));
        assertEquals(ID, util.IMEI(app));
    }

    @Test
    public void creatImeiGivesZeroUnlessAnIdIsThere() {
        phone(ID);
        assertEquals("0", util.creatIMEI(app));
        grant();
        // The text "null" here and the empty string below both count as no id.
        phone("null");
        assertEquals("0", util.creatIMEI(app));
        phone("");
        assertEquals("0", util.creatIMEI(app));
        // Hides only the telephony service, so creatIMEI gets a null manager.
        Context noTelephony = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.TELEPHONY_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        assertEquals("0", util.creatIMEI(noTelephony));
        phone(ID);
        assertEquals(ID, util.creatIMEI(app));
    }

    @Test
    public void androidIdMacAndIp() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", util.ANDROIDID(app));
        shadowOf(app.getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress("aa:bb:cc:dd:ee:ff");
        assertEquals("aa:bb:cc:dd:ee:ff", util.MAC1(app));
        String ip = util.IP(app);
        // An IP literal is parsed by getByName without a lookup; an empty result is accepted as
        // well.
        assertTrue(ip.isEmpty() || !InetAddress.getByName(ip).isLoopbackAddress());
    }
}
