/*
 * Converts the date of a Gregorian Calendar to a Persian solar date once, in the constructor, and
 * stores year, month and day for the date formatters. The Calendar is kept by reference, and
 * formatTime reads hour and minute from it on each call, so changing it later moves the printed
 * time but not the date. Month names and the AM/PM labels come from LocaleController, and
 * MyConfig1.enable24HourFormat picks the clock style.
 */
package org.telegram.PhoneFormat;

import java.util.Calendar;
import java.util.Locale;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class SolarCalendar {
    private int year;
    private int month;
    private int day;
    private Calendar calendar;

    public SolarCalendar(Calendar calendar) {
        this.calendar = calendar;
        computePersianDate();
    }

    private void computePersianDate() {
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // Days before each month in a common year and in a leap year.
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] leapDaysBeforeMonth = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        // month and day are derived from this offset, the day of the Persian year (1 is 1
        // Farvardin). Months 1-6 have 31 days, 7-11 have 30, so 1 Dey is day 277.
        int offset;
        // Years divisible by 4 use the leap table. In a common year, 10 January 2027 is day 10,
        // shifted by 10 to 20, which gives offset 296, that is, 20 Dey 1405.
        if ((gy % 4) != 0) {//Common year
            day = daysBeforeMonth[gm - 1] + gd;
            if (day > 79) {
                offset = day - 79;
                year = gy - 621;
            } else {
                // Before the new year: days counted from 1 Dey of the previous Persian year.
                if ((gy > 1996) && gy % 4 == 1) {
                    // In years after 1996 with year % 4 == 1 the shift is 11: 10 January 2025
                    // becomes 21, offset 297, which is 21 Dey 1403.
                    day += 11;
                } else {
                    day += 10;
                }
                offset = day + 276;
                year = gy - 622;
            }
        } else {//leap
            day = leapDaysBeforeMonth[gm - 1] + gd;
            // In leap years the new-year cutoff is day 79 from 1996 on and day 80 before.
            int ld = (gy >= 1996) ? 79 : 80;
            if (day > ld) {
                offset = day - ld;
                year = gy - 621;
            } else {
                day += 10;
                offset = day + 276;
                year = gy - 622;
            }

        }
        // For example, 16 December 2026 gives offset 271: 25 Azar 1405.
        if (offset <= 186) {
            // Offset 186 gives month 6, day 31, and offset 187 gives month 7, day 1.
            month = (offset - 1) / 31 + 1;
            day = (offset - 1) % 31 + 1;
        } else {
            month = (offset - 187) / 30 + 7;
            day = (offset - 187) % 30 + 1;
        }

    }

    public String formatFullDate() {
        return day + " " + getMonthName() + " " + year + " " + LocaleController.getString("Saat", R.string.Saat) + " " + formatTime();
    }

    /**
     * A month outside 1-12 returns an empty name.
     */
    public String getMonthName() {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = LocaleController.getString("Farvardin", R.string.Farvardin);
                break;
            case 2:
                monthName = LocaleController.getString("Ordibehesht", R.string.Ordibehesht);
                break;
            case 3:
                monthName = LocaleController.getString("Khordad", R.string.Khordad);
                break;
            case 4:
                monthName = LocaleController.getString("Tir", R.string.Tir);
                break;
            case 5:
                monthName = LocaleController.getString("Mordad", R.string.Mordad);
                break;
            case 6:
                monthName = LocaleController.getString("Shahrivar", R.string.Shahrivar);
                break;
            case 7:
                monthName = LocaleController.getString("Mehr", R.string.Mehr);
                break;
            case 8:
                monthName = LocaleController.getString("Aban", R.string.Aban);
                break;
            case 9:
                monthName = LocaleController.getString("Azar", R.string.Azar);
                break;
            case 10:
                monthName = LocaleController.getString("Dey", R.string.Dey);
                break;
            case 11:
                monthName = LocaleController.getString("Bahman", R.string.Bahman);
                break;
            case 12:
                monthName = LocaleController.getString("Esfand", R.string.Esfand);
                break;
        }
        return monthName;
    }

    /**
     * Numbers are not zero-padded and a trailing space follows, as in "1405/9/25 ".
     */
    public String formatDate() {
        return year + "/" + month + "/" + day + " ";
    }

    public String formatDateTime() {
        return year + "/" + month + "/" + day + " " + LocaleController.getString("Saat", R.string.Saat) + " " + formatTime();
    }

    public String formatDayMonth() {
        return day + " " + getMonthName();
    }
    public String formatDayMonthTime() {
        return day + " " + getMonthName() + " " + LocaleController.getString("Saat", R.string.Saat) + " " + formatTime();
    }
    /**
     * With the 24-hour format on, prints "HH:mm", such as "13:05". Otherwise hours 13-23 lose 12
     * and hours 0-12 print as they are, followed by a space and the AM or PM label: 13:05 gives
     * "01:05 PM" and 00:30 gives "00:30 AM".
     */
    public String formatTime() {
        boolean enable24HourFormat = MyConfig1.enable24HourFormat;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String timeString;

        StringBuilder timeStringBuilder = new StringBuilder();
        if (enable24HourFormat) {
            timeStringBuilder.append(String.format(Locale.US, "%02d", hour));
            timeStringBuilder.append(":");
            timeString = String.format(Locale.US, "%02d", minute);
        } else {
            timeStringBuilder.append(String.format(Locale.US, "%02d", (hour < 12) ? hour : (hour == 12) ? 12 : hour - 12));
            timeStringBuilder.append(":");
            timeStringBuilder.append(String.format(Locale.US, "%02d", minute));
            timeString = new StringBuilder().append(" ").append((hour < 12) ? LocaleController.getString("AM", R.string.AM) : LocaleController.getString("PM", R.string.PM)).toString();
        }
        return timeStringBuilder.append(timeString).toString();
    }

    @Override
    public String toString() {
        return this.formatFullDate();
    }
}
