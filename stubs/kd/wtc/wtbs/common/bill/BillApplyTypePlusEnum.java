// Stand-in for the attendance base's apply types: for oneself, or by others for one.
package kd.wtc.wtbs.common.bill;

public enum BillApplyTypePlusEnum {
    SELF, OTHERS
}
