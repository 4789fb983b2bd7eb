// Stand-in for the attendance base's unified bill types.
package kd.wtc.wtbs.common.enums.bill.unify;

public enum UnifyBillEnum {
    TP
}
