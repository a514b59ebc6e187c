/*
 * Checks SCTimeUtil's formatting of one fixed date in several forms. The forms are time and date
 * on two lines, on one line with two spaces between, and each part alone. Each field except the
 * four-digit year is zero-padded to two digits, and a null date gives empty text.
 */
package iie.dcs.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SCTimeUtilTest {

    @Test
    public void formatsOneDateInEveryForm() {
        // Calendar months count from zero, so MARCH comes out as 03 in the text.
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 21, 7, 9).getTime();
        assertEquals("21:07:09\n2024-03-05", SCTimeUtil.date2String(date));
        assertEquals("21:07:09  2024-03-05", SCTimeUtil.date2SingleLineString(date));
        assertEquals("21:07:09", SCTimeUtil.date2HMSString(date));
        assertEquals("2024-03-05", SCTimeUtil.date2YMDString(date));
        // Minute 7 and second 9 come out as 07 and 09, so every field is padded to two digits.
        assertEquals("2024|03|05|21|07|09", String.join("|", SCTimeUtil.date2Year(date), SCTimeUtil.date2Month(date),
                SCTimeUtil.date2Day(date), SCTimeUtil.date2Hour(date), SCTimeUtil.date2Minute(date),
                SCTimeUtil.date2Second(date)));
    }

    @Test
    public void nullDateGivesEmptyText() {
        assertEquals("", SCTimeUtil.date2String(null));
        assertEquals("", SCTimeUtil.date2SingleLineString(null));
        assertEquals("", SCTimeUtil.date2Minute(null));
    }
}
