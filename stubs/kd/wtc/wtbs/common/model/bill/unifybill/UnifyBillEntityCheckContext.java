// Stand-in for the attendance base's entry row in check: the bill, the row, its index and the entry key.
package kd.wtc.wtbs.common.model.bill.unifybill;

import kd.bos.dataentity.entity.DynamicObject;

public class UnifyBillEntityCheckContext {

    private final DynamicObject bill;
    private final DynamicObject entryRow;
    private final int index;
    private final String entryKey;

    public UnifyBillEntityCheckContext(DynamicObject bill, DynamicObject entryRow, int index, String entryKey) {
        this.bill = bill;
        this.entryRow = entryRow;
        this.index = index;
        this.entryKey = entryKey;
    }
}
