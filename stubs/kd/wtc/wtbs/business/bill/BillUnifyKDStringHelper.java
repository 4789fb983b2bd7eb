// Stand-in for the attendance base's bill tips.
package kd.wtc.wtbs.business.bill;

import kd.bos.dataentity.resource.ResManager;

public final class BillUnifyKDStringHelper {

    public static String changeRepeat(String billName) {
        return ResManager.loadKDString("该{0}单已变更过，不能重复变更。", "BillUnifyKDStringHelper_0", "wtc-wtbs-business", billName);
    }
}
