// Stand-in for the attendance base's kinds of bill check.
package kd.wtc.wtbs.common.enums;

public enum ApplyBillCheckEnum {
    BUSTRIP
}
