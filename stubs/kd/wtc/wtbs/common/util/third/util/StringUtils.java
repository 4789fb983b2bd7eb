// Stand-in for the attendance base's string helper: hands on to commons-lang3.
package kd.wtc.wtbs.common.util.third.util;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isEmpty(text);
    }

    public static boolean isAnyEmpty(CharSequence... texts) {
        return org.apache.commons.lang3.StringUtils.isAnyEmpty(texts);
    }
}
