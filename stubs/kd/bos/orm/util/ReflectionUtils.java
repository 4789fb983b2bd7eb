// Stand-in for the host's reflection helper.
package kd.bos.orm.util;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    public static void makeAccessible(Field field) {
        field.setAccessible(true);
    }
}
