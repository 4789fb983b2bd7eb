// Stand-in for the attendance base's attributes of a bill check: app, entity, bills and the row in check.
package kd.wtc.wtbs.common.model.bill.unifybill;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class UnifyBillApplyAttr {

    private final String appId;
    private final String entityId;
    private List<DynamicObject> billDys;
    private UnifyBillEntityCheckContext billEntityCheckContext;

    public UnifyBillApplyAttr(String appId, String entityId) {
        this.appId = appId;
        this.entityId = entityId;
    }

    public void setBillDys(List<DynamicObject> billDys) {
        this.billDys = billDys;
    }

    public void setBillEntityCheckContext(UnifyBillEntityCheckContext billEntityCheckContext) {
        this.billEntityCheckContext = billEntityCheckContext;
    }
}
