// Stand-in for the host's log factory: hands on to slf4j.
package kd.bos.logging;

import org.slf4j.LoggerFactory;

public final class LogFactory {

    public static Log getLog(Class<?> type) {
        return new Log(LoggerFactory.getLogger(type));
    }
}
