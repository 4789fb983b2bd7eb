// Stand-in for the attendance base's attributes of a bill check, not rebuilt.
package kd.wtc.wtbs.common.model.bill.unifybill;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class UnifyBillApplyAttr {

    public UnifyBillApplyAttr(String appId, String entityId) {
    }

    public void setBillDys(List<DynamicObject> billDys) {
    }

    public void setBillEntityCheckContext(UnifyBillEntityCheckContext billEntityCheckContext) {
    }
}
