/*
 * Runs each DeviceUtil lookup, the MiitHelper identifier callback, the file provider and both
 * XmwProgressDialog constructors inside a Robolectric activity, and prints what each returns
 * instead of asserting it. Phone, settings and Wi-Fi values are planted through shadows before
 * each read. The permission is granted midway, so the IMEI is printed once without it and once
 * with it. MdidSdkHelper.setPhone must run before getDeviceIds, because its static state decides
 * which callback fires.
 */
package com.calribex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.calribex.utils.DeviceUtil;
import com.calribex.utils.MiitHelper;
import com.calribex.view.XmwProgressDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example, hosted by Robolectric: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DeviceUtil util = DeviceUtil.getInstance();
        // The device id is set before the grant so the first IMEI call shows the no-permission
        // result, which DeviceUtilTest expects to be a UUID-form fallback.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        System.out.println("IMEI without READ_PHONE_STATE: " + util.IMEI(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        System.out.println("IMEI: " + util.IMEI(activity));
        System.out.println("creatIMEI: " + util.creatIMEI(activity));
        System.out.println("selfPermissionGranted(READ_PHONE_STATE): " + util.selfPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        System.out.println("ANDROIDID: " + util.ANDROIDID(activity));
        shadowOf(activity.getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress("aa:bb:cc:dd:ee:ff");
        System.out.println("MAC1: " + util.MAC1(activity));
        System.out.println("IP: " + util.IP(activity));
        // The quotes mark where the value starts and ends, so an empty AAID still shows in the
        // output.
        System.out.println("AAID: \"" + util.AAID(activity) + "\"");

        // With code 0 and three ids, MdidSdkHelper.InitSdk calls the listener inline with support
        // true, so OnIdsAvalid prints before getDeviceIds returns.
        MdidSdkHelper.setPhone(0, "oaid-1", "vaid-2", "aaid-3");
        MiitHelper.getInstance().getDeviceIds(activity, new MiitHelper.AppIdsUpdater() {
            public void OnIdsAvalid(boolean isDeviceSupport, String oaid, String vaid, String aaid) {
                System.out.println("MiitHelper OnIdsAvalid: " + isDeviceSupport + " " + oaid + " " + vaid + " " + aaid);
            }

            public void OnIdsFail(int errCode) {
                System.out.println("MiitHelper OnIdsFail: " + errCode);
            }
        });

        File file = new File(activity.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "shared through XMWFileProvider".getBytes("UTF-8"));
        Uri uri = FileProvider.getUriForFile(activity, "com.calribex.fileprovider", file);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The \A delimiter makes the whole stream a single token, so next() returns the entire
            // file and throws if the file is empty.
            System.out.println("XMWFileProvider " + uri + ": " + new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }

        for (XmwProgressDialog dialog : new XmwProgressDialog[] {new XmwProgressDialog(activity), new XmwProgressDialog(activity, android.R.style.Theme_Dialog)}) {
            dialog.setContentView(new TextView(activity));
            dialog.show();
            // The cast relies on the dialog's context being a ContextThemeWrapper, as
            // XmwProgressDialogTest also does.
            System.out.println("XmwProgressDialog showing: " + dialog.isShowing() + ", theme " + ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        }
    }
}
