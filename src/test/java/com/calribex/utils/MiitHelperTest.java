/*
 * Drives MiitHelper.getDeviceIds through MdidSdkHelper, whose static init code and ids each ask
 * resets, and records every callback as a line of text.
 */
package com.calribex.utils;

import static org.junit.Assert.assertEquals;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiitHelperTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * Returns the shared list itself, so each result must be read before the next ask clears it.
     * The list is complete on return because InitSdk calls the listener inline.
     */
    private List<String> ask(int code, String... ids) {
        heard.clear();
        MdidSdkHelper.setPhone(code, ids);
        MiitHelper.getInstance().getDeviceIds(RuntimeEnvironment.getApplication(), new MiitHelper.AppIdsUpdater() {
            public void OnIdsAvalid(boolean isDeviceSupport, String oaid, String vaid, String aaid) {
                heard.add(isDeviceSupport + " " + oaid + " " + vaid + " " + aaid);
            }

            public void OnIdsFail(int errCode) {
                heard.add("fail " + errCode);
            }
        });
        return heard;
    }

    @Test
    public void idsArriveFromThePhone() {
        assertEquals("[true oaid-1 vaid-2 aaid-3]", ask(0, "oaid-1", "vaid-2", "aaid-3").toString());
    }

    @Test
    public void initCodesAndMissingSupplierFail() {
        assertEquals("[fail 1008611]", ask(1008611).toString());
        assertEquals("[fail 1008612]", ask(1008612).toString());
        assertEquals("[fail 1008615]", ask(1008615).toString());
        // Only code 0 reaches the listener, so 1008613 is expected to produce no callback at all.
        assertEquals("[]", ask(1008613).toString());
        // Code 0 with no ids leaves the supplier null, which is expected to come back as a failure
        // with code 0.
        assertEquals("[fail 0]", ask(0).toString());
    }
}
