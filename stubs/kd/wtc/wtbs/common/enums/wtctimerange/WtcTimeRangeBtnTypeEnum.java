// Stand-in for the attendance base's start and end methods of a time range.
package kd.wtc.wtbs.common.enums.wtctimerange;

import java.util.Arrays;

public enum WtcTimeRangeBtnTypeEnum {
    FULL_DAY("0"), HALF_UP("1"), HALF_DOWN("2"), CUSTOM("3");

    public final String value;

    WtcTimeRangeBtnTypeEnum(String value) {
        this.value = value;
    }

    public static WtcTimeRangeBtnTypeEnum getEnumByValue(String value) {
        return Arrays.stream(values()).filter(type -> type.value.equals(value)).findFirst().orElse(null);
    }

    public static boolean validBtnPair(String startMethod, String endMethod) {
        return CUSTOM.value.equals(startMethod) == CUSTOM.value.equals(endMethod);
    }
}
