// Stand-in for the attendance base's duration calculation of trip bills, not rebuilt.
package kd.wtc.wtbs.business.web.applybill.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.wtc.wtbs.common.enums.ApplyBillCheckEnum;
import kd.wtc.wtbs.common.enums.bill.unify.UnifyBillEnum;
import kd.wtc.wtbs.common.model.bill.unifybill.UnifyBillApplyAttr;

public class BustripBillCheckService {

    public BustripBillCheckService(ApplyBillCheckEnum checkType, UnifyBillEnum billType, List<DynamicObject> bills,
            Object oldBills, UnifyBillApplyAttr applyAttr) {
    }

    public void refresh() {
    }
}
