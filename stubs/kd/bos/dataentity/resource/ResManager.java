// Stand-in for the host's resource manager.
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

public final class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return MessageFormat.format(text, args);
    }
}
