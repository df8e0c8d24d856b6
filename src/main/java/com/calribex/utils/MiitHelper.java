/*
 * Requests the OAID, VAID and AAID identifiers through MdidSdkHelper.InitSdk and passes them to a
 * caller-supplied AppIdsUpdater. getDeviceIds stores the callback in a static field and then
 * starts the SDK. Results arrive in OnSupport, which reads that static field, so a later call
 * replaces the listener that any pending result reaches. Three specific init return codes are
 * reported at once through OnIdsFail; all other codes are only logged.
 */
package com.calribex.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper {

    private static MiitHelper miitHelper;
    private static AppIdsUpdater idsUpdaterlistener;

    public static MiitHelper getInstance() {
        if (miitHelper == null) {
            miitHelper = new MiitHelper();
        }
        return miitHelper;
    }

    public void getDeviceIds(Context cxt, AppIdsUpdater callBack) {
        // Assigned before InitSdk runs so the SDK callback finds the listener.
        idsUpdaterlistener = callBack;
        int errCode = CallFromReflect(cxt);
        // 这些初始化错误码会回调失败
        if (errCode == 1008612) {
            if (idsUpdaterlistener != null) {
                idsUpdaterlistener.OnIdsFail(errCode);
            }
        } else if (errCode == 1008611) {
            if (idsUpdaterlistener != null) {
                idsUpdaterlistener.OnIdsFail(errCode);
            }
        } else if (errCode == 1008615) {
            if (idsUpdaterlistener != null) {
                idsUpdaterlistener.OnIdsFail(errCode);
            }
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    /**
     * Exactly one of these methods is called per outcome. Identifiers are passed as the SDK
     * returns them, without checks.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isDeviceSupport, String oaid, String vaid, String aaid);

        void OnIdsFail(int errCode);
    }

    //通过反射调用
    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {

            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                // A null supplier is reported as failure with code 0, a value separate from the
                // three init codes above.
                if (_supplier == null) {
                    if (idsUpdaterlistener != null) {
                        idsUpdaterlistener.OnIdsFail(0);
                    }
                    return;
                }
                String oaid = _supplier.getOAID();
                String vaid = _supplier.getVAID();
                String aaid = _supplier.getAAID();
                if (idsUpdaterlistener != null) {
                    idsUpdaterlistener.OnIdsAvalid(isSupport, oaid, vaid, aaid);
                }
            }
        });
    }

    //直接调用
    private int DirectCall(Context context) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(context, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
            }
        });
    }

}
