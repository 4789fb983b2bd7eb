// Stand-in for the attendance base's check of a trip entry row.
package kd.wtc.wtbs.business.web.applybill.service;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.wtc.wtbs.common.enums.ApplyBillCheckEnum;
import kd.wtc.wtbs.common.model.bill.unifybill.UnifyBillApplyAttr;

/**
 * Change sets sit in one static map keyed by attfileId; createService uses no other argument.
 */
public class BustripEntityCheckService {

    private static final Map<Long, DynamicObject> CHANGE_SETS = new HashMap<>();

    private final Long attfileId;

    private BustripEntityCheckService(Long attfileId) {
        this.attfileId = attfileId;
    }

    public static void saveChangeSet(Long attfileId, DynamicObject changeSet) {
        CHANGE_SETS.put(attfileId, changeSet);
    }

    public static BustripEntityCheckService createService(Long attfileId, ApplyBillCheckEnum checkType,
            DynamicObject entryRow, boolean isImport, UnifyBillApplyAttr applyAttr) {
        return new BustripEntityCheckService(attfileId);
    }

    public DynamicObject getMatchChangeSet() {
        return CHANGE_SETS.get(attfileId);
    }
}
