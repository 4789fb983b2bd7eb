// Stand-in for the attendance base's date helper: hands on to commons-lang3.
package kd.wtc.wtbs.common.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public final class WTCDateUtils {

    public static Date parseDate(String text, String pattern) throws ParseException {
        return DateUtils.parseDate(text, pattern);
    }

    public static Date getDayStart(Date date) {
        return DateUtils.truncate(date, Calendar.DATE);
    }
}
