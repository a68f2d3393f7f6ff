/*
 * Converts fixed Gregorian dates to SolarCalendar and checks the Persian year/month/day string,
 * the day-month string and the month name. It then checks formatTime under both settings of
 * MyConfig1's 24-hour switch.
 */
package org.telegram.PhoneFormat;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SolarCalendar: Persian dates on both sides of the new year, and the time in both formats.
 */
@RunWith(RobolectricTestRunner.class)
public class SolarCalendarTest {
    /**
     * Each row holds the Gregorian year, month constant and day; the expected formatDate text,
     * which ends in a space; and the expected formatDayMonth text. The third and fourth rows are
     * consecutive days across the Persian new year, and the fifth lands on a day 31.
     */
    private static final Object[][] DATES = {
            {2026, Calendar.DECEMBER, 16, "1405/9/25 ", "25 Azar"},
            {2027, Calendar.JANUARY, 5, "1405/10/15 ", "15 Dey"},
            {2025, Calendar.MARCH, 20, "1403/12/30 ", "30 Esfand"},
            {2025, Calendar.MARCH, 21, "1404/1/1 ", "1 Farvardin"},
            {2025, Calendar.APRIL, 20, "1404/1/31 ", "31 Farvardin"},
    };

    /**
     * Gregorian dates read back as Persian year/month/day, day and month name.
     */
    @Test
    public void persianDates() {
        for (Object[] row : DATES) {
            SolarCalendar date = new SolarCalendar(new GregorianCalendar((Integer) row[0], (Integer) row[1], (Integer) row[2]));
            assertEquals(row[3], date.formatDate());
            assertEquals(row[4], date.formatDayMonth());
            // The month name is checked against the second word of the day-month text.
            assertEquals(((String) row[4]).split(" ")[1], date.getMonthName());
        }
    }

    /**
     * formatTime follows the 24-hour switch as MyConfig1 stores it: 24-hour, or 12-hour with AM/PM.
     */
    @Test
    public void timeFollowsTheStoredFormat() {
        SolarCalendar evening = new SolarCalendar(new GregorianCalendar(2025, Calendar.MARCH, 21, 21, 5));
        SolarCalendar morning = new SolarCalendar(new GregorianCalendar(2025, Calendar.MARCH, 21, 8, 30));
        MyConfig1.putBoolean2("enable24HourFormat", false);
        // 12-hour output keeps a two-digit hour: 21 becomes 09 PM, and 8 stays 08 AM.
        assertEquals("09:05 PM", evening.formatTime());
        assertEquals("08:30 AM", morning.formatTime());
        MyConfig1.putBoolean2("enable24HourFormat", true);
        assertEquals("21:05", evening.formatTime());
        assertEquals("08:30", morning.formatTime());
    }
}
