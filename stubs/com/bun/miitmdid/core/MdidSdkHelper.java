package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Stand-in for the MSA identifier SDK, which no registry here serves. It plays the phone: by
 * default an unsupported maker (1008611) holding no identifiers.
 */
public class MdidSdkHelper {

    private static int initCode = 1008611;
    private static IdSupplier supplier;

    /** The init code and the OAID, VAID and AAID the phone holds, if any. */
    public static void setPhone(int code, final String... ids) {
        initCode = code;
        supplier = ids.length == 0 ? null : new IdSupplier() {
            public String getOAID() {
                return ids[0];
            }

            public String getVAID() {
                return ids[1];
            }

            public String getAAID() {
                return ids[2];
            }
        };
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (initCode == 0) {
            listener.OnSupport(supplier != null, supplier);
        }
        return initCode;
    }
}
