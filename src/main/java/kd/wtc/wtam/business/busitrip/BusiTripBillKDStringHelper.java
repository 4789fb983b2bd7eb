/*
 * Tips of the trip bill's business layer.
 */
package kd.wtc.wtam.business.busitrip;

import kd.bos.dataentity.resource.ResManager;

public class BusiTripBillKDStringHelper {

    public static String auditPass() {
        return ResManager.loadKDString("只有审核通过的单据才能变更。", "BusiTripBillKDStringHelper_0", "wtc-wtam-business");
    }
}
