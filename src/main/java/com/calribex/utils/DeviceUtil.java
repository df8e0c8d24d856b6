/*
 * Reads device identifiers: a phone-state device ID with a random fallback kept in private
 * preferences, the secure-settings Android ID, the Wi-Fi MAC address and the first non-loopback IP
 * address. IMEI and creatIMEI query the telephony service only when READ_PHONE_STATE is held, and
 * both choose the permission check by whether the platform and the app's target SDK are both at
 * least M. selfPermissionGranted applies that same rule to any permission. The only shared state
 * is the lazily created instance and the "device_id" preference entry.
 */
package com.calribex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DeviceUtil instance;

    public static DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    //IMEI
    public String IMEI(Context context) {
        // Stays empty when permission is denied, so the fallback below runs.
        String deviceId = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M or later, an app targeting below M uses PermissionChecker, which is aware of
            // app-ops, instead of the plain check.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } else {
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        } else {
            // Before M, permissions are granted at install time, so the ID is read without a
            // check.
            deviceId = telephonyManager.getDeviceId();
        }

        // A missing, empty or all-whitespace ID falls back to the stored value, or to a new random
        // UUID when nothing usable is stored. For example, a denied permission on the first call
        // yields a fresh UUID, and later calls return that same UUID.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.trim())) {//保证不为空
            // A stored value equal to this fixed run of spaces is treated as empty too.
            if (TextUtils.isEmpty(sharedPreferences.getString("device_id", null)) || sharedPreferences.getString("device_id", null).equals("               ")) {//保证不为空
                deviceId = UUID.randomUUID().toString();//需要唯一
            } else {
                deviceId = sharedPreferences.getString("device_id", null);
            }
            // commit writes synchronously. Only the fallback value is stored; an ID read from
            // telephony is never written here.
            sharedPreferences.edit().putString("device_id", deviceId).commit();//保存，后续获取不到时返回同一个值
        }
        return deviceId;
    }

    //ANDROIDID
    public String ANDROIDID(Context context) {
        String deviceId = "";
        try {
            // Any exception leaves the empty string, and the settings lookup itself can return
            // null.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return deviceId;
    }

    //AAID
    public String AAID(Context context) {
        return "";
    }

    //MAC
    public String MAC1(Context context) {
        String deviceId = "";
        try {
            // Any failure, such as a missing service or null connection info, is swallowed and the
            // empty string is returned.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);//这要给我WifiManager服务
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            deviceId = wifiinfo.getMacAddress();
        } catch (Exception e) {
        }
        return deviceId;
    }

    //IP
    public String IP(Context context) {
        try {   //遍历网络接口
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback address in enumeration order, which may be IPv4 or
            // IPv6 from any interface. It returns "" when there is none or when enumeration
            // throws.
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) { //遍历这个接口上的所有ip地址
                    InetAddress address = addresses.nextElement();
                    // 不是回环地址则返回该地址
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("WifiPreference IpAddress:" + e.toString());
        }
        return "";
    }

    /**
     * The lint warning is suppressed because the telephony call below is guarded by
     * selfPermissionGranted.
     */
    @SuppressLint("MissingPermission")
    public String creatIMEI(Context context) {
        // "0" is returned when permission is missing, when there is no telephony service, or when
        // the ID is empty or the text "null" in any letter case.
        String IMEI = "0";
        if (selfPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                IMEI = !(TextUtils.isEmpty(tm.getDeviceId()) || tm.getDeviceId().equalsIgnoreCase("null")) ? tm.getDeviceId() : "0";
            }
        }

        return IMEI;
    }


    /**
     * Below M this returns true without checking, because install-time grants apply. On M or later
     * the check depends on the target SDK, as in IMEI.
     */
    public boolean selfPermissionGranted(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return result;
    }

}
