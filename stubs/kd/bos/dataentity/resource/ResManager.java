// Stand-in for the host's resource manager: gives the text with {0}.. filled from the args.
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

public final class ResManager {

    private ResManager() {
    }

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return MessageFormat.format(text, args);
    }
}
