// Stand-in for the attendance base's apply types.
package kd.wtc.wtbs.common.bill;

public enum BillApplyTypePlusEnum {
    SELF, OTHERS
}
