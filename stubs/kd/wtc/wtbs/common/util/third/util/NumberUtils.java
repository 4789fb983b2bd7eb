// Stand-in for the attendance base's number helper: hands on to commons-lang3.
package kd.wtc.wtbs.common.util.third.util;

public final class NumberUtils {

    public static boolean isCreatable(String text) {
        return org.apache.commons.lang3.math.NumberUtils.isCreatable(text);
    }
}
