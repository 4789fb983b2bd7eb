// Stand-in for the attendance base's bill style switch, not rebuilt.
package kd.wtc.wtbs.business.bill;

import kd.bos.dataentity.entity.DynamicObject;

public class BillStyleService {

    private static final BillStyleService INSTANCE = new BillStyleService();

    public static BillStyleService getInstance() {
        return INSTANCE;
    }

    public boolean isOpenSingleStyle(DynamicObject bill) {
        return false;
    }
}
