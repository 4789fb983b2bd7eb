// Stand-in for the attendance base's entry row in a bill check, not rebuilt.
package kd.wtc.wtbs.common.model.bill.unifybill;

import kd.bos.dataentity.entity.DynamicObject;

public class UnifyBillEntityCheckContext {

    public UnifyBillEntityCheckContext(DynamicObject bill, DynamicObject entryRow, int index, String entryKey) {
    }
}
