// Stand-in for the attendance base's collection helper.
package kd.wtc.wtbs.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WTCCollections {

    @SafeVarargs
    public static <T> List<T> modifiableList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
