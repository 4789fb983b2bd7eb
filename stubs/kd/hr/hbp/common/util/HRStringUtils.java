// Stand-in for the HR base's string helper.
package kd.hr.hbp.common.util;

import java.util.Objects;

public final class HRStringUtils {

    public static boolean equals(String first, String second) {
        return Objects.equals(first, second);
    }
}
